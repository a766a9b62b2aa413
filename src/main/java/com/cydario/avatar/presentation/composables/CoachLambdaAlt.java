/*
 * Defers a CoachAnimationKt.CoachAnimation call for one PieceType, Modifier and
 * CoachAnimationState until invoked with a Composer and a change mask, and returns Unit. Invoking
 * the same instance again replays the same stored arguments.
 */
package com.cydario.avatar.presentation.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.cydario.utils.coach.PieceType;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CoachLambdaAlt implements Function2 {
    public final PieceType coach;
    public final Modifier modifier;
    public final CoachAnimationState state;
    public final int flags;
    /**
     * Handed to CoachAnimation unchanged as the final argument.
     */
    public final int extraFlags;

    public CoachLambdaAlt(PieceType pieceType, Modifier modifier, CoachAnimationState coachAnimationState, int flags, int extraFlags) {
        this.coach = pieceType;
        this.modifier = modifier;
        this.state = coachAnimationState;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // Only flags gets bit 0 set and goes through updateChangedFlags, so flags 4 reaches the
        // callee as updateChangedFlags(5).
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        CoachAnimationKt.CoachAnimation(this.coach, this.modifier, this.state, composer, changed, this.extraFlags);
        return Unit.INSTANCE;
    }
}
