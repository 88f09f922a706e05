/*
 * Pools reusable query objects that store SQL text plus typed argument values and copy those
 * values onto a real statement in bindTo. obtain takes the smallest pooled query with room for the
 * requested argument count or builds one, callers fill it through the bind methods, and release
 * puts it back keyed by its capacity. Each index keeps a type code plus a value in the array for
 * that type, and bindTo reads the pair for indexes 1 to argCount. Every pool access in this class
 * happens while holding the lock on the shared TreeMap.
 */
package app.db.room;

import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteQuery;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public class RoomQuery implements SupportSQLiteQuery, SupportSQLiteProgram {
    /**
     * Keyed by capacity, so it holds at most one query per capacity; put in release replaces any
     * query already stored under the same key.
     */
    static final TreeMap<Integer, RoomQuery> queryPool = new TreeMap<>();
    private volatile String sql;

    final int capacity;
    final long[] longBindings;
    final byte[][] blobBindings;
    // Kind of value bound per index: 1 null, 2 long, 3 double, 4 string, 5 blob
    private final int[] bindingTypes;
    final double[] doubleBindings;

    final String[] stringBindings;
    /**
     * Number of placeholders in the current SQL, which may be below capacity, e.g. a capacity-5
     * query reused for 3 arguments; bindTo reads only indexes 1 to argCount.
     */
    int argCount;

    private RoomQuery(int capacity) {
        this.capacity = capacity;
        // One extra slot because binding indexes start at 1 and slot 0 is never read; a capacity
        // of 3 gives arrays of length 4 covering indexes 1 to 3.
        int size = capacity + 1;
        this.bindingTypes = new int[size];
        this.longBindings = new long[size];
        this.doubleBindings = new double[size];
        this.stringBindings = new String[size];
        this.blobBindings = new byte[size][];
    }

    /**
     * Takes the smallest pooled query whose capacity is at least argCount, e.g. a request for 3 with
     * capacities 2 and 5 pooled gets the 5. The entry is removed from the pool, so two callers
     * never hold it at once.
     */
    public static RoomQuery obtain(String query, int argCount) {
        synchronized (queryPool) {
            Map.Entry<Integer, RoomQuery> ceilingEntry = queryPool.ceilingEntry(argCount);
            if (ceilingEntry != null) {
                queryPool.remove(ceilingEntry.getKey());
                RoomQuery value = ceilingEntry.getValue();
                value.init(query, argCount);
                return value;
            }
        }
        // Reached outside the lock when nothing pooled is large enough; the new query's capacity
        // equals argCount exactly.
        RoomQuery roomQuery = new RoomQuery(argCount);
        roomQuery.init(query, argCount);
        return roomQuery;
    }

    // Once the pool holds more than 15 queries, drops the largest ones until 10 remain
    private static void trimPool() {
        // Example: after a release leaves 16 entries, size becomes 6 and the descending iterator
        // removes the 6 largest capacities, leaving 10; at 15 or fewer nothing is dropped.
        if (queryPool.size() > 15) {
            int size = queryPool.size() - 10;
            Iterator<Integer> it = queryPool.descendingKeySet().iterator();
            while (true) {
                int i = size - 1;
                if (size <= 0) {
                    return;
                }
                it.next();
                it.remove();
                size = i;
            }
        }
    }

    @Override
    public void bindBlob(int index, byte[] value) {
        // Each bind sets the type code and the matching value together; an index above capacity
        // throws ArrayIndexOutOfBoundsException.
        this.bindingTypes[index] = 5;
        this.blobBindings[index] = value;
    }

    @Override
    public void bindDouble(int index, double value) {
        this.bindingTypes[index] = 3;
        this.doubleBindings[index] = value;
    }

    @Override
    public void bindLong(int index, long value) {
        this.bindingTypes[index] = 2;
        this.longBindings[index] = value;
    }

    @Override
    public void bindNull(int index) {
        // Only the type code changes; the old value stays in its array, but bindTo ignores it.
        this.bindingTypes[index] = 1;
    }

    @Override
    public void bindString(int index, String value) {
        this.bindingTypes[index] = 4;
        this.stringBindings[index] = value;
    }

    @Override
    public String getSql() {
        return this.sql;
    }

    /**
     * Does nothing; a query returns to the pool only through release.
     */
    @Override
    public void close() {
    }

    @Override
    public void clearBindings() {
        // Resets every code to the null code, so unbound indexes bind NULL; the long and double
        // arrays are left as they are because the null code hides them.
        Arrays.fill(this.bindingTypes, 1);
        Arrays.fill(this.stringBindings, null);
        Arrays.fill(this.blobBindings, null);
        this.sql = null;
    }

    /**
     * Sets only the SQL and the count; values bound during the query's previous use remain until
     * they are overwritten or cleared.
     */
    void init(String query, int argCount) {
        this.sql = query;
        this.argCount = argCount;
    }

    @Override
    public void bindTo(SupportSQLiteProgram binder) {
        for (int i = 1; i <= this.argCount; i++) {
            // Code 0, the initial value of a slot that was never bound, matches no branch, so that
            // index gets no call at all.
            int type = this.bindingTypes[i];
            if (type == 1) {
                binder.bindNull(i);
            } else if (type == 2) {
                binder.bindLong(i, this.longBindings[i]);
            } else if (type == 3) {
                binder.bindDouble(i, this.doubleBindings[i]);
            } else if (type == 4) {
                binder.bindString(i, this.stringBindings[i]);
            } else if (type == 5) {
                binder.bindBlob(i, this.blobBindings[i]);
            }
        }
    }

    public void release() {
        synchronized (queryPool) {
            // The query must not be used after release, since the next obtain may hand the same
            // object to another caller.
            queryPool.put(this.capacity, this);
            trimPool();
        }
    }

    @Override
    public int getArgCount() {
        return this.argCount;
    }
}
