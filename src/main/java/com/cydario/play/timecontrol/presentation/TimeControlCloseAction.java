/*
 * Zero-argument callback whose behaviour depends on type: 0 sends a popup-dismissed event to a
 * view model, and any other value passes DISMISS to a callback.
 */
package com.cydario.play.timecontrol.presentation;

import com.cydario.play.timecontrol.model.TimeControlEvent;
import com.cydario.upgrademodal.UpgradeModalDismissType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class TimeControlCloseAction implements Function0 {
    public final int $type;
    public final Object $tmp0_rcvr;

    public TimeControlCloseAction(int type, Object receiver) {
        this.$type = type;
        this.$tmp0_rcvr = receiver;
    }

    @Override
    public final Object invoke() {
        // The receiver must match the type, a TimeControlViewModel for 0 and a Function1
        // otherwise, or the cast throws.
        switch (this.$type) {
            case 0:
                ((TimeControlViewModel) this.$tmp0_rcvr).onEvent(TimeControlEvent.OnPopupDismissed.INSTANCE);
                return Unit.INSTANCE;
            default:
                ((Function1) this.$tmp0_rcvr).invoke(UpgradeModalDismissType.DISMISS);
                return Unit.INSTANCE;
        }
    }
}
