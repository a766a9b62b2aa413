package com.cydario.utils_ui.compose;

import kotlin.jvm.functions.Function0;

public final class FalseProvider implements Function0<Boolean> {
    /**
     * Both branches yield Boolean.FALSE, so the result never depends on DEFAULT_INDEX.
     */
    @Override
    public final Boolean invoke() {
        // Reading the field makes sure FalseStateHolder is initialized.
        return FalseStateHolder.DEFAULT_INDEX == 0 ? Boolean.FALSE : Boolean.FALSE;
    }
}
