/*
 * Zero-argument callback that sends one fixed event to onSelect, chosen by kind. Kind 0 sends
 * UserType.KID and kind 1 sends TimeControlEvent.OnTimePickerClick. Any other value, for example
 * 5, falls to the default and sends SlowChessGameAction.OnBackPressed. The result of onSelect is
 * discarded, and Unit is always returned.
 */
package com.cydario.onboarding.presentation.signup;

import com.cydario.play.timecontrol.model.TimeControlEvent;
import com.cydario.slowchess.data.SlowChessGameAction;
import com.cydario.utils.user.UserType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SelectOptionAction implements Function0 {
    // Selects which event is passed to onSelect
    public final int kind;
    public final Function1 onSelect;

    public SelectOptionAction(int kind, Function1 onSelect) {
        this.kind = kind;
        this.onSelect = onSelect;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                this.onSelect.invoke(UserType.KID);
                break;
            case 1:
                this.onSelect.invoke(TimeControlEvent.OnTimePickerClick.INSTANCE);
                break;
            default:
                this.onSelect.invoke(SlowChessGameAction.OnBackPressed.INSTANCE);
                break;
        }
        return Unit.INSTANCE;
    }
}
