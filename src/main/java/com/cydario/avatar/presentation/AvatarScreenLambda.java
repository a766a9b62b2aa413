/*
 * Composable lambda that draws AvatarScreen at full fraction size from the shop state and wallet
 * state inside a captured AvatarShopScreenState. It forwards five captured listeners unchanged,
 * four Function1 callbacks followed by one Function0.
 */
package com.cydario.avatar.presentation;

import androidx.compose.foundation.layout.z_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.cydario.avatar.model.AvatarShopScreenState;
import com.cydario.avatar.presentation.composables.AvatarComposablesKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AvatarScreenLambda implements Function2 {
    public final AvatarShopScreenState screenState;
    public final Function1 firstListener;
    public final Function1 secondListener;
    public final Function1 thirdListener;
    public final Function1 fourthListener;
    public final Function0 lastListener;

    /**
     * Keep the listener order aligned with AvatarScreen's parameters: all four Function1 fields
     * share one type, so a swap would compile but wire the wrong callback.
     */
    public AvatarScreenLambda(AvatarShopScreenState screenState, Function1 firstListener, Function1 secondListener, Function1 thirdListener, Function1 fourthListener, Function0 lastListener) {
        this.screenState = screenState;
        this.firstListener = firstListener;
        this.secondListener = secondListener;
        this.thirdListener = thirdListener;
        this.fourthListener = fourthListener;
        this.lastListener = lastListener;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Modifier modifier;
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Bit 0 of the flags and whether the low two bits equal 2 go to composer.p; flags 3 give 1
        // and true.
        if (composer.p(intValue & 1, (intValue & 3) != 2)) {
            modifier = z_2.c(Modifier.Companion, 1.0F);
            // Shop and wallet state are read from screenState on each call; 448 is passed as
            // AvatarScreen's changed flags.
            AvatarComposablesKt.AvatarScreen(this.screenState.getShopState(), this.screenState.getWalletState(), modifier, this.firstListener, this.secondListener, this.thirdListener, this.fourthListener, this.lastListener, composer, 448);
        } else {
            composer.E();
        }
        return Unit.INSTANCE;
    }
}
