/*
 * Click action that sends the opposite of the captured enabled value to onChange. With enabled
 * true it calls onChange(false), and with enabled false it calls onChange(true).
 */
package com.cydario.settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SettingsToggleAction implements Function0 {
    public final boolean $enabled;
    public final Function1 $onChange;

    public SettingsToggleAction(Function1 onChange, boolean enabled) {
        this.$onChange = onChange;
        this.$enabled = enabled;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        this.$onChange.invoke(Boolean.valueOf(!this.$enabled));
        return Unit.INSTANCE;
    }
}
