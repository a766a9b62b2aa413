/*
 * A contract for a store: it lists items and checks keys synchronously, while fetchText and
 * saveAll take an extra vh.a_2 argument and return a nullable Object.
 */
package app.transfer;

import java.io.FileNotFoundException;
import java.util.List;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import vh.a_2;

public interface FileStore {

    @NotNull
    List<Object> listItems();

    @Nullable
    Object fetchText(@NotNull Object obj, @NotNull a_2<? super String> continuation);

    @Nullable
    Object saveAll(@NotNull a_2<? super Unit> continuation) throws FileNotFoundException;

    boolean hasEntry(@NotNull String key);

}
