/*
 * Renders PortalTransitionOverlay.portalTransition from a stored phase, index, puzzle world,
 * selection state, click handler and modifier whenever it is invoked with a Composer, returning
 * Unit. All fields are set once in the constructor, so repeated invocations draw the same
 * transition inputs.
 */
package com.cydario.puzzles.presentation.worldmap;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class BoardSectionLambda implements Function2 {
    public final WorldMapPhase $state;
    public final int $index;
    public final PuzzleWorldMapViewModel.PuzzleWorld $puzzle;
    public final PuzzleSelectionState $colors;
    public final Function0 $onClick;
    public final Modifier $modifier;

    public BoardSectionLambda(WorldMapPhase worldMapPhase, int index, PuzzleWorldMapViewModel.PuzzleWorld puzzleWorld, PuzzleSelectionState puzzleSelectionState, Function0 onClick, Modifier modifier, int changed) {
        this.$state = worldMapPhase;
        this.$index = index;
        this.$puzzle = puzzleWorld;
        this.$colors = puzzleSelectionState;
        this.$onClick = onClick;
        this.$modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // 3073 is 1 + 1024 + 2048, the fixed value given to updateChangedFlags; the incoming
        // second argument is ignored.
        PortalTransitionOverlay.portalTransition(this.$state, this.$index, this.$puzzle, this.$colors, this.$onClick, this.$modifier, composer, RecomposeScopeImplKt.updateChangedFlags(3073));
        return Unit.INSTANCE;
    }
}
