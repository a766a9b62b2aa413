/*
 * Immutable set of six highlight colours with value equality. The constructor picks only the move
 * highlight: the caller's colour, or the light colour from BoardColors when bit 0 of the mask is
 * set. The other five always come from BoardColors, whatever is passed. equals, hashCode and
 * toString all cover the same six fields in the same order.
 */
package com.cydario.chessboard.compose.render;

import builders.StringFinisher;

import graphics.ColorOps;

import transition.effects.LongHashCombiner;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.room.StringConcat;

public final class BoardHighlightColors {
    private final long moveHighlight;
    private final long hintHighlight;
    private final long legalMoveMarker;
    private final long dragHighlight;
    private final long checkHighlight;
    private final long hintArrow;

    /**
     * Each non-move field comes from a BoardColors getter whose name differs from the field; for
     * example, hintHighlight reads getMoveHighlightColor and checkHighlight reads
     * getDragHighlightColor.
     */
    public BoardHighlightColors(long moveHighlight, int defaultsMask) {
        // Only bit 0 counts: a mask of 1 or 3 ignores the argument and uses the light colour,
        // while 0 or 2 keeps the argument.
        long lightColor = (defaultsMask & 1) != 0 ? BoardColors.getLightColor() : moveHighlight;
        this.moveHighlight = lightColor;
        this.hintHighlight = BoardColors.getMoveHighlightColor();
        this.legalMoveMarker = BoardColors.getHintHighlightColor();
        this.dragHighlight = BoardColors.getCheckArrowColor();
        this.checkHighlight = BoardColors.getDragHighlightColor();
        this.hintArrow = BoardColors.getLegalMoveColor();
    }

    public final long getCheckHighlight() {
        return this.checkHighlight;
    }

    public final long getDragHighlight() {
        return this.dragHighlight;
    }

    public final long getHintArrow() {
        return this.hintArrow;
    }

    public final long getHintHighlight() {
        return this.hintHighlight;
    }

    public final long getLegalMoveMarker() {
        return this.legalMoveMarker;
    }

    @Override
    public final boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BoardHighlightColors)) {
            return false;
        }
        BoardHighlightColors boardHighlightColors = (BoardHighlightColors) other;
        // Compares each field through ColorOps.areEqual in declaration order and returns false at
        // the first mismatch.
        if (!ColorOps.areEqual(this.moveHighlight, boardHighlightColors.moveHighlight)) {
            return false;
        }
        if (!ColorOps.areEqual(this.hintHighlight, boardHighlightColors.hintHighlight)) {
            return false;
        }
        if (!ColorOps.areEqual(this.legalMoveMarker, boardHighlightColors.legalMoveMarker)) {
            return false;
        }
        if (!ColorOps.areEqual(this.dragHighlight, boardHighlightColors.dragHighlight)) {
            return false;
        }
        if (!ColorOps.areEqual(this.checkHighlight, boardHighlightColors.checkHighlight)) {
            return false;
        }
        return ColorOps.areEqual(this.hintArrow, boardHighlightColors.hintArrow);
    }

    public final long getMoveHighlight() {
        return this.moveHighlight;
    }

    @Override
    public final int hashCode() {
        // Starts from moveHighlight, multiplies by 31, folds in hintHighlight, legalMoveMarker,
        // dragHighlight and checkHighlight with factor 31 each, then adds hintArrow's hash.
        int hash = Long.hashCode(this.moveHighlight);
        int combined = LongHashCombiner.combine(this.hintHighlight, hash * 31, 31);
        return Long.hashCode(this.hintArrow) + LongHashCombiner.combine(this.checkHighlight, LongHashCombiner.combine(this.dragHighlight, LongHashCombiner.combine(this.legalMoveMarker, combined, 31), 31), 31);
    }

    @Override
    @NotNull
    public final String toString() {
        String moveHighlightText = ColorOps.asString(this.moveHighlight);
        String hintHighlightText = ColorOps.asString(this.hintHighlight);
        String legalMoveMarkerText = ColorOps.asString(this.legalMoveMarker);
        String dragHighlightText = ColorOps.asString(this.dragHighlight);
        String checkHighlightText = ColorOps.asString(this.checkHighlight);
        String hintArrowText = ColorOps.asString(this.hintArrow);
        // The output reads BoardHighlightColors(moveHighlight=…, hintHighlight=…,
        // legalMoveMarker=…, dragHighlight=…, checkHighlight=…, hintArrow=…), split across three
        // builder calls that must run in this order.
        StringBuilder builder = StringConcat.concat("BoardHighlightColors(moveHighlight=", moveHighlightText, ", hintHighlight=", hintHighlightText, ", legalMoveMarker=");
        com.google.firebase.messaging.l_2.c(builder, legalMoveMarkerText, ", dragHighlight=", dragHighlightText, ", checkHighlight=");
        return StringFinisher.finish(builder, checkHighlightText, ", hintArrow=", hintArrowText, ")");
    }
}
