/*
 * Room database holding MediaFile rows, reached through protectFileDao; getInstance lazily builds
 * one shared instance on the application context, so no activity is retained.
 */
package com.whale.restore.room;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.database.ProtectFileDao;
import app.media.model.MediaFile;

/** The recycle-bin database (table protect_file). */
@Database(entities = {MediaFile.class}, version = 1, exportSchema = false)
public abstract class MediaRestoreDatabase extends RoomDatabase {
    private static volatile MediaRestoreDatabase instance;

    public abstract ProtectFileDao protectFileDao();

    public static MediaRestoreDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (MediaRestoreDatabase.class) {
                if (instance == null) {
                    // The volatile field and the second null check inside the lock stop two racing
                    // threads from building two databases on the same file.
                    instance = Room.databaseBuilder(context.getApplicationContext(), MediaRestoreDatabase.class, "media_restore.db").build();
                }
            }
        }
        return instance;
    }
}
