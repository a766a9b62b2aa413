/*
 * One-argument function with three behaviours chosen by type. The receiver's class depends on that
 * type: a selected-time-mode event, a w1_2, or a list of placeables.
 */
package com.cydario.play.timecontrol.presentation;

import androidx.compose.runtime.w1_2;
import androidx.compose.ui.layout.Placeable;

import com.cydario.play.timecontrol.model.TimeControlEvent;
import com.cydario.play.timecontrol.model.TimeControlState;

import h3.p_2;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.orbitmvi.orbit.syntax.IntentContext;

public final class TimeControlIntentHandler implements Function1 {
    public final Object $tmp0_rcvr;
    public final int $type;

    public TimeControlIntentHandler(int type, Object receiver) {
        this.$type = type;
        this.$tmp0_rcvr = receiver;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (this.$type) {
            case 0:
                TimeControlEvent.OnTimeModeSelected onTimeModeSelected = (TimeControlEvent.OnTimeModeSelected) this.$tmp0_rcvr;
                // Copies the context's current state with the event's time mode in the third slot,
                // passing the mask 251, the same call shape used in TimeControlSliderIntent and
                // TimeControlStateReducer.
                return TimeControlState.copy$default((TimeControlState) ((IntentContext) ((IntentContext) p1)).getState(), null, null, onTimeModeSelected.getTimeMode(), false, false, null, null, 251);
            // The mask 4294967295L keeps the low 32 bits of e(); for example, 0x0000000500000003
            // becomes 3 before c receives it.
            case 1:
                ((w1_2) this.$tmp0_rcvr).c((int) (((p_2) p1).e() & 4294967295L));
                return Unit.INSTANCE;
            default:
                ArrayList placeables = (ArrayList) this.$tmp0_rcvr;
                Placeable.PlacementScope scope = (Placeable.PlacementScope) p1;
                // The size is read once, and every placeable is placed at offset (0, 0), so they
                // all stack at the scope origin. An empty list places nothing.
                int size = placeables.size();
                for (int i = 0; i < size; i++) {
                    Placeable.PlacementScope.F(scope, (Placeable) placeables.get(i), 0, 0);
                }
                return Unit.INSTANCE;
        }
    }
}
