/*
 * Function2 adapter that ignores its changed argument and forwards the four stored ints, the
 * composer and onClick to MainMenuComposables.MainMenuContent, returning that call's result. The
 * changed value is still cast to Integer, so a non-Integer throws ClassCastException.
 */
package com.cydario.main_menu;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class MainMenuContentLambda implements Function2 {
    public final int arg1;
    public final int arg2;
    public final int arg3;
    public final Function0 onClick;
    public final int arg4;

    public MainMenuContentLambda(int arg1, int arg2, int arg3, Function0 onClick, int arg4) {
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.onClick = onClick;
        this.arg4 = arg4;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        return MainMenuComposables.MainMenuContent((int)this.arg1, (int)this.arg2, (int)this.arg3, (int)this.arg4, (Composer)composer, (Function0)this.onClick);
    }
}
