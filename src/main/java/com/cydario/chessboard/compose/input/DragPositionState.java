package com.cydario.chessboard.compose.input;

import androidx.compose.runtime.h4_2;
import androidx.compose.runtime.j4_2;
import androidx.compose.runtime.y1_2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Holds the drag position in a state holder that starts as null.
 */
public final class DragPositionState {
    @NotNull
    private final y1_2 positionState = j4_2.e(null);

    @Nullable
    public final r1.d_2 getDragPosition() {
        return (r1.d_2) ((h4_2) this.positionState).getValue();
    }

    public final void setDragPosition(@Nullable r1.d_2 offset) {
        ((h4_2) this.positionState).setValue(offset);
    }
}
