/*
 * Room database with a single table, ChatRecord. Its open helper delegate, at schema version 1,
 * creates the table together with Room's master table on a fresh file. On each open it checks the
 * existing table against the expected columns, and it starts the invalidation tracker. The DAO is
 * created lazily, once, behind a volatile field. clearAllTables empties the table inside a
 * transaction, then checkpoints the log and compacts the file once that transaction has ended.
 */
package com.rallalio.chatrecord.bean.dao;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database over the ChatRecord table, in the form Room's processor generates for
 * room-runtime 2.6.1.
 */
public final class RecoverDatabase_Impl extends RecoverDatabase {
  /**
   * Written into room_master_table on creation and passed to RoomOpenHelper, which compares it
   * with the stored value when an existing file is opened; it must change whenever the schema
   * below changes.
   */
  static final String IDENTITY_HASH = "3b8f2e61c0a94d57b1e6f0c2d9a4e781";

  /**
   * Volatile so the unlocked first read in getRecoverDao sees a fully built DAO published by
   * another thread.
   */
  private volatile RecoverDao _recoverDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration config) {
    // Version 1 with no migrations: getAutoMigrations returns an empty list.
    SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull SupportSQLiteDatabase db) {
        // The column list here must match onValidateSchema exactly, or an existing file fails
        // validation.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ChatRecord` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `path` TEXT, `size` TEXT, `time` INTEGER NOT NULL, `fileName` TEXT, `duration` TEXT, `suffix` TEXT, `scanType` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed key keeps a single hash row, even if table creation runs
        // again.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
      }

      @Override
      public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
        // Used for destructive migration; registered callbacks are told after the table is
        // dropped.
        db.execSQL("DROP TABLE IF EXISTS `ChatRecord`");
        if (mCallbacks != null) {
          for (RoomDatabase.Callback _callback : mCallbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (RoomDatabase.Callback _callback : mCallbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull SupportSQLiteDatabase db) {
        // Set before the tracker and callbacks run, so they work against the open database.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (RoomDatabase.Callback _callback : mCallbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase db) {
        // Expected columns: uid has primary-key position 1 and is the only key column; uid and
        // time are the only NOT NULL columns, matching the CREATE statement.
        HashMap<String, TableInfo.Column> _columns = new HashMap<>(8);
        _columns.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("path", new TableInfo.Column("path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("size", new TableInfo.Column("size", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("fileName", new TableInfo.Column("fileName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("duration", new TableInfo.Column("duration", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("suffix", new TableInfo.Column("suffix", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("scanType", new TableInfo.Column("scanType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        TableInfo _info = new TableInfo("ChatRecord", _columns, new HashSet<>(0), new HashSet<>(0));
        TableInfo _existing = TableInfo.read(db, "ChatRecord");
        // TableInfo equality covers columns, foreign keys and indices; on any difference the
        // result carries both descriptions, which RoomOpenHelper reports as a schema mismatch.
        if (!_info.equals(_existing)) {
          return new RoomOpenHelper.ValidationResult(false, "ChatRecord(com.rallalio.chatrecord.bean.ScanModel).\n"
              + " Expected:\n" + _info + "\n Found:\n" + _existing);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, IDENTITY_HASH, IDENTITY_HASH);
    SupportSQLiteOpenHelper.Configuration _sqliteConfig =
        SupportSQLiteOpenHelper.Configuration.builder(config.context)
            .name(config.name)
            .callback(_openCallback)
            .build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // The tracker watches only ChatRecord; the empty maps mean no shadow tables and no views.
    return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), "ChatRecord");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, since it does blocking disk work.
    super.assertNotMainThread();
    SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `ChatRecord`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction runs in finally, so the transaction closes even when the delete throws; the
      // checkpoint and VACUUM come after it because SQLite cannot VACUUM inside a transaction.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // Skips compaction when the caller still holds an outer transaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // The DAO needs no type converters, hence an empty list.
    HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
    _typeConvertersMap.put(RecoverDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<>();
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> specs) {
    return new ArrayList<>();
  }

  @Override
  public RecoverDao getRecoverDao() {
    // Fast path without locking once the DAO exists.
    if (_recoverDao != null) {
      return _recoverDao;
    }
    synchronized (this) {
      // Checked again under the lock so two threads racing past the first check still create only
      // one RecoverDao_Impl.
      if (_recoverDao == null) {
        _recoverDao = new RecoverDao_Impl(this);
      }
      return _recoverDao;
    }
  }
}
