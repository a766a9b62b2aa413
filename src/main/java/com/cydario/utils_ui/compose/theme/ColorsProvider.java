/*
 * Hands out the DefaultColors singleton, copied into a static field when ColorsProvider is
 * initialized.
 */
package com.cydario.utils_ui.compose.theme;

import org.jetbrains.annotations.NotNull;

public final class ColorsProvider {
    @NotNull
    private static final DefaultColors defaultColors;

    static {
        defaultColors = DefaultColors.instance;
    }

    @NotNull
    public static DefaultColors getDefaultColors() {
        return defaultColors;
    }
}
