package com.cydario.settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SettingsToggleAction implements Function0 {
    public final boolean $enabled;
    public final Function1 $onChange;

    public SettingsToggleAction(Function1 function1, boolean z10) {
        this.$onChange = function1;
        this.$enabled = z10;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Sends the inverse of the captured value. The captured $enabled itself never changes.
        this.$onChange.invoke(Boolean.valueOf(!this.$enabled));
        return Unit.INSTANCE;
    }
}
