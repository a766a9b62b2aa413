/*
 * Captures the arguments of one GameControlsBar call so that the call can be replayed later with a
 * fresh Composer.
 */
package com.cydario.chessboard.controls;

import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Re-runs the controls bar when Compose restarts its group
public final class ControlsRecomposeLambda implements Function2 {
        public final List controls;

        public final Function1 onSelect;

        public final boolean enabled;

        public final int changed;
        public final int defaults;

        public ControlsRecomposeLambda(List controls, Function1 onSelect, boolean enabled, int changed, int defaults) {
            this.controls = controls;
            this.onSelect = onSelect;
            this.enabled = enabled;
            this.changed = changed;
            this.defaults = defaults;
        }

        /**
         * The second argument is ignored; the stored changed mask is passed through
         * androidx.compose.runtime.a3_2.a with its lowest bit set, and defaults is forwarded
         * unchanged, so each replay receives the same inputs as the first call.
         */
        public final Object invoke(final Object composer, final Object changedArg) {
            GameControls.GameControlsBar(this.controls, this.onSelect, this.enabled, (Composer)composer, androidx.compose.runtime.a3_2.a(this.changed | 0x1), this.defaults);
            return Unit.INSTANCE;
        }

    }
