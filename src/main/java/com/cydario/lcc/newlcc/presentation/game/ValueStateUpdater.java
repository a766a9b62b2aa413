/*
 * A one-argument callback that turns an m_2 argument into a new m_2 through m_2.a of its g()
 * result, stores it in the captured MutableState and returns Unit.
 */
package com.cydario.lcc.newlcc.presentation.game;

import h3.m_2;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ValueStateUpdater implements Function1 {
    public final MutableState state;

    public ValueStateUpdater(MutableState mutableState) {
        this.state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The cast throws ClassCastException for a non-m_2 argument, so the state is left
        // unchanged in that case.
        m_2 value = m_2.a(((m_2) obj).g());
        this.state.setValue(value);
        return Unit.INSTANCE;
    }
}
