package com.seltazo.chengji.activity;

import static org.robolectric.Shadows.shadowOf;

import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import com.seltazo.chengji.base.AppDatabase;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Waits for the app's background writes and queries, and gives each test a fresh database. */
final class TestSupport {
    private TestSupport() {
    }

    /** Runs the main looper, frames included, until the condition holds, for at most five seconds. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            // Idling the main looper delivers LiveData updates and lays out rows; the sleep gives
            // Room's background threads time to finish.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            Thread.sleep(10);
        }
    }

    /** Closes and deletes the shared database, so that the next test starts with none. */
    static void closeDatabase() throws Exception {
        // INSTANCE is private, so it is reset by reflection; the next getDatabase call builds a
        // new database.
        Field instance = AppDatabase.class.getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        AppDatabase database = (AppDatabase) instance.get(null);
        if (database != null) {
            // The ViewModels may hold an earlier test's Application, so the file is removed too.
            File file = new File(database.getOpenHelper().getWritableDatabase().getPath());
            database.close();
            SQLiteDatabase.deleteDatabase(file);
        }
        instance.set(null, null);
    }
}
