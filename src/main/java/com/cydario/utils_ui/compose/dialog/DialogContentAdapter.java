/*
 * Adapts ComposableSingletons.DialogPreview to a three-argument function by casting the scope,
 * composer and changed arguments and returning its result.
 */
package com.cydario.utils_ui.compose.dialog;

import androidx.compose.runtime.Composer;

import functions.ComposeFunction3;

import app.ui.AnimatedScrimScope;

public final class DialogContentAdapter implements ComposeFunction3 {
    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        return ComposableSingletons.DialogPreview((AnimatedScrimScope) scopeArg, (Composer) composerArg, (Integer) changedArg);
    }
}
