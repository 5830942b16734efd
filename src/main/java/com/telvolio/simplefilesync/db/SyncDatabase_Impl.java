/*
 * Room implementation of SyncDatabase for one table, CloudSync. Each row holds a file id, path and
 * name, plus an upload status and a retry count for each of four prefixes (db, gd, od, box).
 * createOpenHelper builds a RoomOpenHelper whose delegate creates, drops, validates and opens the
 * version-1 schema, then wraps it in the helper made by the configured factory. The DAO is created
 * lazily and shared, clearAllTables empties the table inside a transaction, and the invalidation
 * tracker watches CloudSync.
 */
package com.telvolio.simplefilesync.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import cloud.dalvetec.CloudSyncDao;
import cloud.dalvetec.CloudSyncDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class SyncDatabase_Impl extends SyncDatabase {
    /**
     * volatile so that the unsynchronized first check in getCloudSyncDao sees a fully constructed
     * instance.
     */
    private volatile CloudSyncDao _cloudSyncDao;

    @Override
    public CloudSyncDao getCloudSyncDao() {
        // Double-checked locking: once the DAO is set the fast path skips the lock, and the
        // re-check inside the lock stops two threads from each creating one.
        if (_cloudSyncDao != null) {
            return _cloudSyncDao;
        } else {
            synchronized(this) {
                if(_cloudSyncDao == null) {
                    _cloudSyncDao = new CloudSyncDaoImpl(this);
                }
                return _cloudSyncDao;
            }
        }
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, because the delete runs synchronously.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // If execSQL throws, setTransactionSuccessful is skipped and endTransaction in the
            // finally block rolls the delete back.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `CloudSync`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // There are no shadow tables or views, so CloudSync is the only table tracked for change
        // notifications.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "CloudSync");
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration _configuration) {
        // RoomOpenHelper compares version 1 with the on-disk version to decide between creating
        // and migrating.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(_configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // The status and retry columns default to 0, so an insert may omit them.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `CloudSync` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `fileId` INTEGER NOT NULL, `filePath` TEXT, `fileName` TEXT, `dbUploadStatus` INTEGER NOT NULL DEFAULT 0, `dbRetryCount` INTEGER NOT NULL DEFAULT 0, `gdUploadStatus` INTEGER NOT NULL DEFAULT 0, `gdRetryCount` INTEGER NOT NULL DEFAULT 0, `odUploadStatus` INTEGER NOT NULL DEFAULT 0, `odRetryCount` INTEGER NOT NULL DEFAULT 0, `boxUploadStatus` INTEGER NOT NULL DEFAULT 0, `boxRetryCount` INTEGER NOT NULL DEFAULT 0)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Stores the identity hash in a single fixed row, so later opens can compare the
                // on-disk schema with this code's schema.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7ae9f2d68d18e9537d169181ef80d844')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `CloudSync`");
                // Runs on destructive migration: each registered callback is notified after the
                // table is dropped.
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
                // The open database is stored before the tracker is initialised and the callbacks
                // run, so both can use it.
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
                // Drops any FTS sync triggers before migrating; no FTS tables are declared here.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Expected schema. Each Column takes a name, a type, a not-null flag, a
                // primary-key position (1 for id, 0 otherwise), a default value and a created-from
                // marker.
                final HashMap<String, TableInfo.Column> _columnsCloudSync = new HashMap<String, TableInfo.Column>(12);
                _columnsCloudSync.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsCloudSync.put("fileId", new TableInfo.Column("fileId", "INTEGER", true, 0, null, 1));
                _columnsCloudSync.put("filePath", new TableInfo.Column("filePath", "TEXT", false, 0, null, 1));
                _columnsCloudSync.put("fileName", new TableInfo.Column("fileName", "TEXT", false, 0, null, 1));
                _columnsCloudSync.put("dbUploadStatus", new TableInfo.Column("dbUploadStatus", "INTEGER", true, 0, "0", 1));
                _columnsCloudSync.put("dbRetryCount", new TableInfo.Column("dbRetryCount", "INTEGER", true, 0, "0", 1));
                _columnsCloudSync.put("gdUploadStatus", new TableInfo.Column("gdUploadStatus", "INTEGER", true, 0, "0", 1));
                _columnsCloudSync.put("gdRetryCount", new TableInfo.Column("gdRetryCount", "INTEGER", true, 0, "0", 1));
                _columnsCloudSync.put("odUploadStatus", new TableInfo.Column("odUploadStatus", "INTEGER", true, 0, "0", 1));
                _columnsCloudSync.put("odRetryCount", new TableInfo.Column("odRetryCount", "INTEGER", true, 0, "0", 1));
                _columnsCloudSync.put("boxUploadStatus", new TableInfo.Column("boxUploadStatus", "INTEGER", true, 0, "0", 1));
                _columnsCloudSync.put("boxRetryCount", new TableInfo.Column("boxRetryCount", "INTEGER", true, 0, "0", 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCloudSync = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesCloudSync = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoCloudSync = new TableInfo("CloudSync", _columnsCloudSync, _foreignKeysCloudSync, _indicesCloudSync);
                final TableInfo _existingCloudSync = TableInfo.read(_db, "CloudSync");
                // Any difference, such as a missing column or a changed default, fails validation,
                // and the message shows both the expected and the found table info.
                if (! _infoCloudSync.equals(_existingCloudSync)) {
                    return new RoomOpenHelper.ValidationResult(false, "CloudSync(com.telvolio.simplefilesync.db.CloudSync).\n"
                            + " Expected:\n" + _infoCloudSync + "\n"
                            + " Found:\n" + _existingCloudSync);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "7ae9f2d68d18e9537d169181ef80d844", "70bf7eee60a991406c3c63f1b950c676");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_configuration.context)
                .name(_configuration.name)
                .callback(_openCallback)
                .build();
        // The configured factory chooses the SQLite helper, and the configuration name selects the
        // database file, with null giving an in-memory database.
        final SupportSQLiteOpenHelper _helper = _configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }
}
