/*
 * Two stroke widths, thin at 2 and thick at 4, returned unchanged.
 */
package com.cydario.utils_ui.compose.theme;

public final class StrokeWidths {
    private static final float thinWidth = 2f;
    private static final float thickWidth = 4f;

    public static float getThickWidth() {
        return thickWidth;
    }

    public static float getThinWidth() {
        return thinWidth;
    }
}
