/*
 * Holds three Rect bounds in Compose snapshot state, so composables that read them recompose when
 * they change; each stays null until its element is laid out. The positioning callbacks convert
 * layout coordinates to bounds in the root and store them, so all three rects share one coordinate
 * space and can be compared or drawn together. Mapping: previous-world label fills focusedPuzzle,
 * next-world label fills selectedPuzzle, badge fills hoveredPuzzle.
 */
package com.cydario.puzzles.presentation.worldmap;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.layout.LayoutCoordinatesKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PuzzleSelectionState {

    /**
     * Structural equality means setting a Rect equal to the current one does not invalidate
     * readers.
     */
    @NotNull
    private final MutableState<Rect> focusedPuzzle = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());

    @NotNull
    private final MutableState<Rect> hoveredPuzzle = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());

    @NotNull
    private final MutableState<Rect> selectedPuzzle = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());

    @Nullable
    public final Rect getFocusedPuzzle() {
        return this.focusedPuzzle.getValue();
    }

    @Nullable
    public final Rect getHoveredPuzzle() {
        return this.hoveredPuzzle.getValue();
    }

    @Nullable
    public final Rect getSelectedPuzzle() {
        return this.selectedPuzzle.getValue();
    }

    /**
     * Passing null clears the bounds; readers then see no focused element.
     */
    public final void setFocusedPuzzle(@Nullable Rect puzzle) {
        this.focusedPuzzle.setValue(puzzle);
    }

    public final void setHoveredPuzzle(@Nullable Rect puzzle) {
        this.hoveredPuzzle.setValue(puzzle);
    }

    public final void setSelectedPuzzle(@Nullable Rect puzzle) {
        this.selectedPuzzle.setValue(puzzle);
    }

    /** The label of the world below the map: its bounds in the root become the focused puzzle. */
    public final void onPreviousWorldPositioned(@NotNull LayoutCoordinates coordinates) {
        // boundsInRoot clips to the root, so a label partly off screen stores only its visible
        // part.
        setFocusedPuzzle(LayoutCoordinatesKt.boundsInRoot(coordinates));
    }

    /** The label of the world above the map: the portal grows from these bounds. */
    public final void onNextWorldPositioned(@NotNull LayoutCoordinates coordinates) {
        setSelectedPuzzle(LayoutCoordinatesKt.boundsInRoot(coordinates));
    }

    /** The lap badge's bounds in the root. */
    public final void onBadgePositioned(@NotNull LayoutCoordinates coordinates) {
        setHoveredPuzzle(LayoutCoordinatesKt.boundsInRoot(coordinates));
    }
}
