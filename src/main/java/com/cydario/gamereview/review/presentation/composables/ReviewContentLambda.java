/*
 * Holds the inputs of the review scaffold: screen state, coach animation state, board theme
 * source, sound player, event callback and change flags. When Compose invokes it, it passes them
 * with the composer to GameReviewScreenKt.GameReviewScaffoldUpdate and returns that result,
 * ignoring the flag value the caller supplies.
 */
package com.cydario.gamereview.review.presentation.composables;

import androidx.compose.runtime.Composer;

import com.cydario.avatar.presentation.composables.CoachAnimationState;
import com.cydario.chessboard.theme.ChessboardThemeSource;
import com.cydario.gamereview.review.model.ReviewScreenState;
import com.cydario.utils.interfaces.SoundPlayer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ReviewContentLambda implements Function2 {
    public final CoachAnimationState $coachState;
    public final int $$changed;
    public final Function1 $onEvent;
    /**
     * Board theme source, passed to the scaffold right after the coach state.
     */
    public final ChessboardThemeSource $path;
    public final ReviewScreenState $state;
    public final SoundPlayer $vfxHandler;

    public ReviewContentLambda(ReviewScreenState state, CoachAnimationState coachState, ChessboardThemeSource path,
            SoundPlayer vfxHandler, Function1 onEvent, int changed) {
        this.$state = state;
        this.$coachState = coachState;
        this.$path = path;
        this.$vfxHandler = vfxHandler;
        this.$onEvent = onEvent;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // The captured flags go first and the event callback last, the order
        // GameReviewScaffoldUpdate expects.
        return GameReviewScreenKt.GameReviewScaffoldUpdate(this.$$changed, composer, this.$coachState, this.$path, this.$state, this.$vfxHandler, this.$onEvent);
    }
}
