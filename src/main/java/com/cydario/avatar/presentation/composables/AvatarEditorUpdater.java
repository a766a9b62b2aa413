/*
 * Composable callback that redraws the purchase-state content from a captured purchase state,
 * modifier, action handler and dismiss handler, forwarding the stored change flags after adjusting
 * them.
 */
package com.cydario.avatar.presentation.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.cydario.avatar.model.PurchaseState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AvatarEditorUpdater implements Function2 {
    public final PurchaseState $purchaseState;
    public final Modifier $modifier;
    public final Function1 $onAction;
    public final Function0 $onDismiss;
    public final int $$changed;

    public AvatarEditorUpdater(PurchaseState purchaseState, Modifier modifier, Function1 onAction, Function0 onDismiss, int changed) {
        this.$purchaseState = purchaseState;
        this.$modifier = modifier;
        this.$onAction = onAction;
        this.$onDismiss = onDismiss;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The stored flags are OR-ed with 1, which sets their lowest bit, and then passed through
        // updateChangedFlags. For stored flags 4, the call receives updateChangedFlags(5); for 5
        // it is the same, because the bit is already set.
        PurchaseComposablesKt.PurchaseStateContent(this.$purchaseState, this.$modifier, this.$onAction, this.$onDismiss, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
