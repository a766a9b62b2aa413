/*
 * Composable body that renders GameEndButtonsUpdate with the stored modifier, restart and exit
 * callbacks, flipped and enabled flags, and change flags. It casts the first argument to Composer
 * and ignores the second.
 */
package com.cydario.passandplay;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PassAndPlayScreenContent implements Function2 {
    public final Function0 onRestart;
    public final Function0 onExit;
    public final boolean isFlipped;
    public final Modifier modifier;
    public final int changed;
    public final boolean isEnabled;

    /**
     * Two booleans lead the parameters here, isFlipped before enabled. Swapping them compiles
     * without error but changes what is drawn, so keep this order when building one.
     */
    public PassAndPlayScreenContent(boolean isFlipped, boolean enabled, Function0 onRestart, Function0 onExit, Modifier modifier, int changed) {
        this.isFlipped = isFlipped;
        this.isEnabled = enabled;
        this.onRestart = onRestart;
        this.onExit = onExit;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        return PassAndPlayGameEndDialogKt.GameEndButtonsUpdate(this.changed, (Composer) composer, this.modifier, this.onRestart, this.onExit, this.isFlipped, this.isEnabled);
    }
}
