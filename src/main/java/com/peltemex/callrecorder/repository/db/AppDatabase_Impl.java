/*
 * Implements AppDatabase for Room. It creates, opens and checks the one Recording table at schema
 * version 2, hands out a single RecordingDao, and empties the table on request. Room calls
 * createOpenHelper and createInvalidationTracker while building the database. The open helper's
 * delegate then creates the table in a fresh file, validates the columns on open, and wires up the
 * invalidation tracker once the database is open. The column definitions appear twice, in the
 * CREATE statement and in onValidateSchema, and the two must agree.
 */
package com.peltemex.callrecorder.repository.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.recording.dao.RecordingDao;
import app.recording.dao.RecordingDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Room implementation of AppDatabase, with the single Recording table at schema version 2.
 */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * volatile, so the double-checked lazy initialisation in getRecordingDao publishes a fully
     * built DAO to other threads.
     */
    private volatile RecordingDao _recordingDao;

    @Override
    public RecordingDao getRecordingDao() {
        if (_recordingDao != null) {
            return _recordingDao;
        } else {
            // The second null check inside the lock stops two threads that both saw null from each
            // building a DAO, so every caller gets the same instance.
            synchronized(this) {
                if(_recordingDao == null) {
                    _recordingDao = new RecordingDao_Impl(this);
                }
                return _recordingDao;
            }
        }
    }

    @Override
    public void clearAllTables() {
        // The delete runs on a writable connection and must not run on the main thread. The
        // transaction makes it all-or-nothing, and endTransaction in finally rolls it back if
        // execSQL throws.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `Recording`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // The tracker watches only the Recording table, so any write to it notifies observers such
        // as the LiveData lists that RecordingRepository returns.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Recording");
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration _configuration) {
        // Delegate version 2 is the schema version. A file at an older version goes through the
        // migrations Room was configured with, such as MIGRATION_1_2, before it is validated.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(_configuration, new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Creates the table at version 2 directly, so a fresh install already has
                // absolutePath and never runs MIGRATION_1_2.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Recording` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `recordingSource` INTEGER NOT NULL, `date` INTEGER, `fileName` TEXT, `contactId` INTEGER NOT NULL, `userName` TEXT, `callIdentifier` TEXT, `phoneNumber` TEXT, `applicationName` TEXT, `applicationPackage` TEXT, `uri` TEXT, `audioFormat` TEXT, `isIncoming` INTEGER NOT NULL, `isFavorite` INTEGER NOT NULL, `isDelete` INTEGER NOT NULL, `note` TEXT, `duration` INTEGER NOT NULL, `audioSizeInKb` INTEGER NOT NULL, `state` INTEGER NOT NULL, `recordingStartTime` INTEGER NOT NULL, `recordingEndTime` INTEGER NOT NULL, `audioSource` TEXT, `audioMode` TEXT, `absolutePath` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The identity hash stored here is the same string passed as the first hash to
                // RoomOpenHelper below. On later opens, a stored hash that differs from the
                // expected one stops the open.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f6ccdf64b38253e4a1e9959474ef5dc9')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Used for a destructive migration: the table is dropped and each registered
                // callback is told, after which createAllTables rebuilds an empty table.
                _db.execSQL("DROP TABLE IF EXISTS `Recording`");
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase is set before the invalidation tracker is initialised, and both happen
                // before user callbacks run, so those callbacks see a ready database.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Clears FTS synchronisation triggers before a migration runs, so they cannot fire
                // partway through it.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Each Column gives the name, SQL type, NOT NULL flag, position in the primary key
                // (0 if none), default value and how the column was created. id is the only key
                // column, at position 1, and the map's capacity of 24 matches the column count.
                final HashMap<String, TableInfo.Column> _columnsRecording = new HashMap<String, TableInfo.Column>(24);
                _columnsRecording.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsRecording.put("recordingSource", new TableInfo.Column("recordingSource", "INTEGER", true, 0, null, 1));
                _columnsRecording.put("date", new TableInfo.Column("date", "INTEGER", false, 0, null, 1));
                _columnsRecording.put("fileName", new TableInfo.Column("fileName", "TEXT", false, 0, null, 1));
                _columnsRecording.put("contactId", new TableInfo.Column("contactId", "INTEGER", true, 0, null, 1));
                _columnsRecording.put("userName", new TableInfo.Column("userName", "TEXT", false, 0, null, 1));
                _columnsRecording.put("callIdentifier", new TableInfo.Column("callIdentifier", "TEXT", false, 0, null, 1));
                _columnsRecording.put("phoneNumber", new TableInfo.Column("phoneNumber", "TEXT", false, 0, null, 1));
                _columnsRecording.put("applicationName", new TableInfo.Column("applicationName", "TEXT", false, 0, null, 1));
                _columnsRecording.put("applicationPackage", new TableInfo.Column("applicationPackage", "TEXT", false, 0, null, 1));
                _columnsRecording.put("uri", new TableInfo.Column("uri", "TEXT", false, 0, null, 1));
                _columnsRecording.put("audioFormat", new TableInfo.Column("audioFormat", "TEXT", false, 0, null, 1));
                _columnsRecording.put("isIncoming", new TableInfo.Column("isIncoming", "INTEGER", true, 0, null, 1));
                _columnsRecording.put("isFavorite", new TableInfo.Column("isFavorite", "INTEGER", true, 0, null, 1));
                _columnsRecording.put("isDelete", new TableInfo.Column("isDelete", "INTEGER", true, 0, null, 1));
                _columnsRecording.put("note", new TableInfo.Column("note", "TEXT", false, 0, null, 1));
                _columnsRecording.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, 1));
                _columnsRecording.put("audioSizeInKb", new TableInfo.Column("audioSizeInKb", "INTEGER", true, 0, null, 1));
                _columnsRecording.put("state", new TableInfo.Column("state", "INTEGER", true, 0, null, 1));
                _columnsRecording.put("recordingStartTime", new TableInfo.Column("recordingStartTime", "INTEGER", true, 0, null, 1));
                _columnsRecording.put("recordingEndTime", new TableInfo.Column("recordingEndTime", "INTEGER", true, 0, null, 1));
                _columnsRecording.put("audioSource", new TableInfo.Column("audioSource", "TEXT", false, 0, null, 1));
                _columnsRecording.put("audioMode", new TableInfo.Column("audioMode", "TEXT", false, 0, null, 1));
                // Nullable TEXT, the same shape MIGRATION_1_2 adds, so a migrated version 1 file
                // passes the same check as a fresh one.
                _columnsRecording.put("absolutePath", new TableInfo.Column("absolutePath", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysRecording = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesRecording = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoRecording = new TableInfo("Recording", _columnsRecording, _foreignKeysRecording, _indicesRecording);
                final TableInfo _existingRecording = TableInfo.read(_db, "Recording");
                // TableInfo.read describes the table as it exists in the file. Any difference in
                // columns, foreign keys or indices makes validation fail, and the message holds
                // both descriptions.
                if (! _infoRecording.equals(_existingRecording)) {
                    return new RoomOpenHelper.ValidationResult(false, "Recording(model.Recording).\n"
                            + " Expected:\n" + _infoRecording + "\n"
                            + " Found:\n" + _existingRecording);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "f6ccdf64b38253e4a1e9959474ef5dc9", "6803ce80a3b5788984248aeac2cb9ef8");
        // Uses the database name and context Room was configured with; the configured factory then
        // builds the actual SQLite helper around the open callback.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_configuration.context)
                .name(_configuration.name)
                .callback(_openCallback)
                .build();
        final SupportSQLiteOpenHelper _helper = _configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }
}
