/*
 * Select action that passes one captured shop display item to the select handler each time it
 * runs.
 */
package com.cydario.avatar.presentation.composables;

import com.cydario.avatar.model.AvatarShopDisplayItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ItemSelectAction implements Function0 {
    public final Function1 $onSelect;
    public final AvatarShopDisplayItem $item;

    public ItemSelectAction(Function1 onSelect, AvatarShopDisplayItem avatarShopDisplayItem) {
        this.$onSelect = onSelect;
        this.$item = avatarShopDisplayItem;
    }

    @Override
    public final Object invoke() {
        // The same item instance is handed over on every invocation.
        this.$onSelect.invoke(this.$item);
        return Unit.INSTANCE;
    }
}
