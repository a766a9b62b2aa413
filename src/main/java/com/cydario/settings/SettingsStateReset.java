/*
 * Orbit reducer that builds the next sounds state. It calls SoundsState.copy on the current state
 * from the IntentContext, passing false and 2.
 */
package com.cydario.settings;

import kotlin.jvm.functions.Function1;

import org.orbitmvi.orbit.syntax.IntentContext;

public final class SettingsStateReset implements Function1 {
    public SettingsStateReset() {
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        IntentContext intentContext = (IntentContext) obj;
        return SoundsSettingsViewModel.SoundsState.copy((SoundsSettingsViewModel.SoundsState) intentContext.getState(), false, 2);
    }
}
