/*
 * Step sizes from 16 to 56. LayoutDimensions.spacing copies large, so changing large also shifts
 * that value.
 */
package com.cydario.utils_ui.compose.theme;

public final class Spacing {
    private static final float small = 16f;
    private static final float medium = 24f;
    private static final float large = 32f;
    private static final float extraLarge = 48f;
    private static final float huge = 56f;

    public static float getLarge() {
        return large;
    }

    public static float getMedium() {
        return medium;
    }

    public static float getSmall() {
        return small;
    }

    public static float getExtraLarge() {
        return extraLarge;
    }

    public static float getHuge() {
        return huge;
    }
}
