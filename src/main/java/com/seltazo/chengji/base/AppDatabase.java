/*
 * Room database holding the memos table at schema version 1 and handing out MemoDao. getDatabase
 * keeps one instance per process, built on the first call.
 */
package com.seltazo.chengji.base;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.seltazo.chengji.dao.MemoDao;
import com.seltazo.chengji.entity.Memo;

@Database(entities = {Memo.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    private static volatile AppDatabase INSTANCE;

    public abstract MemoDao memoDao();

    /**
     * One database for the whole process, opened on first use.
     */
    public static AppDatabase getDatabase(Context context) {
        // The volatile field lets later calls skip the lock. The second check stops two racing
        // first calls from both building a database.
        if (INSTANCE == null) {
            synchronized (AppDatabase.class) {
                if (INSTANCE == null) {
                    INSTANCE = Room.databaseBuilder(context.getApplicationContext(),
                            AppDatabase.class, "memo_database").build();
                }
            }
        }
        return INSTANCE;
    }
}
