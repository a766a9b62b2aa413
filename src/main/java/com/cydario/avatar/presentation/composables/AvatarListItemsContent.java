/*
 * Renders one row of a list by index. It takes the item from items, works out whether that index
 * is the selected or the previewed one in CategoryState, and calls avatarItem with the shared
 * wallet state and the two callbacks. A per-index AvatarSelectionLambda is remembered in the
 * composer and rebuilt only when the index bits or the category state report a change.
 */
package com.cydario.avatar.presentation.composables;

import java.util.List;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.w1_2;

import com.cydario.avatar.model.AvatarShopDisplayItem;
import com.cydario.avatar.model.CategoryState;
import com.cydario.avatar.model.UserWalletState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AvatarListItemsContent implements fi.o_2 {
    final List items;
    final CategoryState categoryState;
    final UserWalletState walletState;
    final Function1 onItemClick;
    final Function1 onItemAction;
    /**
     * Shared by every AvatarSelectionLambda created here, so each row writes into the same w1_2.
     */
    final w1_2 selectionState;

    public AvatarListItemsContent(List items, CategoryState categoryState, UserWalletState userWalletState, Function1 function1, Function1 function12, w1_2 state) {
        this.items = items;
        this.categoryState = categoryState;
        this.walletState = userWalletState;
        this.onItemClick = function1;
        this.onItemAction = function12;
        this.selectionState = state;
    }

    @Override
    public final Object c(Object obj, Object obj2, Object obj3, Object obj4) {
        e0.t_2 itemScope = (e0.t_2) obj;
        int index = ((Number) obj2).intValue();
        Composer composer = (Composer) obj3;
        int dirty = ((Number) obj4).intValue();
        // Mask 6 holds the itemScope bits. They are filled in as 4 or 2 only when the caller left
        // both clear, so a value the caller supplied is kept.
        if ((dirty & 6) == 0) {
            dirty |= composer.L(itemScope) ? 4 : 2;
        }
        // Mask 48 holds the index bits, filled the same way as 32 or 16.
        if ((dirty & 48) == 0) {
            dirty |= composer.d(index) ? 32 : 16;
        }
        // The second test is false only when the bits under mask 147 (1, 2, 16, 128) equal exactly
        // 146. For example, dirty 146 gives false and dirty 148 gives true.
        if (composer.p(dirty & 1, (dirty & 147) != 146)) {
            // items.get throws IndexOutOfBoundsException when index lies outside the list.
            AvatarShopDisplayItem item = (AvatarShopDisplayItem) this.items.get(index);
            composer.M(740968115);
            CategoryState categoryState = this.categoryState;
            // Both flags compare against CategoryState, so one row can be selected and previewed
            // at once.
            boolean isSelected = index == categoryState.getSelectedItemIndex();
            boolean isPreviewed = index == categoryState.getPreviewedItemIndex();
            // This is true when the index bits equal 32, or when (dirty & 112) ^ 48 exceeds 32 and
            // composer.d(index) holds. For example, index bits 0 give 48, so composer.d is
            // consulted, while bits 16 give 32, which is not above 32.
            boolean indexChanged = ((dirty & 112) ^ 48) > 32 && composer.d(index) || (dirty & 48) == 32;
            boolean invalid = composer.L(categoryState) | indexChanged;
            // Reuse the remembered callback unless the index or category state changed
            Object remembered = composer.x();
            if (invalid || remembered == Composer.Companion.a()) {
                remembered = new AvatarSelectionLambda(index, categoryState, this.selectionState);
                composer.q(remembered);
            }
            Function1 onValue = (Function1) remembered;
            // The constant 64 is passed as avatarItem's flags.
            AvatarItemComposablesKt.avatarItem(item, this.walletState, isSelected, isPreviewed, onValue, this.onItemClick, this.onItemAction, composer, 64);
            composer.G();
        } else {
            composer.E();
        }
        return Unit.INSTANCE;
    }
}
