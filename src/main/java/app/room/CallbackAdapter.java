/*
 * Kotlin one-argument function that casts its argument to sqlite.SqlDatabase and returns
 * DatabaseTracker.onDatabase for the stored tracker and that database.
 */
package app.room;

import kotlin.jvm.functions.Function1;

public final class CallbackAdapter implements Function1 {
    public final DatabaseTracker owner;

    public CallbackAdapter(DatabaseTracker tracker) {
        this.owner = tracker;
    }

    @Override
    public final Object invoke(Object p0) {
        return DatabaseTracker.onDatabase(this.owner, (sqlite.SqlDatabase) p0);
    }
}
