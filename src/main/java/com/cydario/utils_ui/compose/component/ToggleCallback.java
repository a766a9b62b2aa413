/*
 * Sends the negation of the captured checked value to onCheckedChange on every invoke. The
 * captured value is final, so checked true sends false each time, however often it runs.
 */
package com.cydario.utils_ui.compose.component;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ToggleCallback implements Function0 {
    public final Function1 $onCheckedChange;
    public final boolean $checked;

    public ToggleCallback(Function1 onCheckedChange, boolean checked) {
        this.$onCheckedChange = onCheckedChange;
        this.$checked = checked;
    }

    @Override
    public final Object invoke() {
        this.$onCheckedChange.invoke(!this.$checked);
        return Unit.INSTANCE;
    }
}
