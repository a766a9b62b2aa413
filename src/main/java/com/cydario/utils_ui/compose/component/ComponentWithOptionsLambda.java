/*
 * Replays a ButtonKt.TextButton call with thirteen captured arguments, modifier through content,
 * in constructor order. The composer is cast from the first invoke argument and the second is
 * ignored. Two separate changed words and one defaults mask follow the composer.
 */
package com.cydario.utils_ui.compose.component;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComponentWithOptionsLambda implements Function2 {
    public final androidx.compose.ui.d_2 $modifier;
    public final String $tabId;
    public final boolean $enabled;
    public final Integer $iconRes;
    public final String $contentDescription;
    public final boolean $selected;
    public final fi.n_2 $style;
    /**
     * $flags is an ordinary int argument of TextButton, separate from the changed and defaults
     * words.
     */
    public final int $flags;
    public final ButtonStyle $shape;
    public final TextSpec $colors;
    public final boolean $valueChange;
    public final Function0 $onClick;
    public final fi.n_2 $content;
    public final int $$changed;
    public final int $$changed1;
    /**
     * $$default is never altered, so TextButton sees the same omitted-argument bits on every
     * replay.
     */
    public final int $$default;

    public ComponentWithOptionsLambda(androidx.compose.ui.d_2 modifier, String tabId, boolean enabled, Integer iconRes,
            String contentDescription, boolean selected, fi.n_2 style, int flags, ButtonStyle shape, TextSpec colors,
            boolean valueChange, Function0 onClick, fi.n_2 content, int changed, int changed1, int defaults) {
        this.$modifier = modifier;
        this.$tabId = tabId;
        this.$enabled = enabled;
        this.$iconRes = iconRes;
        this.$contentDescription = contentDescription;
        this.$selected = selected;
        this.$style = style;
        this.$flags = flags;
        this.$shape = shape;
        this.$colors = colors;
        this.$valueChange = valueChange;
        this.$onClick = onClick;
        this.$content = content;
        this.$$changed = changed;
        this.$$changed1 = changed1;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) o;
        int updatedChanged = androidx.compose.runtime.a3_2.a(this.$$changed | 1);
        // Only the first word gets bit 0 forced on; $$changed1 goes through a3_2.a as stored, so a
        // stored 0 is passed as a3_2.a(0), not a3_2.a(1).
        int updatedChanged1 = androidx.compose.runtime.a3_2.a(this.$$changed1);
        ButtonKt.TextButton(this.$modifier, this.$tabId, this.$enabled, this.$iconRes, this.$contentDescription, this.$selected, this.$style, this.$flags, this.$shape, this.$colors, this.$valueChange, this.$onClick, this.$content, composer, updatedChanged, updatedChanged1, this.$$default);
        return Unit.INSTANCE;
    }
}
