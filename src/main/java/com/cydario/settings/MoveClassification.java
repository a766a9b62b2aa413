/*
 * Function0 with two bodies. Case 0 sends SettingsEvent.OnMembership to the Function1 held in
 * target and returns Unit. Any other which reads target as a ba.c_2 and returns its value as a
 * float.
 */
package com.cydario.settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class MoveClassification implements Function0 {
    // Selects which body runs; target holds that body's captured value.
    public final int which;
    public final Object target;

    public MoveClassification(int which, Object target) {
        this.which = which;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.which) {
            case 0:
                SettingsViewModel.SettingsEvent.OnMembership onMembership = SettingsViewModel.SettingsEvent.OnMembership.INSTANCE;
                Function1 onEvent = (Function1) this.target;
                onEvent.invoke(onMembership);
                return Unit.INSTANCE;
            default:
                // getValue must yield a Number; the float is boxed to a Float as invoke's result.
                return ((Number) ((ba.c_2) this.target).getValue()).floatValue();
        }
    }
}
