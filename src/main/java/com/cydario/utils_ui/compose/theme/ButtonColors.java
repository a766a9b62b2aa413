/*
 * Button colors, each copied from Palette once when the class initializes and then returned
 * unchanged by its getter.
 */
package com.cydario.utils_ui.compose.theme;

import s1.c1_2;

public final class ButtonColors {
    private static final long contentColor = Palette.getColorV();
    private static final long accentColor = Palette.getColorW();
    /**
     * faintAccent passes colorW, the same entry accentColor uses, to c1_2.j with 0.25f, so any
     * change to colorW moves both fields.
     */
    private static final long faintAccent = c1_2.j(Palette.getColorW(), 0.25f);
    private static final long surfaceColor = Palette.getColorC0();
    /**
     * borderColor, hoverColor, selectedColor and disabledColor all read colorE0, so the four are
     * always equal. To give one of them its own color, point only that field at another Palette
     * getter.
     */
    private static final long borderColor = Palette.getColorE0();
    private static final long hoverColor = Palette.getColorE0();
    private static final long pressedColor = Palette.getColorD0();
    /**
     * focusColor is colorCapT, which Palette derives from colorB with factor 0.1f.
     */
    private static final long focusColor = Palette.getColorCapT();
    private static final long selectedColor = Palette.getColorE0();
    private static final long disabledColor = Palette.getColorE0();

    public static long getContentColor() {
        return contentColor;
    }

    public static long getAccentColor() {
        return accentColor;
    }

    public static long getSurfaceColor() {
        return surfaceColor;
    }

    public static long getFaintAccent() {
        return faintAccent;
    }

    public static long getFocusColor() {
        return focusColor;
    }

    public static long getSelectedColor() {
        return selectedColor;
    }

    public static long getBorderColor() {
        return borderColor;
    }

    public static long getHoverColor() {
        return hoverColor;
    }

    public static long getPressedColor() {
        return pressedColor;
    }

    public static long getDisabledColor() {
        return disabledColor;
    }

}
