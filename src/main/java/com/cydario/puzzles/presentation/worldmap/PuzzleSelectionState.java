package com.cydario.puzzles.presentation.worldmap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Holds the focused, hovered and selected puzzles in three separate state holders. Each starts at
 * null, and setting one never changes the others.
 */
public final class PuzzleSelectionState {

    @NotNull
    private final androidx.compose.runtime.y1_2 focusedPuzzle = androidx.compose.runtime.j4_2.e(null);

    @NotNull
    private final androidx.compose.runtime.y1_2 hoveredPuzzle = androidx.compose.runtime.j4_2.e(null);

    @NotNull
    private final androidx.compose.runtime.y1_2 selectedPuzzle = androidx.compose.runtime.j4_2.e(null);

    @Nullable
    public final r1.f_2 getFocusedPuzzle() {
        // Casts the holder to h4_2 before reading it. A holder of another type would throw
        // ClassCastException.
        return (r1.f_2) ((androidx.compose.runtime.h4_2) this.focusedPuzzle).getValue();
    }

    @Nullable
    public final r1.f_2 getHoveredPuzzle() {
        return (r1.f_2) ((androidx.compose.runtime.h4_2) this.hoveredPuzzle).getValue();
    }

    @Nullable
    public final r1.f_2 getSelectedPuzzle() {
        return (r1.f_2) ((androidx.compose.runtime.h4_2) this.selectedPuzzle).getValue();
    }

    public final void setFocusedPuzzle(@Nullable r1.f_2 puzzle) {
        ((androidx.compose.runtime.h4_2) this.focusedPuzzle).setValue(puzzle);
    }

    public final void setHoveredPuzzle(@Nullable r1.f_2 puzzle) {
        ((androidx.compose.runtime.h4_2) this.hoveredPuzzle).setValue(puzzle);
    }

    public final void setSelectedPuzzle(@Nullable r1.f_2 puzzle) {
        ((androidx.compose.runtime.h4_2) this.selectedPuzzle).setValue(puzzle);
    }
}
