/*
 * Orbit state reducer like UpdateFirstField, but it passes value as the second int argument to
 * MainMenuState.copy, with 0 first and the fixed arguments null and 11.
 */
package com.cydario.main_menu;

import kotlin.jvm.functions.Function1;

import org.orbitmvi.orbit.syntax.IntentContext;

public final class UpdateSecondField implements Function1 {
    public final int value;

    public UpdateSecondField(int value) {
        this.value = value;
    }

    @Override
    public final Object invoke(Object arg) {
        IntentContext intentContext = (IntentContext) arg;
        return MainMenuViewModel.MainMenuState.copy((MainMenuViewModel.MainMenuState)intentContext.getState(), (int)0, (int)this.value, null, (int)11);
    }
}
