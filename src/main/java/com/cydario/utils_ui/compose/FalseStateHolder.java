/*
 * Exposes a static Boolean composition local. When no provider supplies a value, it reads
 * FalseProvider, which always gives false.
 */
package com.cydario.utils_ui.compose;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

import org.jetbrains.annotations.NotNull;

public final class FalseStateHolder {
    public static final int DEFAULT_INDEX;
    @NotNull
    private static final ProvidableCompositionLocal<Boolean> falseState;

    static {
        DEFAULT_INDEX = 0;
        FalseProvider provider = new FalseProvider();
        // staticCompositionLocalOf takes FalseProvider as the default factory for readers outside
        // any provider.
        falseState = CompositionLocalKt.staticCompositionLocalOf(provider);
    }

    @NotNull
    public static final ProvidableCompositionLocal<Boolean> getFalseState() {
        return falseState;
    }
}
