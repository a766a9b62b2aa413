/*
 * Captures a shop state, a modifier and an item callback, and replays
 * AvatarItemListKt.AvatarItemList with them as a two-argument composer function. invoke always
 * derives its flag from the constant 1, independent of the constructor arguments.
 */
package com.cydario.avatar.presentation;

import androidx.compose.runtime.a3_2;

import com.cydario.avatar.model.AvatarShopState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AvatarPreviewLambda2 implements Function2 {
    public final AvatarShopState shopState;
    public final androidx.compose.ui.d_2 modifier;
    public final Function1 onItemAction;

    public AvatarPreviewLambda2(AvatarShopState shopState, androidx.compose.ui.d_2 modifier, Function1 onItemAction, int changed) {
        this.shopState = shopState;
        this.modifier = modifier;
        this.onItemAction = onItemAction;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) composerObject;
        ((Integer) changedObject).intValue();
        // No captured flag is combined in here, so the value passed is the same on every call,
        // whatever flag int the caller supplied.
        int updatedChanged = a3_2.a(1);
        AvatarItemListKt.AvatarItemList(this.shopState, this.modifier, this.onItemAction, composer, updatedChanged);
        return Unit.INSTANCE;
    }
}
