/*
 * Composable callback that redraws the selected-coach button from a captured coach, modifier,
 * background color and click handler, forwarding change and default flags.
 */
package com.cydario.avatar.presentation.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.cydario.utils.coach.PieceType;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CoachAvatarUpdater implements Function2 {
    public final PieceType $coach;
    public final Modifier $modifier;
    /**
     * Color stored as a long and passed to the button unchanged.
     */
    public final long $backgroundColor;
    public final Function1 $onClick;
    public final int $$changed;
    public final int $$default;

    public CoachAvatarUpdater(PieceType pieceType, Modifier modifier, long backgroundColor, Function1 onClick, int changed, int defaults) {
        this.$coach = pieceType;
        this.$modifier = modifier;
        this.$backgroundColor = backgroundColor;
        this.$onClick = onClick;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The change flags are OR-ed with 1 and passed through updateChangedFlags; stored flags 0
        // become updateChangedFlags(1). The default flags are passed as they are.
        CoachSelectionKt.SelectedCoachButton(this.$coach, this.$modifier, this.$backgroundColor, this.$onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default);
        return Unit.INSTANCE;
    }
}
