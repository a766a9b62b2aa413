package com.cydario.starwheel;

import androidx.compose.runtime.q2_2;

import holders.StateHolder;

import kotlin.jvm.functions.Function0;

/**
 * Kind is fixed at construction, so one instance always yields the same type, but a new object
 * each call.
 */
public final class StateOrViewFactory implements Function0 {
    public final int kind;

    public StateOrViewFactory(int kind) {
        this.kind = kind;
    }

    // Kind 0 creates a float state starting at zero; any other kind creates a StateHolder.
    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return q2_2.a(0.0F);
            default:
                return new StateHolder();
        }
    }
}
