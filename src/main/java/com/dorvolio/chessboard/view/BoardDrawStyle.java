/*
 * Supplies the stroke width and the Android paint-flags filter used when drawing the board.
 */
package com.dorvolio.chessboard.view;

import android.graphics.PaintFlagsDrawFilter;

import org.jetbrains.annotations.NotNull;

public interface BoardDrawStyle {
    float getStrokeWidth();
    @NotNull PaintFlagsDrawFilter getDrawFilter();
}
