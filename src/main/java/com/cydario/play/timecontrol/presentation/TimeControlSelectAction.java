/*
 * Click callback that forwards its captured GameMode to the action handler and returns Unit.
 */
package com.cydario.play.timecontrol.presentation;

import com.cydario.play.timecontrol.model.GameMode;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class TimeControlSelectAction implements Function0 {
    public final Function1 $onAction;
    public final GameMode $action;

    public TimeControlSelectAction(Function1 onAction, GameMode action) {
        this.$onAction = onAction;
        this.$action = action;
    }

    @Override
    public final Object invoke() {
        // The mode is fixed at construction, so each option needs its own instance.
        this.$onAction.invoke(this.$action);
        return Unit.INSTANCE;
    }
}
