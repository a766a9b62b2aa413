/*
 * Captures a PieceType, a modifier and an int mask, and on invoke hands them with the given
 * Composer to QuickAnalysisScreenKt.MascotPreview, returning its result.
 */
package com.cydario.gamereview.quick;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.cydario.utils.coach.PieceType;

import kotlin.jvm.functions.Function2;

public final class QuickCoachRecomposer implements Function2 {
    public final PieceType coachState;
    public final Modifier modifier;
    public final int flags;

    public QuickCoachRecomposer(PieceType quickAnalysisViewModelState, Modifier modifier2, int context) {
        this.coachState = quickAnalysisViewModelState;
        this.modifier = modifier2;
        this.flags = context;
    }

    @Override
    public final Object invoke(Object modifier, Object flagsHelper) {
        return QuickAnalysisScreenKt.MascotPreview(this.flags, (Composer) modifier, this.modifier, this.coachState);
    }
}
