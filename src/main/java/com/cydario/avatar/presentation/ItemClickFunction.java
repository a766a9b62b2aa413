/*
 * Turns an item index into the item itself: invoke looks the index up in the captured shop state's
 * item list and passes the item to the wrapped callback.
 */
package com.cydario.avatar.presentation;

import com.cydario.avatar.model.AvatarShopState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ItemClickFunction implements Function1 {
    public final Function1 onItem;
    public final AvatarShopState shopState;

    public ItemClickFunction(Function1 onItem, AvatarShopState shopState) {
        this.onItem = onItem;
        this.shopState = shopState;
    }

    @Override
    public final Object invoke(Object index) {
        int intValue = (Integer) index;
        // The index is used without a bounds check here, and a null index throws while unboxing,
        // before onItem runs.
        this.onItem.invoke(this.shopState.getItems().get(intValue));
        return Unit.INSTANCE;
    }
}
