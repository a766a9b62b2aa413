/*
 * Binds a control to a selection callback as a no-argument function: invoking it passes the stored
 * ControlItem to onSelect and returns Unit, discarding whatever onSelect returns.
 */
package com.cydario.chessboard.controls;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ControlActionLambda implements Function0 {
        public final Function1 onSelect;

        public final ControlItem control;

        public ControlActionLambda(Function1 onSelect, ControlItem control) {
            this.onSelect = onSelect;
            this.control = control;
        }

        public final Object invoke() {
            this.onSelect.invoke(this.control);
            return Unit.INSTANCE;
        }

    }
