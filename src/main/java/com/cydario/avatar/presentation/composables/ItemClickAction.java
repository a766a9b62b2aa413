/*
 * Click action that passes one captured shop display item to the click handler each time it runs.
 */
package com.cydario.avatar.presentation.composables;

import com.cydario.avatar.model.AvatarShopDisplayItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ItemClickAction implements Function0 {
    public final Function1 $onClick;
    public final AvatarShopDisplayItem $item;

    public ItemClickAction(Function1 onClick, AvatarShopDisplayItem avatarShopDisplayItem) {
        this.$onClick = onClick;
        this.$item = avatarShopDisplayItem;
    }

    @Override
    public final Object invoke() {
        // The same item instance is handed over on every invocation.
        this.$onClick.invoke(this.$item);
        return Unit.INSTANCE;
    }
}
