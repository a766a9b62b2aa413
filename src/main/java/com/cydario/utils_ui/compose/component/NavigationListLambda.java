/*
 * Replays BottomBarKt.BottomBar with the captured modifier, item list, selected set, current
 * BottomNavItem and navigate callback when invoked with a composer. The second argument is ignored
 * and Unit is returned.
 */
package com.cydario.utils_ui.compose.component;

import com.cydario.utils.navigation.BottomNavItem;

import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class NavigationListLambda implements Function2 {
    public final androidx.compose.ui.d_2 modifier;
    /**
     * The list and the set are kept by reference, so later changes to them show up on the next
     * replay.
     */
    public final List items;
    public final Set selected;
    public final BottomNavItem navigator;
    public final Function1 onNavigate;

    public NavigationListLambda(final androidx.compose.ui.d_2 modifier, final List items, final Set selected, final BottomNavItem navigator, final Function1 onNavigate, final int changed) {
        this.modifier = modifier;
        this.items = items;
        this.selected = selected;
        this.navigator = navigator;
        this.onNavigate = onNavigate;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) o;
        // The flags are always a3_2.a(1), whatever was captured.
        final int moreFlags = androidx.compose.runtime.a3_2.a(1);
        BottomBarKt.BottomBar(this.modifier, this.items, this.selected, this.navigator, this.onNavigate, composer, moreFlags);
        return Unit.INSTANCE;
    }
}
