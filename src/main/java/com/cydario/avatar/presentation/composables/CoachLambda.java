/*
 * Stores a PieceType, a Modifier, a CoachAnimationState, an enabled flag and a click handler. When
 * invoked with a Composer and a change mask, it passes them in that order to
 * CoachAnimationKt.CoachSelector and returns Unit.
 */
package com.cydario.avatar.presentation.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.cydario.utils.coach.PieceType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class CoachLambda implements Function2 {
    public final PieceType coach;
    public final Modifier modifier;
    public final CoachAnimationState state;
    public final boolean enabled;
    public final Function0 onClick;

    public CoachLambda(PieceType pieceType, Modifier modifier, CoachAnimationState coachAnimationState, boolean enabled, Function0 onClick, int flags) {
        this.coach = pieceType;
        this.modifier = modifier;
        this.state = coachAnimationState;
        this.enabled = enabled;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // The mask sent on is always updateChangedFlags(1), computed from a constant rather than
        // any stored value, so every invocation of any instance passes the same mask.
        int changed = RecomposeScopeImplKt.updateChangedFlags(1);
        CoachAnimationKt.CoachSelector(this.coach, this.modifier, this.state, this.enabled, this.onClick, composer, changed);
        return Unit.INSTANCE;
    }
}
