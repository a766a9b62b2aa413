/*
 * Re-invokes CoachAnimationKt.CoachAnimation with the captured piece type, modifier, animation
 * state and both flag ints. The Composer comes from the first argument, and the Integer second
 * argument is dropped.
 */
package com.cydario.avatar.presentation.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.a3_2;
import androidx.compose.ui.Modifier;

import com.cydario.utils.coach.PieceType;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CoachPieceAvatarLambda implements Function2 {
    public final PieceType pieceType;
    public final Modifier modifier;
    public final CoachAnimationState animationState;
    public final int changed;
    public final int defaults;

    public CoachPieceAvatarLambda(PieceType pieceType, Modifier modifier, CoachAnimationState coachAnimationState, int i, int i2) {
        this.pieceType = pieceType;
        this.modifier = modifier;
        this.animationState = coachAnimationState;
        this.changed = i;
        this.defaults = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Only changed is adjusted, with changed | 1 setting its lowest bit (for example, 2
        // becomes 3). defaults is passed through unchanged.
        int i = a3_2.a(this.changed | 1);
        CoachAnimationKt.CoachAnimation(this.pieceType, this.modifier, this.animationState, composer, i, this.defaults);
        return Unit.INSTANCE;
    }
}
