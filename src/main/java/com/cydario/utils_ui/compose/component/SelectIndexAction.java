/*
 * A no-argument click action that sets the captured state to true and then reports its fixed index
 * to onSelect, returning Unit.
 */
package com.cydario.utils_ui.compose.component;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SelectIndexAction implements Function0 {
    public final androidx.compose.runtime.y1_2 visibleState;
    public final int index;
    public final Function1 onSelect;

    public SelectIndexAction(final Function1 onSelect, final int index, final androidx.compose.runtime.y1_2 visibleState) {
        this.onSelect = onSelect;
        this.index = index;
        this.visibleState = visibleState;
    }

    @Override
    public final Object invoke() {
        // The state is set before onSelect runs, so the callback already sees it as true; e.g. an
        // index of 2 yields onSelect(2) after setValue(TRUE).
        this.visibleState.setValue(Boolean.TRUE);
        this.onSelect.invoke(Integer.valueOf(this.index));
        return Unit.INSTANCE;
    }
}
