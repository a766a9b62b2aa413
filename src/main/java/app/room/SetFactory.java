/*
 * Factory offering createSet, which maps table names to a StringSetProvider, and reset.
 */
package app.room;

import org.jetbrains.annotations.NotNull;

public final class SetFactory {
    @NotNull
    public final StringSetProvider createSet(@NotNull String[] names) {
        throw null;
    }

    public final void reset() {
        throw null;
    }
}
