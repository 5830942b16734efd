package app.db.room;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public abstract class EntityInsertionAdapter extends SharedSQLiteStatement {
    protected abstract void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj);

    public EntityInsertionAdapter(RoomDatabase db2) {
        super(db2);
    }

    /**
     * The row id from executeInsert is discarded here. Use insertAndReturnId when the caller needs
     * it.
     */
    public final void insert(Object entity) {
        SupportSQLiteStatement stmt = acquire();
        try {
            bind(stmt, entity);
            stmt.executeInsert();
        } finally {
            release(stmt);
        }
    }

    public final long insertAndReturnId(Object entity) {
        SupportSQLiteStatement stmt = acquire();
        try {
            bind(stmt, entity);
            return stmt.executeInsert();
        } finally {
            release(stmt);
        }
    }

    /**
     * One statement is reused for every element and rebound before each insert. An empty array
     * acquires and releases the statement without executing anything.
     */
    public final void insertAll(Object[] entities) {
        SupportSQLiteStatement stmt = acquire();
        try {
            for (Object e : entities) {
                bind(stmt, e);
                stmt.executeInsert();
            }
        } finally {
            release(stmt);
        }
    }
}
