/*
 * Shares one lazily compiled statement among callers. acquire hands out the cached statement when
 * no one holds it; otherwise it compiles a fresh, uncached one. release frees the cache only when
 * it is given the cached statement.
 */
package app.db.room;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class SharedSQLiteStatement {
    private final RoomDatabase database;

    protected abstract String createQuery();

    private final AtomicBoolean inUse = new AtomicBoolean(false);

    private volatile SupportSQLiteStatement statement;

    public SharedSQLiteStatement(RoomDatabase db) {
        database = db;
    }

    public SupportSQLiteStatement acquire() {
        assertNotMainThread();
        // compareAndSet lets exactly one caller claim the cache. A concurrent caller gets a new
        // statement compiled from createQuery again.
        return getStatement(inUse.compareAndSet(false, true));
    }

    protected void assertNotMainThread() {
        database.assertNotMainThread();
    }

    private SupportSQLiteStatement createNewStatement() {
        String query = createQuery();
        return database.compileStatement(query);
    }

    public void release(SupportSQLiteStatement statement) {
        // Passing an extra, uncached statement here leaves the in-use flag unchanged.
        if (statement == this.statement) {
            inUse.set(false);
        }
    }

    private SupportSQLiteStatement getStatement(boolean canUseCached) {
        if (canUseCached) {
            if (statement == null) {
                statement = createNewStatement();
            }
            return statement;
        } else {
            return createNewStatement();
        }
    }
}
