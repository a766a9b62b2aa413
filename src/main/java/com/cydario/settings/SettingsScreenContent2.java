/*
 * Restart lambda that re-runs ArcHeader each time Compose invokes it. It passes the stored $$dirty
 * value, the stored modifier and change flags from updateChangedFlags(49).
 */
package com.cydario.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SettingsScreenContent2 implements Function2 {
    public final int $$dirty;
    public final Modifier $modifier;

    public SettingsScreenContent2(int i9, int i10, Modifier modifier) {
        // i9 is kept and later passed as the first argument of ArcHeader.
        this.$$dirty = i9;
        this.$modifier = modifier;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        int a9 = RecomposeScopeImplKt.updateChangedFlags(49);
        SettingsArcHeaderKt.ArcHeader(this.$$dirty, a9, composer, this.$modifier);
        return Unit.INSTANCE;
    }
}
