/*
 * Replays a DialogsKt.AnimatedDialog call on an AnimatedScrimScope with the stored modifier, enter
 * and exit values and content each time it is invoked with a Composer. Every field is set once in
 * the constructor and read unchanged on each invoke, so the same instance can be called
 * repeatedly.
 */
package com.cydario.utils_ui.compose.dialog;

import androidx.compose.animation.w_2;
import androidx.compose.animation.y_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.a3_2;
import androidx.compose.ui.d_2;

import h1.g_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.ui.AnimatedScrimScope;

public final class AnimatedDialogContent implements Function2 {
    public final AnimatedScrimScope scope;
    public final d_2 modifier;
    public final w_2 enter;
    public final y_2 exit;
    public final g_2 content;
    public final int changed, defaults;

    public AnimatedDialogContent(AnimatedScrimScope scope, d_2 modifier, w_2 enter,
                                 y_2 exit, g_2 content, int changed, int defaults) {
        this.scope = scope;
        this.modifier = modifier;
        this.enter = enter;
        this.exit = exit;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // The stored changed value is OR-ed with 1 and passed through a3_2.a, while defaults goes
        // through untouched as the last argument.
        int n = a3_2.a(this.changed | 1);
        DialogsKt.AnimatedDialog(this.scope, this.modifier, this.enter, this.exit, this.content, composer, n, this.defaults);
        return Unit.INSTANCE;
    }
}
