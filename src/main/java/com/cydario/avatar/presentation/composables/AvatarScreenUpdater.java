/*
 * Composable callback that redraws the whole avatar shop screen from the captured shop state and
 * wallet state, a modifier, and five handlers: item click, item select, purchase, color click and
 * back.
 */
package com.cydario.avatar.presentation.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.cydario.avatar.model.AvatarShopState;
import com.cydario.avatar.model.UserWalletState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AvatarScreenUpdater implements Function2 {
    public final AvatarShopState $state;
    public final UserWalletState $wallet;
    public final Modifier $this_AvatarScreen;
    public final Function1 $onItemClick;
    public final Function1 $onItemSelect;
    public final Function1 $onPurchase;
    public final Function1 $onColorClick;
    public final Function0 $onBack;

    /**
     * The four Function1 parameters are easy to swap by mistake. invoke forwards them in exactly
     * this order, so a caller's argument order decides which callee parameter receives each
     * handler.
     */
    public AvatarScreenUpdater(
            AvatarShopState state,
            UserWalletState wallet,
            Modifier modifier,
            Function1 onItemClick,
            Function1 onItemSelect,
            Function1 onPurchase,
            Function1 onColorClick,
            Function0 onBack,
            int changed) {
        this.$state = state;
        this.$wallet = wallet;
        this.$this_AvatarScreen = modifier;
        this.$onItemClick = onItemClick;
        this.$onItemSelect = onItemSelect;
        this.$onPurchase = onPurchase;
        this.$onColorClick = onColorClick;
        this.$onBack = onBack;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The flags argument is the constant 449 passed through updateChangedFlags, so it does not
        // vary between calls.
        AvatarComposablesKt.AvatarScreen(
                this.$state,
                this.$wallet,
                this.$this_AvatarScreen,
                this.$onItemClick,
                this.$onItemSelect,
                this.$onPurchase,
                this.$onColorClick,
                this.$onBack,
                composer,
                RecomposeScopeImplKt.updateChangedFlags(449));
        return Unit.INSTANCE;
    }
}
