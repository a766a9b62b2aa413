/*
 * Implements a no-argument callback whose work is chosen by classId. Kind 0 sets the first y1_2
 * state to false and the second to true. Any other value calls z1 on a stored h3.d_2 with j() of
 * whatever the stored Function0 returns.
 */
package com.cydario.utils_ui.compose.component;

import androidx.compose.runtime.y1_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StateToggleAction implements Function0 {
    public final int classId;
    public final Object first;
    public final Object second;

    public StateToggleAction(int classId, Object first, Object second) {
        this.classId = classId;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                y1_2 hiddenState = (y1_2) this.first;
                y1_2 shownState = (y1_2) this.second;
                Boolean off = Boolean.FALSE;
                hiddenState.setValue(off);
                shownState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            default:
                // Unlike case 0, this branch returns z1's result instead of Unit.
                return ((h3.d_2) this.first).z1(((h3.h_2) ((Function0) this.second).invoke()).j());
        }
    }
}
