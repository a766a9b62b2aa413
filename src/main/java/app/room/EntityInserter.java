/*
 * Inserts one entity per call by binding it onto a statement borrowed from SharedStatement.
 */
package app.room;

import org.jetbrains.annotations.NotNull;

@annotations.AdapterMarker
public abstract class EntityInserter<T> extends SharedStatement {
    public EntityInserter(Database database) {
        super(database);
    }

    protected abstract void bind(@NotNull sqlite.Statement statement, T entity);

    /**
     * Release sits in finally, so the acquired statement is returned even when bind or
     * executeInsert throws.
     */
    public final void insert(T entity) {
        sqlite.Statement stmt = acquire();
        try {
            bind(stmt, entity);
            stmt.executeInsert();
        } finally {
            release(stmt);
        }
    }
}
