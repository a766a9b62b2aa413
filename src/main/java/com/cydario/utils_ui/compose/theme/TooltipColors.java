/*
 * Tooltip text, icon, border and background colors, each copied from Palette once at class
 * initialization. textColor uses colorI, which many classes share, while the other three use
 * entries nothing else here reads.
 */
package com.cydario.utils_ui.compose.theme;

public final class TooltipColors {
    private static final long textColor = Palette.getColorI();
    private static final long iconColor = Palette.getColorR();
    private static final long borderColor = Palette.getColorP();
    private static final long backgroundColor = Palette.getColorCapD();

    public static long getTextColor() {
        return textColor;
    }

    public static long getIconColor() {
        return iconColor;
    }

    public static long getBackgroundColor() {
        return backgroundColor;
    }

    public static long getBorderColor() {
        return borderColor;
    }

}
