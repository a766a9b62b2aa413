/*
 * Replays MenuComponents.MenuItemsDelegate with the captured theme, modifier, item list and click
 * callback, returning whatever that call returns instead of Unit.
 */
package com.cydario.utils_ui.compose.component;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ItemsComposableLambda implements Function2 {
    public final kb.a1_2 theme;
    public final androidx.compose.ui.d_2 modifier;
    public final List items;
    public final Function1 onClick;
    public final int flags;

    public ItemsComposableLambda(final kb.a1_2 theme, final androidx.compose.ui.d_2 modifier, final List items, final Function1 onClick, final int flags) {
        this.theme = theme;
        this.modifier = modifier;
        this.items = items;
        this.onClick = onClick;
        this.flags = flags;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) o;
        // Fields are copied to locals and then passed in the delegate's own order: flags and
        // composer first, and theme after the items, which differs from the constructor order.
        final androidx.compose.ui.d_2 modifier = this.modifier;
        final List items = this.items;
        final kb.a1_2 theme = this.theme;
        final Function1 onClick = this.onClick;
        // flags goes through as stored, with no bit set.
        return MenuComponents.MenuItemsDelegate(this.flags, composer, modifier, items, theme, onClick);
    }
}
