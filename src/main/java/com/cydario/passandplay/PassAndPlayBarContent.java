/*
 * Composable body that renders RematchButtonUpdate with the stored modifier, click callback,
 * enabled flag and change flags. The constructor takes changed first and enabled last, unlike the
 * order of the call it feeds.
 */
package com.cydario.passandplay;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PassAndPlayBarContent implements Function2 {
    public final Function0 onClick;
    public final Modifier modifier;
    public final int changed;
    public final boolean isEnabled;

    public PassAndPlayBarContent(int changed, Modifier modifier, Function0 onClick, boolean enabled) {
        this.isEnabled = enabled;
        this.onClick = onClick;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        return PassAndPlayGameEndDialogKt.RematchButtonUpdate(this.changed, (Composer) composer, this.modifier, this.onClick, this.isEnabled);
    }
}
