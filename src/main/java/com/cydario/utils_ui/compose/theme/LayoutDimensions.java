/*
 * Fixed layout sizes. Most are literals, and two are pulled from AppTheme and Spacing during class
 * initialization.
 */
package com.cydario.utils_ui.compose.theme;

public final class LayoutDimensions {
    private static final float width = 320f;
    private static final float height = 480f;
    private static final float compactWidth = 280f;
    /**
     * defaultWidth copies width, so both report 320.
     */
    private static final float defaultWidth = width;
    private static final float unit = 1f;
    private static final float baseSize = AppTheme.getBaseSize();
    /**
     * Adds 62 to baseSize (64 minus 2). For example, a baseSize of 8 gives 70. This works because
     * baseSize is declared above, so it is already set when this line runs.
     */
    private static final float wideSize = 64f + baseSize - 2f;
    /**
     * Takes Spacing.large, which is 32, not Paddings.spaceLarge, which is 16.
     */
    private static final float spacing = Spacing.getLarge();

    public static float getHeight() {
        return height;
    }

    public static float getWidth() {
        return width;
    }

    public static float getDefaultWidth() {
        return defaultWidth;
    }

    public static float getCompactWidth() {
        return compactWidth;
    }

    public static float getUnit() {
        return unit;
    }

    public static float getBaseSize() {
        return baseSize;
    }

    public static float getWideSize() {
        return wideSize;
    }

    public static float getSpacing() {
        return spacing;
    }
}
