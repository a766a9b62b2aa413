/*
 * Restart lambda for a settings toggle item. It keeps the arguments of one SettingsToggleItem call
 * and, each time Compose invokes it with a Composer, repeats that call with the same values.
 */
package com.cydario.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SettingsPreferenceContent implements Function2 {
    /**
     * Passed unchanged as the last argument of SettingsToggleItem, so parameters that were
     * defaulted stay defaulted on every re-run.
     */
    public final int $$default;
    public final boolean $enabled;
    public final int $labelRes;
    public final Modifier $modifier;
    public final Function1 $onClick;
    public final boolean $showDivider;
    public final String $subtitle;
    public final String $title;

    /**
     * changed is not stored. defaultMask is kept as $$default, the mask of defaulted arguments.
     */
    public SettingsPreferenceContent(String title, int labelRes, boolean enabled, Function1 onClick, Modifier modifier, String subtitle, boolean showDivider, int changed, int defaultMask) {
        this.$title = title;
        this.$labelRes = labelRes;
        this.$enabled = enabled;
        this.$onClick = onClick;
        this.$modifier = modifier;
        this.$subtitle = subtitle;
        this.$showDivider = showDivider;
        this.$$default = defaultMask;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object changed) {
        Composer composer = (Composer) obj;
        ((Number) changed).intValue();
        // The change flags for the re-run come from updateChangedFlags(1), not from the changed
        // value that is passed to invoke.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
        SettingsToggleItemKt.SettingsToggleItem(this.$title, this.$labelRes, this.$enabled, this.$onClick, this.$modifier, this.$subtitle, this.$showDivider, composer, changedFlags, this.$$default);
        return Unit.INSTANCE;
    }
}
