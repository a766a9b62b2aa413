/*
 * Zero-argument callback chosen by type: 0 tells a view model that the user chose friends from the
 * adult disclaimer, and any other value hands a back key event to a callback.
 */
package com.cydario.play.timecontrol.presentation;

import android.view.KeyEvent;

import com.cydario.play.timecontrol.model.TimeControlEvent;

import d2.c_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class TimeControlDismissAction implements Function0 {
    public final int $type;
    public final Object $tmp0_rcvr;

    public TimeControlDismissAction(int type, Object receiver) {
        this.$type = type;
        this.$tmp0_rcvr = receiver;
    }

    @Override
    public final Object invoke() {
        // The receiver must be a TimeControlViewModel for 0 and a Function1 otherwise.
        switch (this.$type) {
            case 0:
                ((TimeControlViewModel) this.$tmp0_rcvr).onEvent(TimeControlEvent.OnAdultDisclaimerGoToFriends.INSTANCE);
                return Unit.INSTANCE;
            // KeyEvent action 0 is a key-down, and the event is passed through c_2.a before the
            // callback receives it.
            default:
                // Sends a back key press.
                ((Function1) this.$tmp0_rcvr).invoke(c_2.a(new KeyEvent(0, 4)));
                return Unit.INSTANCE;
        }
    }
}
