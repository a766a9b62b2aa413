/*
 * Adds to ViewLayer the board orientation flag, the player's colour and a BenchPainter returned
 * for layer animation.
 */
package com.dorvolio.chessboard.view.variants.custom;

import com.dorvolio.chessboard.view.painters.canvaslayers.BenchPainter;
import com.dorvolio.chessboard.view.viewlayers.ViewLayer;

import org.jetbrains.annotations.NotNull;

public interface CustomViewLayer extends ViewLayer {
    boolean isFlipped();
    @NotNull com.dorvolio.entities.Color2 getPlayerColor();
    @NotNull BenchPainter getLayerAnimation();
}
