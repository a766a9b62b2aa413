/*
 * Click callback that reports the opposite of the captured boolean to onChange; a captured true
 * makes it call onChange with false. Because $value is fixed at construction, repeated calls send
 * the same value until a new instance is built.
 */
package com.cydario.utils_ui.compose.component;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ToggleAction implements Function0 {
    public final boolean $value;
    public final Function1 $onChange;

    public ToggleAction(Function1 onChange, boolean value) {
        this.$onChange = onChange;
        this.$value = value;
    }

    @Override
    public final Object invoke() {
        this.$onChange.invoke(Boolean.valueOf(!this.$value));
        return Unit.INSTANCE;
    }
}
