/*
 * Sets the captured visibility state to true only when the captured phase equals
 * WorldMapPhase.Idle; for any other phase it just returns Unit. The phase is fixed at
 * construction, so the check does not follow later phase changes.
 */
package com.cydario.puzzles.presentation.worldmap;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SetVisibleOnDefaultAction implements Function0 {
    public final WorldMapPhase $worldTransition;
    public final MutableState $visibleState;

    public SetVisibleOnDefaultAction(WorldMapPhase worldMapPhase, MutableState visibleState) {
        this.$worldTransition = worldMapPhase;
        this.$visibleState = visibleState;
    }

    @Override
    public final Object invoke() {
        if (this.$worldTransition.equals(WorldMapPhase.Idle.INSTANCE)) {
            this.$visibleState.setValue(Boolean.TRUE);
        }
        return Unit.INSTANCE;
    }
}
