/*
 * Holds a single method, and every call to dispatch ends by throwing a NullPointerException
 * through throw null.
 */
package app.transfer;

import model.ArrowDirection;
import model.EquipChessboardThemeRequest;

import org.jetbrains.annotations.NotNull;

public final class Dispatcher {

    public final void dispatch(@NotNull EquipChessboardThemeRequest request, @NotNull ArrowDirection direction) {
        throw null;
    }

}
