/*
 * Captures a purchase state, a selected flag, a modifier and a flags int. On invoke it forwards
 * them with the cast Composer to AvatarItemComposablesKt.purchaseIconContent and returns that
 * call's result, dropping the Integer second argument.
 */
package com.cydario.avatar.presentation.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.cydario.avatar.model.PurchaseState;

import kotlin.jvm.functions.Function2;

public final class AvatarItemLambda implements Function2 {
    public final PurchaseState purchaseState;
    public final boolean selected;
    public final Modifier modifier;
    public final int changed;

    public AvatarItemLambda(PurchaseState purchaseState, boolean selected, Modifier modifier, int i) {
        this.purchaseState = purchaseState;
        this.selected = selected;
        this.modifier = modifier;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The argument order here differs from the constructor: changed comes first, then
        // composer, modifier, purchaseState and selected.
        return AvatarItemComposablesKt.purchaseIconContent(this.changed, composer, this.modifier, this.purchaseState, this.selected);
    }
}
