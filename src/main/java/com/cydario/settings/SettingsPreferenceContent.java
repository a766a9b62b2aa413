package com.cydario.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SettingsPreferenceContent implements Function2 {
    public final int $$default;
    public final boolean $enabled;
    public final int $labelRes;
    public final Modifier $modifier;
    public final Function1 $onClick;
    public final boolean $showDivider;
    public final String $subtitle;
    public final String $title;

    /**
     * i10 is not stored. i11 is kept as $$default, the mask of arguments left at their defaults.
     */
    public SettingsPreferenceContent(String str, int i9, boolean z10, Function1 function1, Modifier modifier, String str2, boolean z11, int i10, int i11) {
        this.$title = str;
        this.$labelRes = i9;
        this.$enabled = z10;
        this.$onClick = function1;
        this.$modifier = modifier;
        this.$subtitle = str2;
        this.$showDivider = z11;
        this.$$default = i11;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Fresh flags with the force bit set. $$default passes through, so defaulted arguments
        // stay defaulted.
        int a9 = RecomposeScopeImplKt.updateChangedFlags(1);
        SettingsToggleItemKt.SettingsToggleItem(this.$title, this.$labelRes, this.$enabled, this.$onClick, this.$modifier, this.$subtitle, this.$showDivider, composer, a9, this.$$default);
        return Unit.INSTANCE;
    }
}
