/*
 * Restarts the move navigation composable. The constructor captures the move list, pieces theme,
 * modifier, board spec, a dirty mask and the previous, next and move-selected callbacks, and
 * invoke hands them all with the given composer to ReviewComposablesKt.moveNavigation. Unlike the
 * sibling lambdas, it drops moveNavigation's result and always returns Unit.
 */
package com.cydario.gamereview.review.presentation.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.cydario.avatar.model.InGameBoardPiecesTheme;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class GameReviewScreenLambda implements Function2 {
    /**
     * Dirty mask from the first composition, forwarded unchanged as moveNavigation's first
     * argument.
     */
    public final int $$dirty0;
    public final BoardLayoutSpec $boardSpec;
    public final Modifier $modifier;
    public final Function0 $onNext;
    public final Function0 $onPrevious;
    public final Function1 $onMoveSelected;
    public final InGameBoardPiecesTheme $piecesTheme;
    public final List $moves;

    // The trailing changed argument is not kept; the restart always uses the default flags.
    public GameReviewScreenLambda(int dirty, List moves, InGameBoardPiecesTheme piecesTheme, Modifier modifier, BoardLayoutSpec boardSpec,
            Function0 onPrevious, Function0 onNext, Function1 onMoveSelected, int changed) {
        this.$$dirty0 = dirty;
        this.$moves = moves;
        this.$piecesTheme = piecesTheme;
        this.$modifier = modifier;
        this.$boardSpec = boardSpec;
        this.$onPrevious = onPrevious;
        this.$onNext = onNext;
        this.$onMoveSelected = onMoveSelected;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // The final flags come from updateChangedFlags(1) on every call, so the flags argument
        // passed to invoke never reaches moveNavigation.
        ReviewComposablesKt.moveNavigation(this.$$dirty0, this.$moves, this.$piecesTheme, this.$modifier, this.$boardSpec, this.$onPrevious, this.$onNext, this.$onMoveSelected, composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
