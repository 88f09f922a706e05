/*
 * Caches one compiled statement, built lazily from the subclass's createQuery, and lends it to one
 * caller at a time, tracked by the running flag. acquire claims the flag atomically, and callers
 * arriving while it is taken get a freshly compiled statement instead. Every acquired statement
 * must be passed to release, which frees the flag only for the cached one.
 */
package app.db.room;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class SharedStatement {
    private final RoomDatabase database;
    private volatile SupportSQLiteStatement stmt;
    public SharedStatement(RoomDatabase database) {
        this.database = database;
    }

    private SupportSQLiteStatement createNewStatement() {
        return database.compileStatement(createQuery());
    }

    // Hands out the cached statement only to the caller that claimed it; others get a fresh one
    private SupportSQLiteStatement getStatement(boolean canUseCached) {
        // Only the flag holder takes this branch, so at most one caller at a time can create the
        // cached statement.
        if (canUseCached) {
            if (this.stmt == null) {
                this.stmt = createNewStatement();
            }
            return this.stmt;
        }
        return createNewStatement();
    }

    public SupportSQLiteStatement acquire() {
        assertNotMainThread();
        return getStatement(this.running.compareAndSet(false, true));
    }

    protected void assertNotMainThread() {
        this.database.assertNotMainThread();
    }

    protected abstract String createQuery();

    public void release(SupportSQLiteStatement statement) {
        if (statement == this.stmt) {
            this.running.set(false);
        }
    }

    private final AtomicBoolean running = new AtomicBoolean(false);
}
