/*
 * Click handler whose behaviour depends on variant. Variant 0 sends OnPopupButtonClicked to
 * onAction, variant 1 sends the settings OnBack event, and any other value casts onAction to
 * gestures o_2 and returns what k() gives. onAction is typed Object so that one class covers all
 * three cases.
 */
package com.cydario.lessons.presentation.learntoplay;

import com.cydario.settings.SettingsViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DispatchAction implements Function0 {
    public final int variant;
    /**
     * Must be a Function1 for variants 0 and 1, or the cast in invoke throws ClassCastException.
     */
    public final Object onAction;

    public DispatchAction(int variant, Object onAction) {
        this.variant = variant;
        this.onAction = onAction;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                {
                    ((Function1) this.onAction).invoke(LearnToPlayViewModel.Event.OnPopupButtonClicked.INSTANCE);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    ((Function1) this.onAction).invoke(SettingsViewModel.SettingsEvent.OnBack.INSTANCE);
                    return Unit.INSTANCE;
                }
            default:
                // In this branch the return value is whatever k() returns, not Unit as in the
                // other two branches.
                return ((androidx.compose.foundation.gestures.o_2) this.onAction).k();
        }
    }
}
