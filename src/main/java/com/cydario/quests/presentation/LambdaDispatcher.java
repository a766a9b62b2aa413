/*
 * Each instance is built with a kind and a target object, and on invoke it casts both the target
 * and the argument to the types that kind expects. Kind 0 passes a Quest to
 * QuestsFragment.onQuestClick, kind 1 returns b_2.a on its b_2 target, and every other kind writes
 * into a y1_2 state and returns Unit.
 */
package com.cydario.quests.presentation;

import androidx.compose.runtime.y1_2;

import com.cydario.quests.model.Quest;

import g9.b_2;

import java.io.IOException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// Shared lambda body; kind selects which of the bodies runs.
public final class LambdaDispatcher implements Function1 {
    public final int kind;
    public final Object target;

    public LambdaDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object argument) {
        // If the target or the argument does not match the types its kind expects,
        // ClassCastException is thrown.
        switch (this.kind) {
            case 0:
                return QuestsFragment.onQuestClick((QuestsFragment) this.target, (Quest) argument);
            case 1: {
                b_2 handler = (b_2) this.target;
                IOException exception = (IOException) argument;
                return b_2.a(handler);
            }
            default: {
                y1_2 state = (y1_2) this.target;
                androidx.compose.foundation.text.modifiers.b_2.a_2 value = (androidx.compose.foundation.text.modifiers.b_2.a_2) argument;
                state.setValue(value.d() ? value.c() : value.b());
                return Unit.INSTANCE;
            }
        }
    }
}
