/*
 * Stores and loads Recording rows in the SQLite Recording table through Room, using one shared
 * RoomDatabase. The constructor builds statement adapters whose bind order must match their SQL
 * column lists, and insertRecording and updateRecording run those adapters inside a transaction.
 * The two lookups by id run a pooled query once, map at most one row and release the query, while
 * getRecordingsExcluding maps every matching row the same way. Three observable queries bind their
 * arguments once and return LiveData whose Callable reruns the query whenever Room's invalidation
 * tracker reports a change to the recording table. Every read maps the same 24 columns by name
 * into a new Recording.
 */
package app.recording.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import converter.DateConverter;

import model.Recording;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Each instance wraps exactly one RoomDatabase and keeps no mutable state of its own, so all
 * methods share that database's connection, transaction handling and invalidation tracker. SQLite
 * treats identifiers case-insensitively, so the backquoted `Recording` in the write statements and
 * the bare recording in the queries name the same table.
 */
public final class RecordingDao_Impl implements RecordingDao {
    /**
     * The database that every adapter and query runs against. The adapters are created on it in
     * the constructor and get their statements from it, so this field and the three adapters must
     * stay paired.
     */
    private final RoomDatabase __db;
    /**
     * Writes a whole Recording as one new row. Its statement binds 24 parameters in the column
     * order of its INSERT text, and a conflicting row is skipped rather than raised as an error.
     */
    private final EntityInsertionAdapter<Recording> __insertionAdapterOfRecording;
    /**
     * Deletes the row whose id equals the Recording's id. No other field of the object takes part,
     * so a Recording that holds only the right id is enough.
     */
    private final EntityDeletionOrUpdateAdapter<Recording> __deletionAdapterOfRecording;
    /**
     * Rewrites every column of the row matched by id. It binds 25 parameters, and the last one is
     * the id used in the WHERE clause.
     */
    private final EntityDeletionOrUpdateAdapter<Recording> __updateAdapterOfRecording;

