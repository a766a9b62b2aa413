/*
 * Card colors, each copied once from a literal-based Palette entry at class initialization and
 * returned unchanged.
 */
package com.cydario.utils_ui.compose.theme;

public final class CardColors {
    private static final long surfaceColor = Palette.getColorF0();
    private static final long outlineColor = Palette.getColorH0();
    private static final long iconColor = Palette.getColorJ();
    private static final long labelColor = Palette.getColorI0();
    /**
     * rippleColor shares colorCapU with TextColors.toneJ, so editing that Palette entry changes
     * both.
     */
    private static final long rippleColor = Palette.getColorCapU();
    /**
     * textColor uses colorV, the same entry as ButtonColors.contentColor.
     */
    private static final long textColor = Palette.getColorV();
    /**
     * shadowColor shares colorZ with TextColors.toneH.
     */
    private static final long shadowColor = Palette.getColorZ();
    private static final long highlightColor = Palette.getColorY();

    public static long getIconColor() {
        return iconColor;
    }

    public static long getShadowColor() {
        return shadowColor;
    }

    public static long getRippleColor() {
        return rippleColor;
    }

    public static long getSurfaceColor() {
        return surfaceColor;
    }

    public static long getLabelColor() {
        return labelColor;
    }

    public static long getOutlineColor() {
        return outlineColor;
    }

    public static long getHighlightColor() {
        return highlightColor;
    }

    public static long getTextColor() {
        return textColor;
    }
}
