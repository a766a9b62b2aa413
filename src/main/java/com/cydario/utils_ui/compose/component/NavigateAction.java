/*
 * A no-argument action that calls the captured onClick with the captured BottomNavItem each time
 * it is invoked and returns Unit, so one destination is bound ahead of the click.
 */
package com.cydario.utils_ui.compose.component;

import com.cydario.utils.navigation.BottomNavItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class NavigateAction implements Function0 {
    public final Function1 onClick;
    public final BottomNavItem destination;

    public NavigateAction(final Function1 onClick, final BottomNavItem destination) {
        this.onClick = onClick;
        this.destination = destination;
    }

    @Override
    public final Object invoke() {
        this.onClick.invoke(this.destination);
        return Unit.INSTANCE;
    }
}
