/*
 * Shows the confetti Rive animation from the ck_confetti raw resource and wires a state-machine
 * callback that depends on playConfetti. The call sits in a restart group, so its work is skipped
 * when the change flags allow it, and a ConfettiLambda is registered so the scope can call
 * Confetti again.
 */
package com.cydario.utils_ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;

import com.cydario.R;
import com.cydario.utils_ui.compose.component.RiveAnimationComponents;

import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.Nullable;

public final class ConfettiKt {
    public static final void Confetti(int changed, @Nullable Composer composer, @Nullable Modifier modifier,
            boolean playConfetti) {
        ComposerImpl restartComposer = composer.startRestartGroup(420748558);
        // Flag layout: the modifier uses 4 when the composer reports it changed and 2 otherwise,
        // and playConfetti uses 32 and 16, all OR-ed with the caller's flags.
        int dirty = (restartComposer.changed(modifier) ? 4 : 2) | changed
                | (restartComposer.changed(playConfetti) ? 32 : 16);
        int unchanged = 0;
        // The second argument is false only when bit 0 is clear and both parameters are flagged
        // unchanged, for example dirty = 2 | 16 = 18.
        if (restartComposer.p(dirty & 1, (dirty & 0x13) != 18)) {
            // Recreate the callback only when playConfetti changed.
            int invalid = (dirty & 0x70) == 32 ? 1 : unchanged;
            Object onStateMachine = restartComposer.rememberedValue();
            if (invalid != 0 || onStateMachine == Composer.Companion.getEmpty()) {
                onStateMachine = new ConfettiStateMachineHandler(playConfetti);
                restartComposer.updateRememberedValue(onStateMachine);
            }
            // dirty << 3 & 0x70 moves the modifier's bits into the next slot, so a changed
            // modifier (4) becomes 32.
            RiveAnimationComponents.RiveAnimationWithDefaults(R.raw.ck_confetti, modifier, false, null, null, null,
                    (Function1) onStateMachine, restartComposer, dirty << 3 & 0x70 | 0xc00, 131060);
        } else {
            restartComposer.skipToGroupEnd();
        }

        ScopeUpdateScope recomposeScope = restartComposer.endRestartGroup();
        if (recomposeScope != null) {
            // Registers a callback that reruns Confetti with the same modifier and flag when this
            // scope is invalidated.
            recomposeScope.updateScope(new ConfettiLambda(changed, modifier, playConfetti));
        }
    }
}
