/*
 * A no-argument Kotlin function that first hides a dialog and then runs a follow-up action.
 * Because of this order, the action always starts after the dialog state is already invisible, and
 * the dialog stays hidden even if the action throws.
 */
package com.cydario.quests.presentation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.composables.core.DialogState;

public final class HideThenRunAction implements Function0 {
    public final DialogState challengeActions;
    public final Function0 action;

    public HideThenRunAction(DialogState challengeActions, Function0 action) {
        this.challengeActions = challengeActions;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        this.challengeActions.setVisible(false);
        this.action.invoke();
        return Unit.INSTANCE;
    }
}
