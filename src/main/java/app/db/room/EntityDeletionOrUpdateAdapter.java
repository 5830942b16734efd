/*
 * Runs a delete or update for one entity on the shared statement. The subclass binds the entity,
 * handle returns the affected-row count, and the statement is released even if binding or
 * execution throws.
 */
package app.db.room;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public abstract class EntityDeletionOrUpdateAdapter<T> extends SharedSQLiteStatement {
    protected abstract void bind(SupportSQLiteStatement supportSQLiteStatement, T entity);

    public EntityDeletionOrUpdateAdapter(RoomDatabase db2) {
        super(db2);
    }

    public final int handle(T entity) {
        SupportSQLiteStatement stmt = acquire();
        try {
            bind(stmt, entity);
            return stmt.executeUpdateDelete();
        } finally {
            release(stmt);
        }
    }
}
