/*
 * Room database declaration that exposes a single DAO for cloud sync records.
 */
package com.telvolio.simplefilesync.db;

import androidx.room.RoomDatabase;

import cloud.dalvetec.CloudSyncDao;

public abstract class SyncDatabase extends RoomDatabase {

    public abstract CloudSyncDao getCloudSyncDao();

}
