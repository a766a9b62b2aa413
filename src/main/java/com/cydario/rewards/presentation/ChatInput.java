/*
 * Captures the arguments of a RewardsBalanceKt.RewardsBalanceScreen call, including the
 * BalanceMenuBarViewModel and two fi.n_2 slots. It replays that call with the Composer handed to
 * invoke.
 */
package com.cydario.rewards.presentation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.a3_2;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ChatInput implements Function2 {
    public final Modifier modifier;
    /**
     * The color stays a raw long and is passed on exactly as stored.
     */
    public final long color;
    public final boolean enabled;
    public final fi.n_2 startContent;
    public final fi.n_2 endContent;
    public final BalanceMenuBarViewModel viewModel;
    public final int changed;
    public final int defaults;

    public ChatInput(Modifier modifier, long color, boolean enabled, fi.n_2 startContent, fi.n_2 endContent, BalanceMenuBarViewModel viewModel, int changed, int defaults) {
        this.modifier = modifier;
        this.color = color;
        this.enabled = enabled;
        this.startContent = startContent;
        this.endContent = endContent;
        this.viewModel = viewModel;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        ((Integer) changedObject).getClass();
        // The Integer argument is only cast and otherwise ignored. changed goes out as changed | 1
        // through a3_2.a, so 2 becomes 3, while defaults is passed as stored.
        RewardsBalanceKt.RewardsBalanceScreen(this.modifier, this.color, this.enabled, this.startContent, this.endContent, this.viewModel, composer, a3_2.a(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
