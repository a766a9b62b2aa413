/*
 * Orbit state reducer: reads the current MainMenuState from the IntentContext and returns
 * MainMenuState.copy with value in the first int slot and the fixed arguments 0, null and 13.
 */
package com.cydario.main_menu;

import kotlin.jvm.functions.Function1;

import org.orbitmvi.orbit.syntax.IntentContext;

public final class UpdateFirstField implements Function1 {
    public final int value;

    public UpdateFirstField(int value) {
        this.value = value;
    }

    @Override
    public final Object invoke(Object arg) {
        IntentContext intentContext = (IntentContext) arg;
        return MainMenuViewModel.MainMenuState.copy((MainMenuViewModel.MainMenuState)intentContext.getState(), (int)this.value, (int)0, null, (int)13);
    }
}
