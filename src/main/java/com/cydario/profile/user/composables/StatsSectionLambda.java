/*
 * Stores an index, a count, flags and a modifier. On invoke it passes them with the composer to
 * IconCounterRow.Render and returns Unit.
 */
package com.cydario.profile.user.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StatsSectionLambda implements Function2 {
    public final int count;

    public final androidx.compose.ui.d_2 modifier;

    public final int flags;

    public final int index;

    public StatsSectionLambda(int index, int count, int flags, androidx.compose.ui.d_2 modifier) {
        this.index = index;
        this.count = count;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Render takes the changed flags before the composer and the modifier last. The flags get
        // bit 0 set, so 0 becomes 1 and 3 stays 3.
        IconCounterRow.Render(this.index, this.count, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), composer, this.modifier);
        return Unit.INSTANCE;
    }
}
