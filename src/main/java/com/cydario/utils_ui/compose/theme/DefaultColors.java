/*
 * Holds one shared instance and a static overlay color read from Palette.getColorJ0 at class
 * initialization.
 */
package com.cydario.utils_ui.compose.theme;

import org.jetbrains.annotations.NotNull;

public final class DefaultColors {
    @NotNull
    public static final DefaultColors instance = new DefaultColors();
    private static final long overlay = Palette.getColorJ0();

    public static long getOverlay() {
        return overlay;
    }
}
