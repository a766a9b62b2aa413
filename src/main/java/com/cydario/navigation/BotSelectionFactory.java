/*
 * Factory keyed by kind: kind 0 builds a new BotSelectionFragment, and any other kind returns a
 * new w0.h_2.
 */
package com.cydario.navigation;

import com.cydario.bots.presentation.selection.BotSelectionFragment;

import kotlin.jvm.functions.Function0;

public final class BotSelectionFactory implements Function0 {
    // Selects which instance invoke() creates
    public final int kind;

    public BotSelectionFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The getClass result is discarded and does not affect the fragment returned.
                BotSelectionFragment.Companion.getClass();
                return new BotSelectionFragment();
            default:
                return new w0.h_2();
        }
    }
}
