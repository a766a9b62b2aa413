/*
 * Stores the current drag position as nullable Compose state, with null when no position is set.
 * Writes are compared by structural equality, so setting an Offset equal to the current one does
 * not register as a change.
 */
package com.cydario.chessboard.compose.input;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.ui.geometry.Offset;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DragPositionState {
    @NotNull
    private final MutableState<Offset> positionState = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());

    @Nullable
    public final Offset getDragPosition() {
        return this.positionState.getValue();
    }

    public final void setDragPosition(@Nullable Offset offset) {
        this.positionState.setValue(offset);
    }
}
