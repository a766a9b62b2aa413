/*
 * Padding constants, each returned by its getter. Most are literals, several alias other fields,
 * and spaceFromSizes is computed at class initialization.
 */
package com.cydario.utils_ui.compose.theme;

public final class Paddings {
    private static final float space2 = 2f;
    private static final float space4 = 4f;
    private static final float space8 = 8f;
    private static final float space16 = 16f;
    private static final float space56 = 56f;
    private static final float space32 = 32f;
    /**
     * spaceDefault resolves to space16, which is 16. spaceLarge reads spaceDefault, so changing
     * spaceDefault moves both.
     */
    private static final float spaceDefault = space16;
    /**
     * This is the one value not fixed at compile time. AppTheme.getSpacingSize is called once
     * while Paddings initializes, and the result is kept from then on.
     */
    private static final float spaceFromSizes = AppTheme.getSpacingSize();
    /**
     * spaceSmall and spaceMedium alias space4 and space8, giving 4 and 8.
     */
    private static final float spaceSmall = space4;
    private static final float spaceMedium = space8;
    private static final float space12 = 12f;
    /**
     * spaceLarge is 16 here, while Spacing.large is 32, so the two classes use different scales
     * for the same word.
     */
    private static final float spaceLarge = spaceDefault;
    private static final float space20 = 20f;
    private static final float space24 = 24f;

    public static float getSpaceFromSizes() {
        return spaceFromSizes;
    }

    public static float getSpaceDefault() {
        return spaceDefault;
    }

    public static float getSpace16() {
        return space16;
    }

    public static float getSpace12() {
        return space12;
    }

    public static float getSpace32() {
        return space32;
    }

    public static float getSpace56() {
        return space56;
    }

    public static float getSpaceMedium() {
        return spaceMedium;
    }

    public static float getSpace8() {
        return space8;
    }

    public static float getSpace2() {
        return space2;
    }

    public static float getSpace4() {
        return space4;
    }

    public static float getSpaceLarge() {
        return spaceLarge;
    }

    public static float getSpaceSmall() {
        return spaceSmall;
    }

    public static float getSpace20() {
        return space20;
    }

    public static float getSpace24() {
        return space24;
    }
}
