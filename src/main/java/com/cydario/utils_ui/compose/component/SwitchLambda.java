/*
 * Replays a SwitchControl.ToggleSwitch call with the captured checked state, change callback,
 * modifier, enabled flag and colors. The composer is cast from the first invoke argument and the
 * second is ignored.
 */
package com.cydario.utils_ui.compose.component;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SwitchLambda implements Function2 {
    public final boolean $checked;
    public final Function1 $onCheckedChange;
    public final androidx.compose.ui.d_2 $modifier;
    public final boolean $enabled;
    public final z.l_2 $colors;
    public final int $$changed;

    public SwitchLambda(boolean checked, Function1 onCheckedChange, androidx.compose.ui.d_2 modifier, boolean enabled,
            z.l_2 colors, int changed) {
        this.$checked = checked;
        this.$onCheckedChange = onCheckedChange;
        this.$modifier = modifier;
        this.$enabled = enabled;
        this.$colors = colors;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) o;
        // ToggleSwitch takes no defaults mask, so all five values are passed exactly as captured
        // and only the changed bits are adjusted, with bit 0 set before a3_2.a.
        int updatedChanged = androidx.compose.runtime.a3_2.a(this.$$changed | 1);
        SwitchControl.ToggleSwitch(this.$checked, this.$onCheckedChange, this.$modifier, this.$enabled, this.$colors, composer, updatedChanged);
        return Unit.INSTANCE;
    }
}
