/*
 * Contract for anything that supplies a non-null sqlite.OpenHelper.
 */
package app.room;

import org.jetbrains.annotations.NotNull;

public interface DatabaseProvider {
    @NotNull
    sqlite.OpenHelper getOpenHelper();
}
