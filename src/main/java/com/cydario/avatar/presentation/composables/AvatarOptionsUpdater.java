/*
 * Composable callback that redraws one shop item from the captured item, wallet state, selection
 * and highlight flags, and the click, select and purchase handlers.
 */
package com.cydario.avatar.presentation.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.cydario.avatar.model.AvatarShopDisplayItem;
import com.cydario.avatar.model.UserWalletState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AvatarOptionsUpdater implements Function2 {
    public final AvatarShopDisplayItem $item;
    public final UserWalletState $wallet;
    public final boolean $selected;
    public final boolean $highlighted;
    public final Function1 $onItemClick;
    public final Function1 $onItemSelect;
    public final Function1 $onPurchase;

    /**
     * The three handlers are stored in click, select, purchase order, and invoke passes them to
     * the callee in that same order.
     */
    public AvatarOptionsUpdater(
            AvatarShopDisplayItem item,
            UserWalletState wallet,
            boolean selected,
            boolean highlighted,
            Function1 onItemClick,
            Function1 onItemSelect,
            Function1 onPurchase,
            int changed) {
        this.$item = item;
        this.$wallet = wallet;
        this.$selected = selected;
        this.$highlighted = highlighted;
        this.$onItemClick = onItemClick;
        this.$onItemSelect = onItemSelect;
        this.$onPurchase = onPurchase;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The flags argument is the constant 65 passed through updateChangedFlags, so it is the
        // same on every call.
        AvatarComposables.avatarItem(
                this.$item, this.$wallet, this.$selected, this.$highlighted, this.$onItemClick, this.$onItemSelect, this.$onPurchase, composer, RecomposeScopeImplKt.updateChangedFlags(65));
        return Unit.INSTANCE;
    }
}
