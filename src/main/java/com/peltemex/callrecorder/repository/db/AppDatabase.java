package com.peltemex.callrecorder.repository.db;

import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.recording.dao.RecordingDao;

/**
 * Room database of the recordings, file recording_database.db. Room supplies the concrete
 * subclass.
 */
public abstract class AppDatabase extends RoomDatabase {

    /** Version 1 kept no absolute path of the recording's file; version 2 adds its column. */
    public static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE `Recording` ADD COLUMN `absolutePath` TEXT");
        }
    };

    public abstract RecordingDao getRecordingDao();
}
