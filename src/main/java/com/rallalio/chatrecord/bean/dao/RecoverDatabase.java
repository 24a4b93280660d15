/*
 * Lazily builds one shared Room database stored in recover.db and exposes its RecoverDao.
 */
package com.rallalio.chatrecord.bean.dao;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

public abstract class RecoverDatabase extends RoomDatabase {

    private static final Object sLock = new Object();
    private static RecoverDatabase INSTANCE;

    public static RecoverDatabase getInstance(Context context) {
        // The check and the build both run under sLock, so concurrent first calls create only one
        // instance. The application context is used so that no activity is kept alive by the
        // database.
        synchronized (sLock) {
            if (INSTANCE == null) {
                INSTANCE = Room.databaseBuilder(context.getApplicationContext(),
                                RecoverDatabase.class, "recover.db")
                        .allowMainThreadQueries()// 允许主线程查询
                        .build();
            }
            return INSTANCE;
        }
    }

    public abstract RecoverDao getRecoverDao();
}
