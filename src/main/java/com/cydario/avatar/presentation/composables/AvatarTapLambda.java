/*
 * Zero-argument click callback that passes the captured shop item to onClick and returns Unit.
 */
package com.cydario.avatar.presentation.composables;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import com.cydario.avatar.model.AvatarShopDisplayItem;

public final class AvatarTapLambda implements Function0 {
    public final Function1 onClick;
    public final AvatarShopDisplayItem item;

    public AvatarTapLambda(Function1 function1, AvatarShopDisplayItem avatarShopDisplayItem) {
        this.onClick = function1;
        this.item = avatarShopDisplayItem;
    }

    @Override
    public final Object invoke() {
        this.onClick.invoke(this.item);
        return Unit.INSTANCE;
    }
}
