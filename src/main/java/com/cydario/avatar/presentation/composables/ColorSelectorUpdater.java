/*
 * Composable callback that redraws the coach selection sheet with a captured visibility flag and
 * dismiss handler.
 */
package com.cydario.avatar.presentation.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ColorSelectorUpdater implements Function2 {
    public final boolean $visible;
    public final Function0 $onDismiss;

    /**
     * Only visible and onDismiss are kept; invoke passes the constant 1 through updateChangedFlags
     * as the flags.
     */
    public ColorSelectorUpdater(boolean visible, Function0 onDismiss, int changed) {
        this.$visible = visible;
        this.$onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The callee takes visible and onDismiss first, then composer and flags.
        CoachSelectionSheetKt.CoachSelectionSheet(this.$visible, this.$onDismiss, composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
