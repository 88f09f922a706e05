/*
 * Inserts entities through the statement SharedStatement lends out: acquire gets it, the
 * subclass's bind writes one entity's values, and executeInsert runs it. release sits in finally,
 * so a failing bind or insert still frees the cached statement for the next caller.
 */
package app.db.room;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public abstract class EntityInsertAdapter<T> extends SharedStatement {
    public EntityInsertAdapter(RoomDatabase database) {
        super(database);
    }

    protected abstract void bind(SupportSQLiteStatement statement, T entity);

    public final void insert(T entity) {
        SupportSQLiteStatement statement = acquire();
        try {
            bind(statement, entity);
            statement.executeInsert();
        } finally {
            release(statement);
        }
    }

    /**
     * An empty array inserts nothing; if one element fails, the loop stops there and nothing here
     * undoes rows inserted earlier in it.
     */
    public final void insertAll(T[] entities) {
        SupportSQLiteStatement statement = acquire();
        try {
            for (T entity : entities) {
                bind(statement, entity);
                statement.executeInsert();
            }
        } finally {
            release(statement);
        }
    }
}
