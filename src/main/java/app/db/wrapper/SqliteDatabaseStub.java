/*
 * Implements both g6.c_2 and t5.c_2 with no working behaviour: a() returns null and every other
 * member throws a NullPointerException through throw null.
 */
package app.db.wrapper;

import g6.c_2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SqliteDatabaseStub implements c_2, t5.c_2 {

    @Override
    @NotNull
    public final c_2 a() {
        return null;
    }

    @Override // g6.c_2
    public final void setWriteAheadLoggingEnabled(boolean enabled) {
        throw null;
    }

    @Override // g6.c_2
    @Nullable
    public final String getDatabaseName() {
        throw null;
    }

    @Override // g6.c_2
    public final void close() {
        throw null;
    }

    @Override // g6.c_2
    @NotNull
    public final g6.b_2 H0() {
        throw null;
    }
}
