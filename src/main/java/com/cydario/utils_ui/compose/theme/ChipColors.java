/*
 * Chip fill colors taken from Palette at class initialization. Two of them are derived by passing
 * a Palette entry and a factor to c1_2.j.
 */
package com.cydario.utils_ui.compose.theme;

import s1.c1_2;

public final class ChipColors {
    /**
     * noneIndex is a compile-time constant, so Java inlines it into callers, and changing it needs
     * those callers recompiled.
     */
    public static final int noneIndex = 0;
    private static final long baseColor = Palette.getColorB0();
    private static final long fillColor = Palette.getColorC0();
    private static final long disabledFill = c1_2.j(Palette.getColorI(), 0.25f);
    private static final long hoverFill = c1_2.j(Palette.getColorJ(), 0.2f);

    static {
        c1_2.j(Palette.getColorI(), 0.25f);
    }

    /**
     * activeFill and fillColor both read colorC0, so they stay equal unless one is repointed.
     */
    private static final long activeFill = Palette.getColorC0();

    public static long getHoverFill() {
        return hoverFill;
    }

    public static long getDisabledFill() {
        return disabledFill;
    }

    public static long getActiveFill() {
        return activeFill;
    }

    public static long getFillColor() {
        return fillColor;
    }

    public static long getBaseColor() {
        return baseColor;
    }
}
