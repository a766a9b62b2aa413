/*
 * Value type with no fields whose equality, hash and text use only the fixed constants 2.0 and
 * 1.05, so any two instances are equal.
 */
package com.cydario.chessboard.compose.anim;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DragGeometry {
    @Override
    public final boolean equals(@Nullable Object other) {
        // Both float comparisons are between identical constants and always hold, so equality
        // reduces to a type check.
        return this == other || other instanceof DragGeometry && Float.compare(2.0F, 2.0F) == 0
                && Float.compare(1.05F, 1.05F) == 0;
    }

    @Override
    public final int hashCode() {
        int result = Float.hashCode(2.0F) * 31;
        return Float.hashCode(1.05F) + result;
    }

    @Override
    @NotNull
    public final String toString() {
        return "DragGeometry(magnification=2.0, anchorRatio=1.05)";
    }
}
