/*
 * Composable body that shows the Rive lock animation. On invocation it ignores the integer
 * argument and calls RiveLock with the captured lock flag, CommandQueue, modifier and updated
 * flags.
 */
package com.cydario.puzzles.presentation.worldmap;

import app.rive.core.CommandQueue;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.a3_2;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MapContentUpdater implements Function2 {
    /**
     * Lock state, forwarded unchanged as RiveLock's first argument.
     */
    public final boolean isLocked;
    public final CommandQueue commandQueue;
    public final Modifier modifier;
    public final int changed;

    public MapContentUpdater(boolean isLocked, CommandQueue commandQueue, Modifier modifier, int changed) {
        this.isLocked = isLocked;
        this.commandQueue = commandQueue;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Sets the lowest bit of the stored flags, so 0 becomes 1, and then passes them through
        // a3_2.a.
        int updatedFlags = a3_2.a(this.changed | 1);
        RiveLockAnimationKt.RiveLock(this.isLocked, this.commandQueue, this.modifier, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
