package app.db.room;

import androidx.room.RoomDatabase;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Shares one lazily compiled statement among callers; running marks it as in use.
 */
public abstract class SharedStatement {
    private final RoomDatabase database;
    private volatile sqlite.CompiledStatement stmt;
    public SharedStatement(RoomDatabase database) {
        this.database = database;
    }

    private sqlite.CompiledStatement createNewStatement() {
        return database.compileStatement(createQuery());
    }

    // Hands out the cached statement only to the caller that claimed it; others get a fresh one
    private sqlite.CompiledStatement getStatement(boolean canUseCached) {
        if (canUseCached) {
            if (this.stmt == null) {
                this.stmt = createNewStatement();
            }
            return this.stmt;
        }
        return createNewStatement();
    }

    public sqlite.CompiledStatement acquire() {
        assertNotMainThread();
        // compareAndSet lets only one caller claim the cached statement; callers arriving while it
        // is held compile their own.
        return getStatement(this.running.compareAndSet(false, true));
    }

    protected void assertNotMainThread() {
        this.database.c();
    }

    protected abstract String createQuery();

    public void release(sqlite.CompiledStatement statement) {
        // Only releasing the cached statement clears the flag; a freshly compiled one leaves it
        // set.
        if (statement == this.stmt) {
            this.running.set(false);
        }
    }

    private final AtomicBoolean running = new AtomicBoolean(false);
}
