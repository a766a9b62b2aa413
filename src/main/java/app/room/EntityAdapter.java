/*
 * Generic entity adapter base built on SharedStatement for a given Database.
 */
package app.room;

@annotations.AdapterMarker
public abstract class EntityAdapter<T> extends SharedStatement {
    public EntityAdapter(Database database) {
        super(database);
    }
}
