/*
 * Binds one MenuItem to a one-argument handler. Invoking this zero-argument callback calls handler
 * with that item and returns Unit.
 */
package com.cydario.main_menu;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ShowWarningAction implements Function0 {
    public final Function1 handler;
    public final MainMenuViewModel.MenuItem warning;

    public ShowWarningAction(Function1 handler, MainMenuViewModel.MenuItem warning) {
        this.handler = handler;
        this.warning = warning;
    }

    @Override
    public final Object invoke() {
        this.handler.invoke(this.warning);
        return Unit.INSTANCE;
    }
}
