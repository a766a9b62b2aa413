/*
 * Replays a PullRefreshKt.PullRefresh call with the captured enabled flag, click callback,
 * modifier and content. The composer is cast from the first invoke argument and the second is
 * ignored.
 */
package com.cydario.utils_ui.compose.component;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ButtonLambda implements Function2 {
    public final boolean $enabled;
    public final Function0 $onClick;
    public final androidx.compose.ui.d_2 $modifier;
    public final h1.g_2 $content;
    public final int $$changed;

    public ButtonLambda(boolean enabled, Function0 onClick, androidx.compose.ui.d_2 modifier, h1.g_2 content, int changed) {
        this.$enabled = enabled;
        this.$onClick = onClick;
        this.$modifier = modifier;
        this.$content = content;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) o;
        // PullRefresh takes no defaults mask, so only the changed bits follow the composer, with
        // bit 0 set and passed through a3_2.a.
        int updatedChanged = androidx.compose.runtime.a3_2.a(this.$$changed | 1);
        PullRefreshKt.PullRefresh(this.$enabled, this.$onClick, this.$modifier, this.$content, composer, updatedChanged);
        return Unit.INSTANCE;
    }
}
