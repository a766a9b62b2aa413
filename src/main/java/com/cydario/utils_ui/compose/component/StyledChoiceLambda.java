/*
 * Replays BottomBarKt.NavBarItem with the captured count, selected index, modifier,
 * BarItemPosition, click callback and enabled flag, and returns whatever that call returns.
 */
package com.cydario.utils_ui.compose.component;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class StyledChoiceLambda implements Function2 {
    /**
     * count and selectedIndex are plain ints with no range check here; they reach NavBarItem
     * exactly as captured.
     */
    public final int count;
    public final int selectedIndex;
    public final androidx.compose.ui.d_2 modifier;
    public final boolean enabled;
    public final BarItemPosition style;
    public final Function0 onClick;
    public final int changed;

    public StyledChoiceLambda(final int count, final int selectedIndex, final androidx.compose.ui.d_2 modifier, final boolean enabled, final BarItemPosition style, final Function0 onClick, final int changed) {
        this.count = count;
        this.selectedIndex = selectedIndex;
        this.modifier = modifier;
        this.enabled = enabled;
        this.style = style;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) o;
        // changed is passed raw in third place, before the composer, and enabled goes last, so the
        // call order differs from the field order.
        return BottomBarKt.NavBarItem(this.count, this.selectedIndex, this.changed, composer, this.modifier, this.style, this.onClick, this.enabled);
    }
}
