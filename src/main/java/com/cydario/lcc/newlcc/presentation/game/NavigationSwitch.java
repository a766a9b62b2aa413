/*
 * A no-argument callback: kind 0 sends ReconnectClicked to a Function1 target and returns Unit,
 * and any other kind opens the promotion deep link through a DeepLinkRouter target and returns
 * that call's result.
 */
package com.cydario.lcc.newlcc.presentation.game;

import com.cydario.navigation.DeepLinkRouter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class NavigationSwitch implements Function0 {
    public final int kind;
    public final Object target;

    public NavigationSwitch(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The target must have the type the kind expects, or the cast throws ClassCastException.
        switch (this.kind) {
            case 0:
                ((Function1) this.target).invoke(LiveChessGameViewModel.Event.ReconnectClicked.INSTANCE);
                return Unit.INSTANCE;
            default:
                return DeepLinkRouter.openPromotionDeepLink((DeepLinkRouter) this.target);
        }
    }
}
