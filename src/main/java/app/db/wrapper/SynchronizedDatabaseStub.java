/*
 * Implements g6.c_2 and t5.c_2 without behaviour; a() returns null, close is synchronized, and
 * every other member throws a NullPointerException.
 */
package app.db.wrapper;

import g6.c_2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SynchronizedDatabaseStub implements c_2, t5.c_2 {

    @Override
    @NotNull
    public final c_2 a() {
        return null;
    }

    /**
     * Throwing here means no instance can be created, so the other members are unreachable through
     * normal construction.
     */
    public SynchronizedDatabaseStub() {
        throw null;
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
    public final synchronized void close() {
        throw null;
    }

    @Override // g6.c_2
    @NotNull
    public final g6.b_2 H0() {
        throw null;
    }
}
