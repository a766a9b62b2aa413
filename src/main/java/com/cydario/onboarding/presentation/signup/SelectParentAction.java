/*
 * Zero-argument callback that sends UserType.PARENT to onSelect when kind is 0. Every other kind,
 * negative ones included, sends TimeControlEvent.OnStartClicked instead. Whatever onSelect returns
 * is dropped and invoke returns Unit, so the same instance can be invoked repeatedly and sends the
 * same event each time.
 */
package com.cydario.onboarding.presentation.signup;

import com.cydario.play.timecontrol.model.TimeControlEvent;
import com.cydario.utils.user.UserType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SelectParentAction implements Function0 {
    // Selects which event is passed to onSelect
    public final int kind;
    public final Function1 onSelect;

    public SelectParentAction(int kind, Function1 onSelect) {
        this.kind = kind;
        this.onSelect = onSelect;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                this.onSelect.invoke(UserType.PARENT);
                break;
            default:
                this.onSelect.invoke(TimeControlEvent.OnStartClicked.INSTANCE);
                break;
        }
        return Unit.INSTANCE;
    }
}
