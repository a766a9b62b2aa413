/*
 * Two-mode composable callback. One constructor captures a purchase state for a buy button, and
 * the other captures primary and secondary handlers for sheet dialog buttons. The $type set by
 * each constructor picks the branch in invoke, and $content holds whatever that mode needs and is
 * cast back when used.
 */
package com.cydario.avatar.presentation.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.cydario.avatar.model.PurchaseState;
import com.cydario.utils_ui.compose.dialog.SheetDialogs;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class AvatarDialogUpdater implements Function2 {
    // 0: buy button, 1: sheet dialog buttons
    public final int $type;
    /**
     * Holds a PurchaseState in mode 0 and the secondary Function0 in mode 1. The casts in invoke
     * rely on $type matching what was stored here, or they throw ClassCastException.
     */
    public final Object $content;
    public final Modifier $modifier;
    public final Function0 $onPrimary;
    public final int $$changed;

    public AvatarDialogUpdater(PurchaseState purchaseState, Modifier modifier, Function0 onPrimary, int changed) {
        this.$type = 0;
        this.$content = purchaseState;
        this.$modifier = modifier;
        this.$onPrimary = onPrimary;
        this.$$changed = changed;
    }

    public AvatarDialogUpdater(Function0 onPrimary, Function0 onSecondary, Modifier modifier, int changed) {
        this.$type = 1;
        this.$onPrimary = onPrimary;
        this.$content = onSecondary;
        this.$modifier = modifier;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Any $type other than 0 falls to the dialog-buttons branch.
        switch (this.$type) {
            case 0:
                {
                    PurchaseState dialogState = (PurchaseState) this.$content;
                    Composer composer = (Composer) obj;
                    ((Number) obj2).intValue();
                    // The stored change flags are passed to the callee as they are, with no
                    // adjustment.
                    return PurchaseComposablesKt.BuyButton(this.$$changed, composer, this.$modifier, dialogState, this.$onPrimary);
                }
            default:
                {
                    Function0 onSecondary = (Function0) this.$content;
                    Composer composer = (Composer) obj;
                    ((Number) obj2).intValue();
                    return SheetDialogs.DialogButtons(this.$$changed, composer, this.$modifier, this.$onPrimary, onSecondary);
                }
        }
    }
}
