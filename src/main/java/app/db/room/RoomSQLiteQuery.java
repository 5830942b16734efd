/*
 * A reusable query that holds SQL text and recorded argument values, which bindTo replays onto a
 * real statement. Instances are pooled by capacity. acquire takes the smallest pooled instance
 * able to hold the arguments, or creates a new one. release returns the instance to the pool,
 * which is trimmed when it grows large. The bind methods only record a type code and a value per
 * 1-based index.
 */
package app.db.room;

import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteQuery;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public class RoomSQLiteQuery implements SupportSQLiteQuery, SupportSQLiteProgram {
    /**
     * Keys are capacities, and a TreeMap holds one query per key. Releasing a second query with
     * the same capacity replaces the first one in the pool.
     */
    static final TreeMap QUERY_POOL = new TreeMap();
    final int capacity;
    final double[] doubleBindings;
    /**
     * Type code per index: 0 unbound, 1 null, 2 long, 3 double, 4 string, 5 blob.
     */
    private final int[] bindingTypes;
    final long[] longBindings;
    final String[] stringBindings;
    final byte[][] blobBindings;
    private volatile String sql;
    int argCount;

    @Override
    public void close() {
    }

    @Override
    public String getSql() {
        return sql;
    }

    @Override
    public int getArgCount() {
        return argCount;
    }

    @Override
    public void clearBindings() {
        // Long and double slots keep their old values; type 0 makes bindTo skip them.
        Arrays.fill(bindingTypes, 0);
        Arrays.fill(stringBindings, null);
        Arrays.fill(blobBindings, null);
    }

    /**
     * Example: with capacities 2 and 5 pooled, a request for 3 arguments removes the capacity-5
     * query from the pool and sets its argCount to 3.
     */
    public static RoomSQLiteQuery acquire(String query, int argumentCount) {
        synchronized (QUERY_POOL) {
            Map.Entry<Integer, RoomSQLiteQuery> entry = QUERY_POOL.ceilingEntry(Integer.valueOf(argumentCount));
            if (entry != null) {
                QUERY_POOL.remove(entry.getKey());
                RoomSQLiteQuery sqliteQuery = entry.getValue();
                sqliteQuery.init(query, argumentCount);
                return sqliteQuery;
            }
        }

        RoomSQLiteQuery sqliteQuery = new RoomSQLiteQuery(argumentCount);
        sqliteQuery.init(query, argumentCount);
        return sqliteQuery;
    }

    void init(String query, int argCount) {
        sql = query;
        this.argCount = argCount;
    }

    public void release() {
        synchronized (QUERY_POOL) {
            QUERY_POOL.put(capacity, this);
            trimPool();
        }
    }

    /**
     * Each array has capacity + 1 slots because indices start at 1; slot 0 is never used.
     */
    private RoomSQLiteQuery(int capacity) {
        this.capacity = capacity;
        int i = capacity + 1;
        bindingTypes = new int[i];
        longBindings = new long[i];
        doubleBindings = new double[i];
        stringBindings = new String[i];
        blobBindings = new byte[i][];
    }

    // Once the pool holds more than 15 queries, drop the largest ones until 10 remain.
    private static void trimPool() {
        if (QUERY_POOL.size() > 15) {
            // With 16 pooled, this removes the 6 largest keys.
            int desiredSize = QUERY_POOL.size() - 10;
            Iterator<Integer> iterator = QUERY_POOL.descendingKeySet().iterator();

            while(desiredSize-- > 0) {
                iterator.next();
                iterator.remove();
            }
        }
    }

    @Override
    public void bindTo(SupportSQLiteProgram statement) {
        // Only indices 1 through argCount are replayed, so extra slots in a larger pooled query
        // are ignored.
        for(int index = 1; index <= argCount; ++index) {
            int b = bindingTypes[index];
            if (b == 1) {
                statement.bindNull(index);
            } else if (b == 2) {
                statement.bindLong(index, longBindings[index]);
            } else if (b == 3) {
                statement.bindDouble(index, doubleBindings[index]);
            } else if (b == 4) {
                statement.bindString(index, stringBindings[index]);
            } else if (b == 5) {
                statement.bindBlob(index, blobBindings[index]);
            }
        }

    }

    @Override
    public void bindNull(int index) {
        bindingTypes[index] = 1;
    }

    @Override
    public void bindLong(int index, long value) {
        bindingTypes[index] = 2;
        longBindings[index] = value;
    }

    @Override
    public void bindDouble(int index, double value) {
        bindingTypes[index] = 3;
        doubleBindings[index] = value;
    }

    @Override
    public void bindString(int index, String value) {
        bindingTypes[index] = 4;
        stringBindings[index] = value;
    }

    @Override
    public void bindBlob(int index, byte[] value) {
        bindingTypes[index] = 5;
        blobBindings[index] = value;
    }
}
