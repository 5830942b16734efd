package cloud.dalvetec;

import app.db.room.i_2;
import app.db.room.j_2;
import app.db.room.n_2;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import c1.b_2;
import c1.c_2;

import e1.f_2;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class CloudSyncDaoImpl implements CloudSyncDao {
  private final RoomDatabase __db;

  private final j_2<CloudSyncEntity> __insertionAdapterOfCloudSyncEntity;

  private final i_2<CloudSyncEntity> __updateAdapterOfCloudSyncEntity;

  public CloudSyncDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCloudSyncEntity = new j_2<CloudSyncEntity>(__db) {
      @Override
      public String d() {
        // nullif sends id 0 as NULL instead of 0. OR IGNORE skips, without error, any row that
        // would break a constraint, such as an existing id.
        return "INSERT OR IGNORE INTO `CloudSync` (`id`,`fileId`,`filePath`,`fileName`,`dbUploadStatus`,`dbRetryCount`,`gdUploadStatus`,`gdRetryCount`,`odUploadStatus`,`odRetryCount`,`boxUploadStatus`,`boxRetryCount`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void g(f_2 stmt, CloudSyncEntity value) {
        // Indexes 1 to 12 follow the column list in d(). Reordering either side alone shifts
        // values into the wrong columns.
        stmt.x(1, value.id);
        stmt.x(2, value.fileId);
        if (value.filePath == null) {
          stmt.U(3);
        } else {
          stmt.c(3, value.filePath);
        }
        if (value.fileName == null) {
          stmt.U(4);
        } else {
          stmt.c(4, value.fileName);
        }
        stmt.x(5, value.dbUploadStatus);
        stmt.x(6, value.dbRetryCount);
        stmt.x(7, value.gdUploadStatus);
        stmt.x(8, value.gdRetryCount);
        stmt.x(9, value.odUploadStatus);
        stmt.x(10, value.odRetryCount);
        stmt.x(11, value.boxUploadStatus);
        stmt.x(12, value.boxRetryCount);
      }
    };
    this.__updateAdapterOfCloudSyncEntity = new i_2<CloudSyncEntity>(__db) {
      @Override
      public String d() {
        return "UPDATE OR ABORT `CloudSync` SET `id` = ?,`fileId` = ?,`filePath` = ?,`fileName` = ?,`dbUploadStatus` = ?,`dbRetryCount` = ?,`gdUploadStatus` = ?,`gdRetryCount` = ?,`odUploadStatus` = ?,`odRetryCount` = ?,`boxUploadStatus` = ?,`boxRetryCount` = ? WHERE `id` = ?";
      }

      @Override
      public void g(f_2 stmt, CloudSyncEntity value) {
        stmt.x(1, value.id);
        stmt.x(2, value.fileId);
        if (value.filePath == null) {
          stmt.U(3);
        } else {
          stmt.c(3, value.filePath);
        }
        if (value.fileName == null) {
          stmt.U(4);
        } else {
          stmt.c(4, value.fileName);
        }
        stmt.x(5, value.dbUploadStatus);
        stmt.x(6, value.dbRetryCount);
        stmt.x(7, value.gdUploadStatus);
        stmt.x(8, value.gdRetryCount);
        stmt.x(9, value.odUploadStatus);
        stmt.x(10, value.odRetryCount);
        stmt.x(11, value.boxUploadStatus);
        stmt.x(12, value.boxRetryCount);
        // Index 13 fills the WHERE with the same id as index 1, so the row keeps its id.
        stmt.x(13, value.id);
      }
    };
  }

  @Override
  public List<CloudSyncEntity> getPendingSyncs() {
    // Pending means status 0 for Dropbox or Google Drive; od and box statuses are not checked. The
    // table name's case differs from the INSERT, which SQLite accepts.
    final String _sql = "SELECT * FROM cloudSync WHERE (dbUploadStatus = 0 or gdUploadStatus = 0)";
    final n_2 _statement = n_2.f(_sql, 0);
    __db.d();
    final Cursor _cursor = c_2.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = b_2.e(_cursor, "id");
      final int _cursorIndexOfFileId = b_2.e(_cursor, "fileId");
      final int _cursorIndexOfFilePath = b_2.e(_cursor, "filePath");
      final int _cursorIndexOfFileName = b_2.e(_cursor, "fileName");
      final int _cursorIndexOfDbUploadStatus = b_2.e(_cursor, "dbUploadStatus");
      final int _cursorIndexOfDbRetryCount = b_2.e(_cursor, "dbRetryCount");
      final int _cursorIndexOfGdUploadStatus = b_2.e(_cursor, "gdUploadStatus");
      final int _cursorIndexOfGdRetryCount = b_2.e(_cursor, "gdRetryCount");
      final int _cursorIndexOfOdUploadStatus = b_2.e(_cursor, "odUploadStatus");
      final int _cursorIndexOfOdRetryCount = b_2.e(_cursor, "odRetryCount");
      final int _cursorIndexOfBoxUploadStatus = b_2.e(_cursor, "boxUploadStatus");
      final int _cursorIndexOfBoxRetryCount = b_2.e(_cursor, "boxRetryCount");
      // The count only presizes the list. An empty result returns an empty list, never null.
      final List<CloudSyncEntity> _result = new ArrayList<CloudSyncEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CloudSyncEntity _item;
        _item = new CloudSyncEntity();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.fileId = _cursor.getLong(_cursorIndexOfFileId);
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
      // Runs even when reading a row throws, so the cursor and statement are always released.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Long> getFileIds() {
    final String _sql = "SELECT cloudSync.fileId FROM cloudSync";
    final n_2 _statement = n_2.f(_sql, 0);
    __db.d();
    final Cursor _cursor = c_2.b(__db, _statement, false, null);
    try {
      final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Long _item;
        // A NULL fileId becomes a null element, so callers unboxing to long must check for it.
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
    __db.d();
    __db.e();
    try {
      // This adapter is the INSERT OR IGNORE one, so despite the method name an existing id is not
      // updated.
      __insertionAdapterOfCloudSyncEntity.i(uploadStatusEntities);
      // Reached only if the insert did not throw; the call in finally runs in every case.
      __db.A();
    } finally {
      __db.i();
    }
  }
}
