/*
 * Adds only a type parameter to SharedStatement; subclasses still supply createQuery.
 */
package app.db.room;

import androidx.room.RoomDatabase;

public abstract class EntityStatementBase<T> extends SharedStatement {
    public EntityStatementBase(RoomDatabase database) {
        super(database);
    }
}