    /**
     * Only creates the three adapter objects around the given database, and no SQL runs here. Each
     * adapter supplies its statement text through createQuery when a statement is needed.
     */
    public RecordingDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfRecording = new EntityInsertionAdapter<Recording>(__db) {
            @Override
            public String createQuery() {
                // OR IGNORE turns a conflicting row, such as a duplicate id, into a silent no-op
                // instead of an exception. nullif(?, 0) turns an id of 0 into NULL, so a Recording
                // whose id was never set gets a new key chosen by SQLite when id is the integer
                // primary key. Any other id is stored as given.
                return "INSERT OR IGNORE INTO `Recording` (`id`,`recordingSource`,`date`,`fileName`,`contactId`,`userName`,`callIdentifier`,`phoneNumber`,`applicationName`,`applicationPackage`,`uri`,`audioFormat`,`isIncoming`,`isFavorite`,`isDelete`,`note`,`duration`,`audioSizeInKb`,`state`,`recordingStartTime`,`recordingEndTime`,`audioSource`,`audioMode`,`absolutePath`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Recording recording) {
                // Parameter 1 feeds nullif in the SQL. Example: id 0 is inserted with a fresh key,
                // and insertRecording returns that key. Id 42 is inserted as 42 when no row 42
                // exists; if row 42 already exists, the insert is ignored and insertAndReturnId
                // reports -1.
                statement.bindLong(1, recording.getId());
                statement.bindLong(2, recording.getRecordingSource());
                // The date goes through DateConverter into a nullable Long, and a null result is
                // stored as SQL NULL. The readers turn a NULL column back into a null Long before
                // calling DateConverter.fromTimestamp.
                Long timestamp = DateConverter.dateToTimestamp(recording.getDate());
                if (timestamp == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, timestamp);
                }
                // Each nullable String column uses this pattern because bindString does not accept
                // null. A null field becomes SQL NULL, and the readers reverse this with isNull
                // checks, so a null field survives a round trip as null.
                if (recording.getFileName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, recording.getFileName());
                }
                // contactId, like the other primitive numeric fields, is bound directly, so this
                // adapter never writes it as NULL. It is read back with getLong.
                statement.bindLong(5, recording.getContactId());
                if (recording.getUserName() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, recording.getUserName());
                }
                if (recording.getCallIdentifier() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, recording.getCallIdentifier());
                }
                if (recording.getPhoneNumber() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, recording.getPhoneNumber());
                }
                if (recording.getApplicationName() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, recording.getApplicationName());
                }
                if (recording.getApplicationPackage() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, recording.getApplicationPackage());
                }
                if (recording.getUri() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, recording.getUri());
                }
                if (recording.getAudioFormat() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, recording.getAudioFormat());
                }
                // Booleans are stored as the integers 1 and 0. The readers treat any nonzero value
                // as true, so a row holding 2 also reads back as true.
                statement.bindLong(13, recording.isIncoming() ? 1 : 0);
                statement.bindLong(14, recording.isFavorite() ? 1 : 0);
                statement.bindLong(15, recording.isDelete() ? 1 : 0);
                if (recording.getNote() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, recording.getNote());
                }
                statement.bindLong(17, recording.getDuration());
                statement.bindLong(18, recording.getAudioSizeInKb());
                // state is the column that the observable queries filter on with state == 1, and
                // getRecordingByIdAndState compares it against its argument. The value written
                // here therefore decides which of those reads can see the row.
                statement.bindLong(19, recording.getState());
                statement.bindLong(20, recording.getRecordingStartTime());
                statement.bindLong(21, recording.getRecordingEndTime());
                if (recording.getAudioSource() == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, recording.getAudioSource());
                }
                if (recording.getAudioMode() == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindString(23, recording.getAudioMode());
                }
                // absolutePath fills the 24th and last parameter, matching the 24 columns and 24
                // placeholders of the INSERT text. Adding a column means changing the SQL, this
                // bind sequence, the update adapter and all six readers together.
                if (recording.getAbsolutePath() == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindString(24, recording.getAbsolutePath());
                }
            }
        };
        // The delete statement is keyed on id alone. handle on this adapter returns how many rows
        // were removed, which is 0 when no row has that id.
        this.__deletionAdapterOfRecording = new EntityDeletionOrUpdateAdapter<Recording>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `Recording` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Recording recording) {
                statement.bindLong(1, recording.getId());
            }
        };
        this.__updateAdapterOfRecording = new EntityDeletionOrUpdateAdapter<Recording>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint violation throw and undoes only this statement;
                // updateRecording then skips setTransactionSuccessful, so its transaction is
                // rolled back. The SET list also assigns id, but parameters 1 and 25 are bound
                // from the same getter, so the key is written back unchanged.
                return "UPDATE OR ABORT `Recording` SET `id` = ?,`recordingSource` = ?,`date` = ?,`fileName` = ?,`contactId` = ?,`userName` = ?,`callIdentifier` = ?,`phoneNumber` = ?,`applicationName` = ?,`applicationPackage` = ?,`uri` = ?,`audioFormat` = ?,`isIncoming` = ?,`isFavorite` = ?,`isDelete` = ?,`note` = ?,`duration` = ?,`audioSizeInKb` = ?,`state` = ?,`recordingStartTime` = ?,`recordingEndTime` = ?,`audioSource` = ?,`audioMode` = ?,`absolutePath` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Recording recording) {
                // Parameters 1 to 24 repeat the insert adapter's binding in the same order and
                // with the same null handling. The two bind methods must be kept in step whenever
                // columns change.
                statement.bindLong(1, recording.getId());
                statement.bindLong(2, recording.getRecordingSource());
                // A Recording whose date is null clears the stored date to NULL rather than
                // keeping the old value. This happens because every column is rewritten, and the
                // same holds for each nullable String below.
                Long timestamp = DateConverter.dateToTimestamp(recording.getDate());
                if (timestamp == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, timestamp);
                }
                if (recording.getFileName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, recording.getFileName());
                }
                statement.bindLong(5, recording.getContactId());
                if (recording.getUserName() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, recording.getUserName());
                }
                if (recording.getCallIdentifier() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, recording.getCallIdentifier());
                }
                if (recording.getPhoneNumber() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, recording.getPhoneNumber());
                }
                if (recording.getApplicationName() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, recording.getApplicationName());
                }
                if (recording.getApplicationPackage() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, recording.getApplicationPackage());
                }
                if (recording.getUri() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, recording.getUri());
                }
                if (recording.getAudioFormat() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, recording.getAudioFormat());
                }
                statement.bindLong(13, recording.isIncoming() ? 1 : 0);
                statement.bindLong(14, recording.isFavorite() ? 1 : 0);
                statement.bindLong(15, recording.isDelete() ? 1 : 0);
                if (recording.getNote() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, recording.getNote());
                }
                statement.bindLong(17, recording.getDuration());
                statement.bindLong(18, recording.getAudioSizeInKb());
                statement.bindLong(19, recording.getState());
                statement.bindLong(20, recording.getRecordingStartTime());
                statement.bindLong(21, recording.getRecordingEndTime());
                if (recording.getAudioSource() == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, recording.getAudioSource());
                }
                if (recording.getAudioMode() == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindString(23, recording.getAudioMode());
                }
                if (recording.getAbsolutePath() == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindString(24, recording.getAbsolutePath());
                }
                // WHERE `id` = ?
                statement.bindLong(25, recording.getId());
            }
        };
    }

    /**
     * Returns the shared immutable empty list from Collections as a raw List. Any attempt to add
     * to it throws UnsupportedOperationException, and it touches no database state.
     */
    public static List emptyRecordings() {
        return Collections.emptyList();
    }

    /**
     * Writes every column of the row whose id matches and returns the count of rows whose id
     * matched. The count is 0 when none does, and in that case nothing is inserted.
     */
    @Override
    public int updateRecording(Recording recording) {
        // Room checks that this blocking call is not being made while a suspending transaction is
        // in progress, and it throws before beginTransaction if it is.
        this.__db.assertNotSuspendingTransaction();
        // The transaction wraps a single statement but can nest. If the caller already holds a
        // transaction, this one joins it, and the outer transaction decides whether anything
        // commits.
        this.__db.beginTransaction();
        try {
            // handle binds the Recording into the adapter's UPDATE statement, executes it, and
            // returns the number of rows it changed.
            int handle = this.__updateAdapterOfRecording.handle(recording);
            // The transaction is marked successful only after handle returns. If handle throws,
            // for example on an ABORT conflict, this line is skipped and endTransaction rolls
            // back.
            this.__db.setTransactionSuccessful();
            return handle;
        } finally {
            // Runs on both success and failure. It commits if setTransactionSuccessful was reached
            // and rolls back otherwise, so this method never leaves a transaction open.
            this.__db.endTransaction();
        }
    }

    /**
     * Inserts the Recording and returns a row id: the new key when the row is written, or -1 when
     * OR IGNORE skipped it because of a conflict. The passed object is not given the new id, so
     * callers that need it must take it from the return value.
     */
    @Override
    public long insertRecording(Recording recording) {
        // Same check as in updateRecording. It comes before beginTransaction, so a rejected call
        // leaves no transaction open.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // insertAndReturnId binds through the adapter's bind method and executes the INSERT
            // once.
            long insertAndReturnId = this.__insertionAdapterOfRecording.insertAndReturnId(recording);
            this.__db.setTransactionSuccessful();
            return insertAndReturnId;
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Returns LiveData holding one Recording per distinct callIdentifier among rows whose state is
     * 1. Nothing runs at this point: the query first executes when the LiveData gains an active
     * observer, and again after each change to the recording table.
     */
    @Override
    public LiveData<List<Recording>> getGroupedRecordings() {
        // SELECT * with GROUP BY takes each non-grouped column from one row of its group, chosen
        // by SQLite, and all rows with a NULL callIdentifier form a single group. Example: rows
        // with ids 5, 7 and 9 and callIdentifier A, plus id 8 with B, yield two results. ORDER BY
        // id DESC then sorts those two by whichever id each group returned.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM recording WHERE state == 1 GROUP BY callIdentifier ORDER BY id DESC", 0);
        // The table array tells the invalidation tracker which writes should rerun the Callable.
        // The false argument means each run is not wrapped in a transaction. The same bound query
        // object is reused for every rerun.
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"recording"}, false, new Callable<List<Recording>>() {
            @Override
            protected void finalize() {
                acquire.release();
            }

            @Override
            public List<Recording> call() {
                // The false argument asks DBUtil not to copy the cursor into memory, and null
                // means the query has no cancellation signal. The cursor is closed in finally on
                // every path, including when a column lookup throws.
                Cursor query = DBUtil.query(__db, acquire, false, null);
                try {
                    // Column positions are looked up by name once per run, before the loop.
                    // getColumnIndexOrThrow throws IllegalArgumentException if the result lacks a
                    // column, which aborts the run.
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "recordingSource");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "date");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "fileName");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "contactId");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "userName");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "callIdentifier");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "phoneNumber");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "applicationName");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "applicationPackage");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "uri");
                    int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "audioFormat");
                    int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "isIncoming");
                    int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "isFavorite");
                    int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "isDelete");
                    int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "note");
                    int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(query, "duration");
                    int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(query, "audioSizeInKb");
                    int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(query, "state");
                    int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(query, "recordingStartTime");
                    int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(query, "recordingEndTime");
                    int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(query, "audioSource");
                    int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(query, "audioMode");
                    int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(query, "absolutePath");
                    // The list is presized to the row count. An empty result gives an empty list,
                    // not null.
                    ArrayList arrayList = new ArrayList(query.getCount());
                    // The cursor starts before the first row, so the loop visits each row once and
                    // ends at once on an empty cursor.
                    while (query.moveToNext()) {
                        Recording recording = new Recording();
                        recording.setId(query.getLong(columnIndexOrThrow));
                        recording.setRecordingSource(query.getInt(columnIndexOrThrow2));
                        // A NULL date reaches DateConverter.fromTimestamp as a null Long, not
                        // through getLong alone, because getLong cannot signal a NULL.
                        recording.setDate(DateConverter.fromTimestamp(query.isNull(columnIndexOrThrow3) ? null : Long.valueOf(query.getLong(columnIndexOrThrow3))));
                        recording.setFileName(query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4));
                        recording.setContactId(query.getLong(columnIndexOrThrow5));
                        recording.setUserName(query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6));
                        recording.setCallIdentifier(query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7));
                        recording.setPhoneNumber(query.isNull(columnIndexOrThrow8) ? null : query.getString(columnIndexOrThrow8));
                        recording.setApplicationName(query.isNull(columnIndexOrThrow9) ? null : query.getString(columnIndexOrThrow9));
                        recording.setApplicationPackage(query.isNull(columnIndexOrThrow10) ? null : query.getString(columnIndexOrThrow10));
                        recording.setUri(query.isNull(columnIndexOrThrow11) ? null : query.getString(columnIndexOrThrow11));
                        recording.setAudioFormat(query.isNull(columnIndexOrThrow12) ? null : query.getString(columnIndexOrThrow12));
                        // isIncoming, isFavorite and isDelete map back from integers: 0 is false
                        // and any other value is true, matching the 1 and 0 that the adapters
                        // write.
                        recording.setIncoming(query.getInt(columnIndexOrThrow13) != 0);
                        recording.setFavorite(query.getInt(columnIndexOrThrow14) != 0);
                        recording.setDelete(query.getInt(columnIndexOrThrow15) != 0);
                        recording.setNote(query.isNull(columnIndexOrThrow16) ? null : query.getString(columnIndexOrThrow16));
                        recording.setDuration(query.getLong(columnIndexOrThrow17));
                        recording.setAudioSizeInKb(query.getLong(columnIndexOrThrow18));
                        recording.setState(query.getInt(columnIndexOrThrow19));
                        recording.setRecordingStartTime(query.getLong(columnIndexOrThrow20));
                        recording.setRecordingEndTime(query.getLong(columnIndexOrThrow21));
                        recording.setAudioSource(query.isNull(columnIndexOrThrow22) ? null : query.getString(columnIndexOrThrow22));
                        recording.setAudioMode(query.isNull(columnIndexOrThrow23) ? null : query.getString(columnIndexOrThrow23));
                        recording.setAbsolutePath(query.isNull(columnIndexOrThrow24) ? null : query.getString(columnIndexOrThrow24));
                        arrayList.add(recording);
                    }
                    // Each run builds and returns a new list for the LiveData to deliver, so a
                    // later run does not change a list delivered earlier.
                    return arrayList;
                } finally {
                    // Only the cursor is closed here. Releasing acquire would break the next
                    // rerun, which is why the release sits in finalize.
                    query.close();
                }
            }
        });
    }

    /**
     * Returns the first row whose id equals the argument, or null when none exists. The query runs
     * synchronously on the calling thread, and this method starts no transaction.
     */
    @Override
    public Recording getRecordingById(long id) {
        Recording recording2;
        // The pooled query is sized for one argument and must be released after use. That happens
        // in finally, together with closing the cursor.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM recording WHERE id = ?", 1);
        acquire.bindLong(1, id);
        this.__db.assertNotSuspendingTransaction();
        // Unlike in the LiveData queries, this cursor is read at once. A missing column makes
        // getColumnIndexOrThrow throw before any row is mapped, and finally still closes the
        // cursor and releases the query.
        Cursor query = DBUtil.query(this.__db, acquire, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "recordingSource");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "date");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "fileName");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "contactId");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "userName");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "callIdentifier");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "phoneNumber");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "applicationName");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "applicationPackage");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "uri");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "audioFormat");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "isIncoming");
            int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "isFavorite");
            int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "isDelete");
            int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "note");
            int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(query, "duration");
            int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(query, "audioSizeInKb");
            int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(query, "state");
            int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(query, "recordingStartTime");
            int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(query, "recordingEndTime");
            int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(query, "audioSource");
            int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(query, "audioMode");
            int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(query, "absolutePath");
            // moveToFirst returns false on an empty cursor. Only the first row is mapped, so any
            // further rows with the same id are ignored.
            if (query.moveToFirst()) {
                recording2 = new Recording();
                recording2.setId(query.getLong(columnIndexOrThrow));
                recording2.setRecordingSource(query.getInt(columnIndexOrThrow2));
                recording2.setDate(DateConverter.fromTimestamp(query.isNull(columnIndexOrThrow3) ? null : Long.valueOf(query.getLong(columnIndexOrThrow3))));
                recording2.setFileName(query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4));
                recording2.setContactId(query.getLong(columnIndexOrThrow5));
                recording2.setUserName(query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6));
                recording2.setCallIdentifier(query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7));
                recording2.setPhoneNumber(query.isNull(columnIndexOrThrow8) ? null : query.getString(columnIndexOrThrow8));
                recording2.setApplicationName(query.isNull(columnIndexOrThrow9) ? null : query.getString(columnIndexOrThrow9));
                recording2.setApplicationPackage(query.isNull(columnIndexOrThrow10) ? null : query.getString(columnIndexOrThrow10));
                recording2.setUri(query.isNull(columnIndexOrThrow11) ? null : query.getString(columnIndexOrThrow11));
                recording2.setAudioFormat(query.isNull(columnIndexOrThrow12) ? null : query.getString(columnIndexOrThrow12));
                recording2.setIncoming(query.getInt(columnIndexOrThrow13) != 0);
                recording2.setFavorite(query.getInt(columnIndexOrThrow14) != 0);
                recording2.setDelete(query.getInt(columnIndexOrThrow15) != 0);
                recording2.setNote(query.isNull(columnIndexOrThrow16) ? null : query.getString(columnIndexOrThrow16));
                recording2.setDuration(query.getLong(columnIndexOrThrow17));
                recording2.setAudioSizeInKb(query.getLong(columnIndexOrThrow18));
                recording2.setState(query.getInt(columnIndexOrThrow19));
                recording2.setRecordingStartTime(query.getLong(columnIndexOrThrow20));
                recording2.setRecordingEndTime(query.getLong(columnIndexOrThrow21));
                recording2.setAudioSource(query.isNull(columnIndexOrThrow22) ? null : query.getString(columnIndexOrThrow22));
                recording2.setAudioMode(query.isNull(columnIndexOrThrow23) ? null : query.getString(columnIndexOrThrow23));
                recording2.setAbsolutePath(query.isNull(columnIndexOrThrow24) ? null : query.getString(columnIndexOrThrow24));
            } else {
                // A missing row is signalled by null, not by an exception, so callers must check
                // the result.
                recording2 = null;
            }
            return recording2;
        } finally {
            // The cursor is closed before the query goes back to Room's pool. Both steps run on
            // every exit, including when mapping throws, and acquire must not be used afterwards.
            query.close();
            acquire.release();
        }
    }

    /**
     * Returns every Recording whose id is not in ids, with no state filter. There is no ORDER BY,
     * so row order is whatever SQLite produces. The call blocks the calling thread.
     */
    @Override
    public List<Recording> getRecordingsExcluding(List<Long> ids) {
        // The SQL is built per call because the placeholder count depends on the list. Example:
        // ids [3, 8, 11] produce SELECT * FROM Recording WHERE id NOT IN (?,?,?), with 3 bound in
        // slot 1, 8 in slot 2 and 11 in slot 3.
        StringBuilder newStringBuilder = StringUtil.newStringBuilder();
        newStringBuilder.append("SELECT * FROM Recording WHERE id NOT IN (");
        // With an empty ids list, no placeholders are added and the text becomes NOT IN (). SQLite
        // accepts this as an empty set, so every row is returned.
        StringUtil.appendPlaceholders(newStringBuilder, ids.size());
        newStringBuilder.append(")");
        // The placeholder count passed here must equal ids.size(), matching the placeholders
        // appended above. A null list throws before any SQL runs.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(newStringBuilder.toString(), ids.size());
        // Bind positions start at 1 because SQLite parameters are one-based. They advance in the
        // list's iteration order, so each id lands in the placeholder appended for it.
        int i = 1;
        for (Long next : ids) {
            // A null element is bound as NULL. Because id NOT IN a list containing NULL is never
            // true in SQL, a single null in ids makes the whole result empty.
            if (next == null) {
                acquire.bindNull(i);
            } else {
                acquire.bindLong(i, next.longValue());
            }
            i++;
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.__db, acquire, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "recordingSource");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "date");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "fileName");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "contactId");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "userName");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "callIdentifier");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "phoneNumber");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "applicationName");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "applicationPackage");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "uri");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "audioFormat");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "isIncoming");
            int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "isFavorite");
            int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "isDelete");
            int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "note");
            int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(query, "duration");
            int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(query, "audioSizeInKb");
            int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(query, "state");
            int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(query, "recordingStartTime");
            int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(query, "recordingEndTime");
            int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(query, "audioSource");
            int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(query, "audioMode");
            int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(query, "absolutePath");
            // Rows are mapped exactly as in the other readers. The list is empty, not null, when
            // every row's id is in ids.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                Recording recording = new Recording();
                recording.setId(query.getLong(columnIndexOrThrow));
                recording.setRecordingSource(query.getInt(columnIndexOrThrow2));
                recording.setDate(DateConverter.fromTimestamp(query.isNull(columnIndexOrThrow3) ? null : Long.valueOf(query.getLong(columnIndexOrThrow3))));
                recording.setFileName(query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4));
                recording.setContactId(query.getLong(columnIndexOrThrow5));
                recording.setUserName(query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6));
                recording.setCallIdentifier(query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7));
                recording.setPhoneNumber(query.isNull(columnIndexOrThrow8) ? null : query.getString(columnIndexOrThrow8));
                recording.setApplicationName(query.isNull(columnIndexOrThrow9) ? null : query.getString(columnIndexOrThrow9));
                recording.setApplicationPackage(query.isNull(columnIndexOrThrow10) ? null : query.getString(columnIndexOrThrow10));
                recording.setUri(query.isNull(columnIndexOrThrow11) ? null : query.getString(columnIndexOrThrow11));
                recording.setAudioFormat(query.isNull(columnIndexOrThrow12) ? null : query.getString(columnIndexOrThrow12));
                recording.setIncoming(query.getInt(columnIndexOrThrow13) != 0);
                recording.setFavorite(query.getInt(columnIndexOrThrow14) != 0);
                recording.setDelete(query.getInt(columnIndexOrThrow15) != 0);
                recording.setNote(query.isNull(columnIndexOrThrow16) ? null : query.getString(columnIndexOrThrow16));
                recording.setDuration(query.getLong(columnIndexOrThrow17));
                recording.setAudioSizeInKb(query.getLong(columnIndexOrThrow18));
                recording.setState(query.getInt(columnIndexOrThrow19));
                recording.setRecordingStartTime(query.getLong(columnIndexOrThrow20));
                recording.setRecordingEndTime(query.getLong(columnIndexOrThrow21));
                recording.setAudioSource(query.isNull(columnIndexOrThrow22) ? null : query.getString(columnIndexOrThrow22));
                recording.setAudioMode(query.isNull(columnIndexOrThrow23) ? null : query.getString(columnIndexOrThrow23));
                recording.setAbsolutePath(query.isNull(columnIndexOrThrow24) ? null : query.getString(columnIndexOrThrow24));
                arrayList.add(recording);
            }
            return arrayList;
        } finally {
            query.close();
            // The pooled query is released after the cursor closes, on both success and failure.
            acquire.release();
        }
    }

    /**
     * Returns LiveData of rows with state 1 and exactly this callIdentifier, newest id first,
     * refreshed after each change to the recording table. Unlike getGroupedRecordings, it returns
     * every matching row, not one per group.
     */
    @Override
    public LiveData<List<Recording>> getRecordingsByCallIdentifier(String callIdentifier) {
        // A null callIdentifier is bound as NULL, and "callIdentifier = NULL" is never true in SQL. A null
        // argument therefore yields an empty list, even for rows whose callIdentifier is NULL.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM recording WHERE state == 1 AND callIdentifier =? ORDER BY id DESC", 1);
        // The argument is bound once, here. Every later rerun of the Callable uses this same
        // value, so observing another identifier needs a new call and a new LiveData.
        if (callIdentifier == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, callIdentifier);
        }
        // Registers on the recording table only. The query runs when the LiveData becomes active
        // and again after each invalidation of that table.
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"recording"}, false, new Callable<List<Recording>>() {
            @Override
            protected void finalize() {
                // Released when the Callable is garbage collected, for the same reason as in
                // getGroupedRecordings: every rerun reuses the bound query.
                acquire.release();
            }

            @Override
            public List<Recording> call() {
                // The cursor is opened afresh on each run and closed in finally. The column
                // lookups and mapping below are the same as in every other reader.
                Cursor query = DBUtil.query(__db, acquire, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "recordingSource");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "date");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "fileName");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "contactId");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "userName");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "callIdentifier");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "phoneNumber");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "applicationName");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "applicationPackage");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "uri");
                    int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "audioFormat");
                    int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "isIncoming");
                    int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "isFavorite");
                    int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "isDelete");
                    int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "note");
                    int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(query, "duration");
                    int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(query, "audioSizeInKb");
                    int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(query, "state");
                    int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(query, "recordingStartTime");
                    int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(query, "recordingEndTime");
                    int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(query, "audioSource");
                    int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(query, "audioMode");
                    int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(query, "absolutePath");
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        Recording recording = new Recording();
                        recording.setId(query.getLong(columnIndexOrThrow));
                        recording.setRecordingSource(query.getInt(columnIndexOrThrow2));
                        recording.setDate(DateConverter.fromTimestamp(query.isNull(columnIndexOrThrow3) ? null : Long.valueOf(query.getLong(columnIndexOrThrow3))));
                        recording.setFileName(query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4));
                        recording.setContactId(query.getLong(columnIndexOrThrow5));
                        recording.setUserName(query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6));
                        recording.setCallIdentifier(query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7));
                        recording.setPhoneNumber(query.isNull(columnIndexOrThrow8) ? null : query.getString(columnIndexOrThrow8));
                        recording.setApplicationName(query.isNull(columnIndexOrThrow9) ? null : query.getString(columnIndexOrThrow9));
                        recording.setApplicationPackage(query.isNull(columnIndexOrThrow10) ? null : query.getString(columnIndexOrThrow10));
                        recording.setUri(query.isNull(columnIndexOrThrow11) ? null : query.getString(columnIndexOrThrow11));
                        recording.setAudioFormat(query.isNull(columnIndexOrThrow12) ? null : query.getString(columnIndexOrThrow12));
                        recording.setIncoming(query.getInt(columnIndexOrThrow13) != 0);
                        recording.setFavorite(query.getInt(columnIndexOrThrow14) != 0);
                        recording.setDelete(query.getInt(columnIndexOrThrow15) != 0);
                        recording.setNote(query.isNull(columnIndexOrThrow16) ? null : query.getString(columnIndexOrThrow16));
                        recording.setDuration(query.getLong(columnIndexOrThrow17));
                        recording.setAudioSizeInKb(query.getLong(columnIndexOrThrow18));
                        recording.setState(query.getInt(columnIndexOrThrow19));
                        recording.setRecordingStartTime(query.getLong(columnIndexOrThrow20));
                        recording.setRecordingEndTime(query.getLong(columnIndexOrThrow21));
                        recording.setAudioSource(query.isNull(columnIndexOrThrow22) ? null : query.getString(columnIndexOrThrow22));
                        recording.setAudioMode(query.isNull(columnIndexOrThrow23) ? null : query.getString(columnIndexOrThrow23));
                        recording.setAbsolutePath(query.isNull(columnIndexOrThrow24) ? null : query.getString(columnIndexOrThrow24));
                        arrayList.add(recording);
                    }
                    // Each run returns a newly built list, which is empty when no row matches.
                    return arrayList;
                } finally {
                    query.close();
                }
            }
        });
    }

    /**
     * Returns LiveData of rows with state 1 whose isFavorite matches the argument, newest id
     * first, rerun after each change to the recording table.
     */
    @Override
    public LiveData<List<Recording>> getRecordingsByFavorite(boolean favorite) {
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM recording WHERE state == 1 AND isFavorite =? ORDER BY id DESC", 1);
        // true binds 1 and false binds 0, the same encoding the adapters write. A stored value
        // other than 0 or 1 matches neither, even though the readers would map it to true.
        acquire.bindLong(1, favorite ? 1L : 0);
        // The favorite flag stays at the value bound above for the life of this LiveData. Reruns
        // pick up only table changes, not a different flag.
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"recording"}, false, new Callable<List<Recording>>() {
            @Override
            protected void finalize() {
                // Released only when this Callable is collected, because the same bound query
                // serves each rerun.
                acquire.release();
            }

            @Override
            public List<Recording> call() {
                // Cursor handling matches the other observable queries: the cursor is opened per
                // run, not copied into memory, and closed in finally.
                Cursor query = DBUtil.query(__db, acquire, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "recordingSource");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "date");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "fileName");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "contactId");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "userName");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "callIdentifier");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "phoneNumber");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "applicationName");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "applicationPackage");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "uri");
                    int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "audioFormat");
                    int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "isIncoming");
                    int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "isFavorite");
                    int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "isDelete");
                    int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "note");
                    int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(query, "duration");
                    int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(query, "audioSizeInKb");
                    int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(query, "state");
                    int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(query, "recordingStartTime");
                    int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(query, "recordingEndTime");
                    int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(query, "audioSource");
                    int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(query, "audioMode");
                    int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(query, "absolutePath");
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        Recording recording = new Recording();
                        recording.setId(query.getLong(columnIndexOrThrow));
                        recording.setRecordingSource(query.getInt(columnIndexOrThrow2));
                        recording.setDate(DateConverter.fromTimestamp(query.isNull(columnIndexOrThrow3) ? null : Long.valueOf(query.getLong(columnIndexOrThrow3))));
                        recording.setFileName(query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4));
                        recording.setContactId(query.getLong(columnIndexOrThrow5));
                        recording.setUserName(query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6));
                        recording.setCallIdentifier(query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7));
                        recording.setPhoneNumber(query.isNull(columnIndexOrThrow8) ? null : query.getString(columnIndexOrThrow8));
                        recording.setApplicationName(query.isNull(columnIndexOrThrow9) ? null : query.getString(columnIndexOrThrow9));
                        recording.setApplicationPackage(query.isNull(columnIndexOrThrow10) ? null : query.getString(columnIndexOrThrow10));
                        recording.setUri(query.isNull(columnIndexOrThrow11) ? null : query.getString(columnIndexOrThrow11));
                        recording.setAudioFormat(query.isNull(columnIndexOrThrow12) ? null : query.getString(columnIndexOrThrow12));
                        recording.setIncoming(query.getInt(columnIndexOrThrow13) != 0);
                        recording.setFavorite(query.getInt(columnIndexOrThrow14) != 0);
                        recording.setDelete(query.getInt(columnIndexOrThrow15) != 0);
                        recording.setNote(query.isNull(columnIndexOrThrow16) ? null : query.getString(columnIndexOrThrow16));
                        recording.setDuration(query.getLong(columnIndexOrThrow17));
                        recording.setAudioSizeInKb(query.getLong(columnIndexOrThrow18));
                        recording.setState(query.getInt(columnIndexOrThrow19));
                        recording.setRecordingStartTime(query.getLong(columnIndexOrThrow20));
                        recording.setRecordingEndTime(query.getLong(columnIndexOrThrow21));
                        recording.setAudioSource(query.isNull(columnIndexOrThrow22) ? null : query.getString(columnIndexOrThrow22));
                        recording.setAudioMode(query.isNull(columnIndexOrThrow23) ? null : query.getString(columnIndexOrThrow23));
                        recording.setAbsolutePath(query.isNull(columnIndexOrThrow24) ? null : query.getString(columnIndexOrThrow24));
                        arrayList.add(recording);
                    }
                    // Each run returns a new list, which is empty when no row matches.
                    return arrayList;
                } finally {
                    query.close();
                }
            }
        });
    }

    /**
     * Returns the row with this id only if its state also equals the argument; otherwise it
     * returns null. Example: a row with id 10 and state 0 is returned for (10, 0) but gives null
     * for (10, 1).
     */
    @Override
    public Recording getRecordingByIdAndState(long id, int state) {
        Recording recording2;
        // The placeholders appear with state first and id second. The argument count is therefore
        // 2, and the bind order below must follow the SQL, not the parameter order of this method.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM recording WHERE state == ? AND id =?", 2);
        // state goes to slot 1 and id to slot 2. Swapping them would search for the wrong values
        // without any error being raised.
        acquire.bindLong(1, state);
        acquire.bindLong(2, id);
        this.__db.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.__db, acquire, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "recordingSource");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "date");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "fileName");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "contactId");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "userName");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "callIdentifier");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "phoneNumber");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "applicationName");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "applicationPackage");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "uri");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "audioFormat");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "isIncoming");
            int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "isFavorite");
            int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "isDelete");
            int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "note");
            int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(query, "duration");
            int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(query, "audioSizeInKb");
            int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(query, "state");
            int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(query, "recordingStartTime");
            int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(query, "recordingEndTime");
            int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(query, "audioSource");
            int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(query, "audioMode");
            int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(query, "absolutePath");
            // Only the first matching row is mapped. An empty cursor leaves recording2 null.
            if (query.moveToFirst()) {
                recording2 = new Recording();
                recording2.setId(query.getLong(columnIndexOrThrow));
                recording2.setRecordingSource(query.getInt(columnIndexOrThrow2));
                recording2.setDate(DateConverter.fromTimestamp(query.isNull(columnIndexOrThrow3) ? null : Long.valueOf(query.getLong(columnIndexOrThrow3))));
                recording2.setFileName(query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4));
                recording2.setContactId(query.getLong(columnIndexOrThrow5));
                recording2.setUserName(query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6));
                recording2.setCallIdentifier(query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7));
                recording2.setPhoneNumber(query.isNull(columnIndexOrThrow8) ? null : query.getString(columnIndexOrThrow8));
                recording2.setApplicationName(query.isNull(columnIndexOrThrow9) ? null : query.getString(columnIndexOrThrow9));
                recording2.setApplicationPackage(query.isNull(columnIndexOrThrow10) ? null : query.getString(columnIndexOrThrow10));
                recording2.setUri(query.isNull(columnIndexOrThrow11) ? null : query.getString(columnIndexOrThrow11));
                recording2.setAudioFormat(query.isNull(columnIndexOrThrow12) ? null : query.getString(columnIndexOrThrow12));
                recording2.setIncoming(query.getInt(columnIndexOrThrow13) != 0);
                recording2.setFavorite(query.getInt(columnIndexOrThrow14) != 0);
                recording2.setDelete(query.getInt(columnIndexOrThrow15) != 0);
                recording2.setNote(query.isNull(columnIndexOrThrow16) ? null : query.getString(columnIndexOrThrow16));
                recording2.setDuration(query.getLong(columnIndexOrThrow17));
                recording2.setAudioSizeInKb(query.getLong(columnIndexOrThrow18));
                recording2.setState(query.getInt(columnIndexOrThrow19));
                recording2.setRecordingStartTime(query.getLong(columnIndexOrThrow20));
                recording2.setRecordingEndTime(query.getLong(columnIndexOrThrow21));
                recording2.setAudioSource(query.isNull(columnIndexOrThrow22) ? null : query.getString(columnIndexOrThrow22));
                recording2.setAudioMode(query.isNull(columnIndexOrThrow23) ? null : query.getString(columnIndexOrThrow23));
                recording2.setAbsolutePath(query.isNull(columnIndexOrThrow24) ? null : query.getString(columnIndexOrThrow24));
            } else {
                recording2 = null;
            }
            // null means either that no row has this id or that its state differs, and the result
            // does not say which.
            return recording2;
        } finally {
            // The cursor is closed and then the pooled query is released, on every exit path.
            query.close();
            acquire.release();
        }
    }
}
