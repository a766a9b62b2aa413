/*
 * Fixed board drawing sizes and colour values, built once when the class initialises and handed
 * out only through static getters; BoardHighlightColors reads its defaults from here. Widths stay
 * plain floats, while sizes and colours are longs produced by TextSizes and ColorFactory. Getter
 * names do not always match field names, so pick values by getter.
 */
package com.cydario.chessboard.compose.render;

import graphics.ColorFactory;

import units.TextSizes;

public final class BoardColors {

    private static final float outlineWidth = 3;
    /**
     * These sizes are long values from TextSizes.fromInt, not floats like the two widths, so they
     * cannot be swapped for each other.
     */
    private static final long circleBorderSize = TextSizes.fromInt(10);
    private static final long pieceOutlineSize = TextSizes.fromInt(15);
    private static final float arrowWidth = 2;
    /**
     * Values too large for an int go through fromLong; the fromInt ones below fit in an int.
     */
    private static final long whiteColor = ColorFactory.fromLong(4294967295L);
    private static final long checkColor = ColorFactory.fromLong(4278190088L);
    private static final long hintColor = ColorFactory.fromLong(4285176642L);
    private static final long checkArrowColor = ColorFactory.fromInt(805306368);
    private static final long legalMoveColor = ColorFactory.fromLong(2155265106L);
    private static final long moveHighlightColor = ColorFactory.fromInt(2132520102);
    private static final long hintHighlightColor = ColorFactory.fromInt(419430400);
    private static final long dragHighlightColor = ColorFactory.fromLong(4294177779L);
    private static final long dragHighlight = ColorFactory.fromLong(4292823112L);
    private static final long lightColor = ColorFactory.fromLong(2164260659L);

    public static long getCheckArrowColor() {
        return checkArrowColor;
    }

    public static long getCheckColor() {
        return checkColor;
    }

    public static long getCircleBorderSize() {
        return circleBorderSize;
    }

    /**
     * Returns the dragHighlightColor constant.
     */
    public static long getDarkColor() {
        return dragHighlightColor;
    }

    /**
     * Returns the dragHighlight constant, not dragHighlightColor.
     */
    public static long getDragHighlightColor() {
        return dragHighlight;
    }

    public static long getHintColor() {
        return hintColor;
    }

    public static long getHintHighlightColor() {
        return hintHighlightColor;
    }

    public static long getLegalMoveColor() {
        return legalMoveColor;
    }

    public static long getLightColor() {
        return lightColor;
    }

    public static long getMoveHighlightColor() {
        return moveHighlightColor;
    }

    public static long getPieceOutlineSize() {
        return pieceOutlineSize;
    }

    public static float getOutlineWidth() {
        return outlineWidth;
    }

    public static long getWhiteColor() {
        return whiteColor;
    }

    public static float getArrowWidth() {
        return arrowWidth;
    }
}
