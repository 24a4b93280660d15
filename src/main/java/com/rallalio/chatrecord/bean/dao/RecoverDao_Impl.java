/*
 * Room-backed RecoverDao over the ChatRecord table. The constructor prepares one insertion adapter
 * and three reusable statements. Each write acquires its statement, binds the arguments and runs
 * inside a transaction that commits only if setTransactionSuccessful is reached, then returns the
 * statement to its pool. Each of the two reads builds a query, maps cursor rows to ScanModel
 * objects by column name, and closes the cursor and releases the query even when mapping throws.
 */
package com.rallalio.chatrecord.bean.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.rallalio.chatrecord.bean.ScanModel;

import java.util.ArrayList;
import java.util.List;

public final class RecoverDao_Impl implements RecoverDao {
  private final RoomDatabase __db;

  /**
   * Binds all eight columns of a ScanModel and is shared by both insert overloads.
   */
  private final EntityInsertionAdapter<ScanModel> __insertionAdapterOfScanModel;

  private final SharedSQLiteStatement __preparedStmtOfDeleteDataByPath;

  private final SharedSQLiteStatement __preparedStmtOfModifyFileName;

  private final SharedSQLiteStatement __preparedStmtOfModifyFilePath;

  public RecoverDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfScanModel = new EntityInsertionAdapter<ScanModel>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) binds NULL in place of a uid of 0, leaving the column to be filled by the
        // table's own rule; any other uid is written as given. INSERT OR REPLACE then replaces a
        // row that conflicts on a unique column instead of failing.
        return "INSERT OR REPLACE INTO `ChatRecord` (`uid`,`path`,`size`,`time`,`fileName`,`duration`,`suffix`,`scanType`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ScanModel value) {
        // Bind positions follow the column list in createQuery, so the order of these binds must
        // match it. Null strings are bound as SQL NULL because bindString does not take null.
        stmt.bindLong(1, value.uid);
        if (value.path == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.path);
        }
        if (value.size == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.size);
        }
        // time is a primitive long, so it always binds a number, and an unset time binds 0.
        stmt.bindLong(4, value.time);
        if (value.fileName == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.fileName);
        }
        if (value.duration == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.duration);
        }
        if (value.suffix == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.suffix);
        }
        if (value.scanType == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.scanType);
        }
      }
    };
    this.__preparedStmtOfDeleteDataByPath = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // LIKE treats % and _ in the path as wildcards and matches ASCII letters regardless of
        // case, so one call can delete more than one row.
        final String _query = "DELETE FROM ChatRecord WHERE path like ?";
        return _query;
      }
    };
    this.__preparedStmtOfModifyFileName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder 1 is the new name and placeholder 2 is the uid of the row to change.
        final String _query = "UPDATE ChatRecord SET fileName=?  WHERE uid=?";
        return _query;
      }
    };
    this.__preparedStmtOfModifyFilePath = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE ChatRecord SET path=?  WHERE uid=?";
        return _query;
      }
    };
  }

  @Override
  public void insertRecoverData(final List<ScanModel> modelList) {
    // Throws if called inside a suspending transaction, before any work starts.
    __db.assertNotSuspendingTransaction();
    // One transaction makes the batch all-or-nothing: if any row throws, endTransaction runs
    // without the success mark and every row from this call is rolled back.
    __db.beginTransaction();
    try {
      // An empty list inserts nothing, and the transaction still commits.
      __insertionAdapterOfScanModel.insert(modelList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertRecoverData(final ScanModel model) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfScanModel.insert(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteDataByPath(final String path) {
    __db.assertNotSuspendingTransaction();
    // acquire hands back the shared compiled statement when it is free and a new one otherwise.
    // The release in finally returns it, even after a failure, so later calls can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDataByPath.acquire();
    int _argIndex = 1;
    // A null path binds NULL, and LIKE NULL matches no row, so nothing is deleted.
    if (path == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, path);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteDataByPath.release(_stmt);
    }
  }

  @Override
  public void modifyFileName(final String fileName, final long uid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfModifyFileName.acquire();
    int _argIndex = 1;
    // A null name writes SQL NULL into fileName. A uid that matches no row changes nothing and
    // raises no error.
    if (fileName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, fileName);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, uid);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfModifyFileName.release(_stmt);
    }
  }

  @Override
  public void modifyFilePath(final String path, final long uid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfModifyFilePath.acquire();
    int _argIndex = 1;
    if (path == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, path);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, uid);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfModifyFilePath.release(_stmt);
    }
  }

  @Override
  public List<ScanModel> getRecoverAllDataByType(final String type) {
    // Rows come back newest first by time. type is matched with LIKE, so "%" returns every type
    // and "IMG" also matches rows stored as "img".
    final String _sql = "SELECT `ChatRecord`.`uid` AS `uid`, `ChatRecord`.`path` AS `path`, `ChatRecord`.`size` AS `size`, `ChatRecord`.`time` AS `time`, `ChatRecord`.`fileName` AS `fileName`, `ChatRecord`.`duration` AS `duration`, `ChatRecord`.`suffix` AS `suffix`, `ChatRecord`.`scanType` AS `scanType` FROM ChatRecord where scanType LIKE? order by time DESC";
    // The 1 is the number of bind arguments. The query object may come from a pool, and the
    // release in finally gives it back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before the loop. A missing column throws
      // instead of letting the loop read a wrong index.
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfSuffix = CursorUtil.getColumnIndexOrThrow(_cursor, "suffix");
      final int _cursorIndexOfScanType = CursorUtil.getColumnIndexOrThrow(_cursor, "scanType");
      // Presized to the row count. When nothing matches, the method returns an empty list, never
      // null.
      final List<ScanModel> _result = new ArrayList<ScanModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ScanModel _item;
        // Only the eight stored columns are set, so isSelected and isPlaying keep their false
        // defaults. Every item is a plain ScanModel, not a subtype.
        _item = new ScanModel();
        _item.uid = _cursor.getLong(_cursorIndexOfUid);
        _item.path = _cursor.getString(_cursorIndexOfPath);
        _item.size = _cursor.getString(_cursorIndexOfSize);
        _item.time = _cursor.getLong(_cursorIndexOfTime);
        _item.fileName = _cursor.getString(_cursorIndexOfFileName);
        _item.duration = _cursor.getString(_cursorIndexOfDuration);
        _item.suffix = _cursor.getString(_cursorIndexOfSuffix);
        _item.scanType = _cursor.getString(_cursorIndexOfScanType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ScanModel checkThisModeIsRecover(final String path) {
    // Same column list as the type query, but with no ordering. Lowercase chatrecord names the
    // same table, since SQLite ignores case in table names.
    final String _sql = "select `ChatRecord`.`uid` AS `uid`, `ChatRecord`.`path` AS `path`, `ChatRecord`.`size` AS `size`, `ChatRecord`.`time` AS `time`, `ChatRecord`.`fileName` AS `fileName`, `ChatRecord`.`duration` AS `duration`, `ChatRecord`.`suffix` AS `suffix`, `ChatRecord`.`scanType` AS `scanType` from chatrecord where path like ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (path == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, path);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfSuffix = CursorUtil.getColumnIndexOrThrow(_cursor, "suffix");
      final int _cursorIndexOfScanType = CursorUtil.getColumnIndexOrThrow(_cursor, "scanType");
      final ScanModel _result;
      // Only the first matching row is read. When LIKE matches several rows, which one comes first
      // is not fixed, because the query has no ORDER BY. With no match, the method returns null.
      if(_cursor.moveToFirst()) {
        _result = new ScanModel();
        _result.uid = _cursor.getLong(_cursorIndexOfUid);
        _result.path = _cursor.getString(_cursorIndexOfPath);
        _result.size = _cursor.getString(_cursorIndexOfSize);
        _result.time = _cursor.getLong(_cursorIndexOfTime);
        _result.fileName = _cursor.getString(_cursorIndexOfFileName);
        _result.duration = _cursor.getString(_cursorIndexOfDuration);
        _result.suffix = _cursor.getString(_cursorIndexOfSuffix);
        _result.scanType = _cursor.getString(_cursorIndexOfScanType);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
