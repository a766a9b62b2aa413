/*
 * Replays a CoachSelectionKt.showCoachSelector call with a stored PieceType, enabled flag,
 * Modifier and click handler when invoked with a Composer and a change mask, and returns the
 * callee's result.
 */
package com.cydario.avatar.presentation.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.cydario.utils.coach.PieceType;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class CoachContentLambda implements Function2 {
    public final PieceType coach;
    public final boolean enabled;
    public final Modifier modifier;
    public final Function0 onClick;
    public final int flags;

    public CoachContentLambda(PieceType pieceType, boolean enabled, Modifier modifier, Function0 onClick, int flags) {
        this.coach = pieceType;
        this.enabled = enabled;
        this.modifier = modifier;
        this.onClick = onClick;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // Flags are passed first and as stored, with no bit-0 update. The callee's order is
        // modifier, coach, onClick, enabled, which differs from the constructor's.
        return CoachSelectionKt.showCoachSelector(this.flags, composer, this.modifier, this.coach, this.onClick, this.enabled);
    }
}
