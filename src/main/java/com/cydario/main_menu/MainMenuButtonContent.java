/*
 * Composable content lambda that renders a StyledContainer whose body is a ShopBarLambda of kind
 * 1, built from the stored DialogState and onClick.
 */
package com.cydario.main_menu;

import androidx.compose.runtime.Composer;

import com.composables.core.DialogState;

import com.cydario.avatar.presentation.ShopBarLambda;
import com.cydario.utils_ui.compose.component.SurfaceContainerKt;

import composelambda.ComposableLambdaFactory;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class MainMenuButtonContent implements Function2 {
    public final DialogState viewModel;
    public final Function0 onClick;

    public MainMenuButtonContent(DialogState viewModel, Function0 onClick) {
        this.viewModel = viewModel;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        // Passes composer.p the low bit of changed and whether its low two bits differ from 2. The
        // container is drawn only on a true result; otherwise composer.E is called instead.
        if (composer.p(changed & 1, (changed & 3) != 2)) {
            SurfaceContainerKt.StyledContainer(null, null, 0L, null, false,
                    ComposableLambdaFactory.create(-1454666946, new ShopBarLambda(1, this.viewModel, this.onClick), composer), composer, 196608, 31);
        } else {
            composer.E();
        }
        return Unit.INSTANCE;
    }
}
