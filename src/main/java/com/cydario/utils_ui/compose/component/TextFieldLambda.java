/*
 * Replays a ButtonKt.ButtonLabel call with the captured tab id, modifier, nullable icon resource,
 * enabled flag, text style, color and click callback. The changed bits and defaults mask are
 * replayed too. The composer is cast from the first invoke argument and the second argument is
 * ignored.
 */
package com.cydario.utils_ui.compose.component;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TextFieldLambda implements Function2 {
    public final String $tabId;
    public final androidx.compose.ui.d_2 $modifier;
    public final Integer $iconRes;
    public final boolean $enabled;
    public final v2.r1_2 $textStyle;
    public final long $color;
    public final Function0 $onClick;
    public final int $$changed;
    public final int $$default;

    public TextFieldLambda(String tabId, androidx.compose.ui.d_2 modifier, Integer iconRes, boolean enabled,
            v2.r1_2 textStyle, long color, Function0 onClick, int changed, int defaults) {
        this.$tabId = tabId;
        this.$modifier = modifier;
        this.$iconRes = iconRes;
        this.$enabled = enabled;
        this.$textStyle = textStyle;
        this.$color = color;
        this.$onClick = onClick;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) o;
        // Only the changed bits are adjusted, gaining bit 0 before a3_2.a. $iconRes may be null
        // and is forwarded as captured, as is $$default.
        int updatedChanged = androidx.compose.runtime.a3_2.a(this.$$changed | 1);
        ButtonKt.ButtonLabel(this.$tabId, this.$modifier, this.$iconRes, this.$enabled, this.$textStyle, this.$color, this.$onClick, composer, updatedChanged, this.$$default);
        return Unit.INSTANCE;
    }
}
