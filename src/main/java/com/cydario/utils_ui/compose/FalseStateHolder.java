package com.cydario.utils_ui.compose;

import androidx.compose.runtime.x4_2;

import org.jetbrains.annotations.NotNull;

public final class FalseStateHolder {
    public static final int DEFAULT_INDEX;
    @NotNull
    private static final x4_2 falseState;

    static {
        DEFAULT_INDEX = 0;
        FalseProvider provider = new FalseProvider();
        // Created once at class load; getFalseState always returns this same object.
        falseState = new x4_2<>(provider);
    }

    @NotNull
    public static final x4_2 getFalseState() {
        return falseState;
    }
}
