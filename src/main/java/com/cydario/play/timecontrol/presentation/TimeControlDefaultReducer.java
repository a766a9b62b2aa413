/*
 * One-argument function chosen by type. For 0 it copies an intent context's state with its popup
 * metadata set to ChallengeSent; for any other value it returns its argument as a Long.
 */
package com.cydario.play.timecontrol.presentation;

import com.cydario.play.timecontrol.model.PopupMetadata;
import com.cydario.play.timecontrol.model.TimeControlState;

import kotlin.jvm.functions.Function1;

import org.orbitmvi.orbit.syntax.IntentContext;

public final class TimeControlDefaultReducer implements Function1 {
    public final int $type;

    public TimeControlDefaultReducer(int type) {
        this.$type = type;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (this.$type) {
            case 0:
                // Only the popup metadata slot is supplied, together with the mask 191.
                return TimeControlState.copy$default((TimeControlState) ((IntentContext) ((IntentContext) p1)).getState(), null, null, null, false, false, null, PopupMetadata.ChallengeSent.INSTANCE, 191);
            default:
                // A non-Long argument throws ClassCastException here, while null passes through
                // unchanged.
                return (Long) p1;
        }
    }
}
