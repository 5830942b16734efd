/*
 * Inserts entities through the shared statement, which subclasses fill in via bind. Each method
 * acquires the statement, binds and executes, then releases it in a finally block.
 */
package app.db.room;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public abstract class EntityInsertionAdapter<T> extends SharedSQLiteStatement {
    protected abstract void bind(SupportSQLiteStatement supportSQLiteStatement, T obj);

    public EntityInsertionAdapter(RoomDatabase db2) {
        super(db2);
    }

    public final void insert(T entity) {
        SupportSQLiteStatement stmt = acquire();
        try {
            bind(stmt, entity);
            stmt.executeInsert();
        } finally {
            release(stmt);
        }
    }

    /**
     * Returns the row id that executeInsert reports for the new row.
     */
    public final long insertAndReturnId(T entity) {
        SupportSQLiteStatement stmt = acquire();
        try {
            bind(stmt, entity);
            return stmt.executeInsert();
        } finally {
            release(stmt);
        }
    }

    /**
     * Rebinds and executes one statement per element, with no transaction of its own. Rows
     * inserted before a failing element stay in the table, and an empty array executes nothing.
     */
    public final void insertAll(T[] entities) {
        SupportSQLiteStatement stmt = acquire();
        try {
            for (T e : entities) {
                bind(stmt, e);
                stmt.executeInsert();
            }
        } finally {
            release(stmt);
        }
    }
}
