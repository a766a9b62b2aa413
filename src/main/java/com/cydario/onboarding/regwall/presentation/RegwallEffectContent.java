/*
 * Composable body for the regwall. It remembers a RegWallEventSuspend built from the action
 * callback, passes it to z0_2.d with Unit as the key, then draws RegwallScreen with that same
 * callback, a null modifier and flags of 0.
 */
package com.cydario.onboarding.regwall.presentation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.z0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class RegwallEffectContent implements Function2 {
    public final Function1 onAction;

    public RegwallEffectContent(Function1 onAction) {
        this.onAction = onAction;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer $composer = (Composer) composer;
        // The second argument must be a boxed Integer holding the change flags; any other type
        // fails this cast.
        int $dirty = (Integer) changed;
        if ($composer.p($dirty & 1, ($dirty & 3) != 2)) {
            Function1 onAction = this.onAction;
            boolean actionChanged = $composer.L(onAction);
            Object effect = $composer.x();
            // Reuse the remembered effect block unless the callback changed.
            if (actionChanged || effect == Composer.Companion.getEmpty()) {
                effect = new RegWallEventSuspend(onAction, null);
                $composer.q(effect);
            }
            z0_2.d($composer, Unit.INSTANCE, (Function2) effect);

            int i = 0;
            RegwallScreenKt.RegwallScreen(i, $composer, null, onAction);
        } else {
            // When the check at the top fails, only $composer.E() runs, so no effect is remembered
            // and RegwallScreen is not called.
            $composer.E();
        }
        return Unit.INSTANCE;
    }
}
