/*
 * Captures the arguments of one QuickAnalysisScreen call, namely the ready state, the PieceType,
 * the modifier and a changed mask, and replays it with a new Composer; invoke returns Unit and
 * ignores its second argument.
 */
package com.cydario.gamereview.quick;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.cydario.utils.coach.PieceType;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Restarts QuickAnalysisScreen with the captured arguments on recomposition.
public final class QuickAnalysisContentRecomposer implements Function2 {
    public final PieceType coachState;
    public final int flags;
    public final Modifier modifier;
    public final QuickAnalysisState.Ready ready;

    /**
     * The PieceType argument is stored as coachState and the last int as flags.
     */
    public QuickAnalysisContentRecomposer(QuickAnalysisState.Ready quickAnalysisStateReady, PieceType quickAnalysisViewModelState, Modifier modifier2, int context) {
        this.ready = quickAnalysisStateReady;
        this.coachState = quickAnalysisViewModelState;
        this.modifier = modifier2;
        this.flags = context;
    }

    @Override
    public final Object invoke(Object modifier, Object flagsHelper) {
        // The captured mask gets bit 1 set and passes through updateChangedFlags before it becomes
        // the changed argument.
        int i = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        QuickAnalysisScreenKt.QuickAnalysisScreen(this.ready, this.coachState, this.modifier, (Composer) modifier, i);
        return Unit.INSTANCE;
    }
}
