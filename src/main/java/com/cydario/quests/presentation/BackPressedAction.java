/*
 * Wraps one QuestsFragment as a no-argument Kotlin function. Each call runs k() on the
 * back-pressed dispatcher reached through the fragment's l0(), then returns Unit.
 */
package com.cydario.quests.presentation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BackPressedAction implements Function0 {
    public final QuestsFragment fragment;

    public BackPressedAction(QuestsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        this.fragment.l0().getOnBackPressedDispatcher().k();
        return Unit.INSTANCE;
    }
}
