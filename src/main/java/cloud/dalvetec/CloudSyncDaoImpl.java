/*
 * Stores and reads CloudSync rows through a RoomDatabase shared by every method. Reads run fixed
 * SQL with no arguments: the private query helper maps all twelve columns into entities, and
 * getFileIds reads one column. Writes go through two adapters built in the constructor, one INSERT
 * OR IGNORE and one UPDATE OR ABORT keyed on id, and each write runs inside its own transaction.
 * Every method first calls assertNotSuspendingTransaction, and every read closes its cursor and
 * releases its statement in a finally block.
 */
package cloud.dalvetec;

import app.db.room.EntityDeletionOrUpdateAdapter;
import app.db.room.EntityInsertionAdapter;
import app.db.room.RoomSQLiteQuery;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class CloudSyncDaoImpl implements CloudSyncDao {
  /**
   * The single database that the adapters, transactions and cursors below all run on.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CloudSyncEntity> __insertionAdapterOfCloudSyncEntity;

  private final EntityDeletionOrUpdateAdapter<CloudSyncEntity> __updateAdapterOfCloudSyncEntity;

  public CloudSyncDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // The nullif(?, 0) turns an entity id of 0 into NULL for the id column; upsert then copies the
    // returned row id back into such entities. Because of OR IGNORE, a row that hits an existing
    // key is skipped without an error.
    this.__insertionAdapterOfCloudSyncEntity = new EntityInsertionAdapter<CloudSyncEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `CloudSync` (`id`,`fileId`,`filePath`,`fileName`,`dbUploadStatus`,`dbRetryCount`,`gdUploadStatus`,`gdRetryCount`,`odUploadStatus`,`odRetryCount`,`boxUploadStatus`,`boxRetryCount`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CloudSyncEntity value) {
        // Indexes 1 to 12 follow the column list in createQuery(). Reordering either side alone shifts
        // values into the wrong columns.
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.fileId);
        // filePath and fileName are the only reference-typed fields, so they are the only ones
        // with a NULL branch; every other field is a primitive and is always bound as a number.
        if (value.filePath == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.filePath);
        }
        if (value.fileName == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.fileName);
        }
        stmt.bindLong(5, value.dbUploadStatus);
        stmt.bindLong(6, value.dbRetryCount);
        stmt.bindLong(7, value.gdUploadStatus);
        stmt.bindLong(8, value.gdRetryCount);
        stmt.bindLong(9, value.odUploadStatus);
        stmt.bindLong(10, value.odRetryCount);
        stmt.bindLong(11, value.boxUploadStatus);
        stmt.bindLong(12, value.boxRetryCount);
      }
    };
    // The SET list rewrites all twelve columns, id included, so id is set to the same value that
    // the WHERE clause matches. With OR ABORT, a constraint violation raises an error, and
    // update() then ends its transaction without marking it successful.
    this.__updateAdapterOfCloudSyncEntity = new EntityDeletionOrUpdateAdapter<CloudSyncEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `CloudSync` SET `id` = ?,`fileId` = ?,`filePath` = ?,`fileName` = ?,`dbUploadStatus` = ?,`dbRetryCount` = ?,`gdUploadStatus` = ?,`gdRetryCount` = ?,`odUploadStatus` = ?,`odRetryCount` = ?,`boxUploadStatus` = ?,`boxRetryCount` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CloudSyncEntity value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.fileId);
        if (value.filePath == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.filePath);
        }
        if (value.fileName == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.fileName);
        }
        stmt.bindLong(5, value.dbUploadStatus);
        stmt.bindLong(6, value.dbRetryCount);
        stmt.bindLong(7, value.gdUploadStatus);
        stmt.bindLong(8, value.gdRetryCount);
        stmt.bindLong(9, value.odUploadStatus);
        stmt.bindLong(10, value.odRetryCount);
        stmt.bindLong(11, value.boxUploadStatus);
        stmt.bindLong(12, value.boxRetryCount);
        // Parameter 13 feeds WHERE `id` = ?; an entity whose id matches no row changes nothing.
        stmt.bindLong(13, value.id);
      }
    };
  }

  @Override
  public List<CloudSyncEntity> getPendingSyncs() {
    // A row counts as pending when either dbUploadStatus or gdUploadStatus is 0; the od and box
    // columns are not checked. SQLite matches table names regardless of case, so cloudSync here
    // and CloudSync elsewhere name the same table.
    final String _sql = "SELECT * FROM cloudSync WHERE (dbUploadStatus = 0 or gdUploadStatus = 0)";
    return query(_sql);
  }

  /** Reads every row that a query without arguments selects. */
  private List<CloudSyncEntity> query(String _sql) {
    // The argument count is 0, so only SQL without placeholders may be passed here.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false asks DBUtil not to copy the cursor, and null means there is no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up once, before the loop. getColumnIndexOrThrow fails if the result
      // lacks any of these names, so this helper only fits SELECT * style queries over this table.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "fileId");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
      final int _cursorIndexOfDbUploadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "dbUploadStatus");
      final int _cursorIndexOfDbRetryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "dbRetryCount");
      final int _cursorIndexOfGdUploadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "gdUploadStatus");
      final int _cursorIndexOfGdRetryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "gdRetryCount");
      final int _cursorIndexOfOdUploadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "odUploadStatus");
      final int _cursorIndexOfOdRetryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "odRetryCount");
      final int _cursorIndexOfBoxUploadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "boxUploadStatus");
      final int _cursorIndexOfBoxRetryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "boxRetryCount");
      final List<CloudSyncEntity> _result = new ArrayList<CloudSyncEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CloudSyncEntity _item;
        _item = new CloudSyncEntity();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.fileId = _cursor.getLong(_cursorIndexOfFileId);
        // For a NULL column, getString yields null, which leaves the entity's filePath null.
        _item.filePath = _cursor.getString(_cursorIndexOfFilePath);
        _item.fileName = _cursor.getString(_cursorIndexOfFileName);
        _item.dbUploadStatus = _cursor.getInt(_cursorIndexOfDbUploadStatus);
        _item.dbRetryCount = _cursor.getInt(_cursorIndexOfDbRetryCount);
        _item.gdUploadStatus = _cursor.getInt(_cursorIndexOfGdUploadStatus);
        _item.gdRetryCount = _cursor.getInt(_cursorIndexOfGdRetryCount);
        _item.odUploadStatus = _cursor.getInt(_cursorIndexOfOdUploadStatus);
        _item.odRetryCount = _cursor.getInt(_cursorIndexOfOdRetryCount);
        _item.boxUploadStatus = _cursor.getInt(_cursorIndexOfBoxUploadStatus);
        _item.boxRetryCount = _cursor.getInt(_cursorIndexOfBoxRetryCount);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Long> getFileIds() {
    final String _sql = "SELECT cloudSync.fileId FROM cloudSync";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Long _item;
        // A NULL fileId is kept as a null element rather than dropped or turned into 0, so the
        // list length equals the row count.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getLong(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void upsert(CloudSyncEntity... uploadStatusEntities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // This adapter is the INSERT OR IGNORE one, so despite the method name an existing id is not
      // updated. A new entity (id 0) takes the id of its row.
      for (CloudSyncEntity entity : uploadStatusEntities) {
        long rowId = __insertionAdapterOfCloudSyncEntity.insertAndReturnId(entity);
        if (entity.id == 0) {
          entity.id = rowId;
        }
      }
      // This is reached only after every entity has been inserted, so the whole batch commits
      // together. An exception rolls all of it back, yet ids already copied into earlier entities
      // stay set in memory. Empty varargs commit an empty transaction.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<CloudSyncEntity> getAll() {
    // Uses the same mapper as getPendingSyncs with no filter; no ORDER BY is given, so row order
    // is not fixed.
    return query("SELECT * FROM CloudSync");
  }

  @Override
  public void update(CloudSyncEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle() binds and runs the UPDATE for this one entity inside the transaction opened
      // above.
      __updateAdapterOfCloudSyncEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
