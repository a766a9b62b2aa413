/*
 * Container and label colors taken straight from colorB and colorC, the two entries Palette's
 * derived tiers start from.
 */
package com.cydario.utils_ui.compose.theme;

public final class SnackbarColors {
    private static final long containerColor = Palette.getColorB();
    private static final long labelColor = Palette.getColorC();

    public static long getLabelColor() {
        return labelColor;
    }

    public static long getContainerColor() {
        return containerColor;
    }
}
