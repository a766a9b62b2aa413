/*
 * Two-mode composable callback over an earned count and a required count. Mode 0 draws the
 * stars-required message, and mode 1 draws a progress row. The constructor used sets $type, and
 * invoke branches on it.
 */
package com.cydario.avatar.presentation.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.cydario.puzzles.presentation.worldmap.ProgressStepsDrawer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AvatarRowUpdater implements Function2 {
    // 0: stars required message, 1: progress row
    public final int $type;
    public final int $earned;
    public final int $required;
    public final Modifier $modifier;

    /**
     * Four-argument form: selects mode 1, the progress row.
     */
    public AvatarRowUpdater(int earned, int required, int changed, Modifier modifier) {
        this.$type = 1;
        this.$earned = earned;
        this.$required = required;
        this.$modifier = modifier;
    }

    /**
     * Three-argument form: selects mode 0, the stars-required message.
     */
    public AvatarRowUpdater(int earned, int required, Modifier modifier) {
        this.$type = 0;
        this.$earned = earned;
        this.$modifier = modifier;
        this.$required = required;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int type = this.$type;
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Any $type other than 0 draws the progress row.
        switch (type) {
            case 0:
                return PurchaseComposablesKt.StarsRequiredMessage(this.$earned, this.$required, composer, this.$modifier);
            default:
                {
                    // The progress row gets the constant 1 passed through updateChangedFlags. The
                    // earned and required counts are passed in the same order to both callees.
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                    ProgressStepsDrawer.ProgressRow(this.$earned, this.$required, updateChangedFlags, composer, this.$modifier);
                    return Unit.INSTANCE;
                }
        }
    }
}
