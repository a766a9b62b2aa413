/*
 * Function2 adapter that renders MainMenuComposables.ListSection from the stored DialogState,
 * MainMenuState and two callbacks, then returns Unit.
 */
package com.cydario.main_menu;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.a3_2;

import com.composables.core.DialogState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MainMenuSectionLambda implements Function2 {
    public final DialogState viewModel;
    public final MainMenuViewModel.MainMenuState state;
    public final Function1 onSelect;
    public final Function0 onDismiss;

    /**
     * The changed parameter is accepted but not stored.
     */
    public MainMenuSectionLambda(DialogState viewModel, MainMenuViewModel.MainMenuState state, Function1 onSelect, Function0 onDismiss, int changed) {
        this.viewModel = viewModel;
        this.state = state;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Flags come from a3_2.a(1) on every call, not from changedArg, whose value is only
        // unboxed.
        int flags = a3_2.a(1);
        MainMenuComposables.ListSection(this.viewModel, this.state, this.onSelect, this.onDismiss, (Composer)composer, (int)flags);
        return Unit.INSTANCE;
    }
}
