/*
 * Composable callback that redraws the coach selection screen for a captured coach type and
 * modifier.
 */
package com.cydario.avatar.presentation.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.cydario.utils.coach.PieceType;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CoachBadgeUpdater implements Function2 {
    public final PieceType $coach;
    public final Modifier $modifier;

    public CoachBadgeUpdater(PieceType pieceType, Modifier modifier, int changed) {
        this.$coach = pieceType;
        this.$modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The flags come first, as the constant 49 passed through updateChangedFlags. The
        // composer, modifier and coach follow.
        CoachSelectionKt.CoachSelectionScreen(RecomposeScopeImplKt.updateChangedFlags(49), composer, this.$modifier, this.$coach);
        return Unit.INSTANCE;
    }
}
