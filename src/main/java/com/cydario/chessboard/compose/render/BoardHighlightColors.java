package com.cydario.chessboard.compose.render;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Immutable set of six packed colors that equals and hashCode treat as a value.
 */
public final class BoardHighlightColors {
    private final long moveHighlight;
    private final long hintHighlight;
    private final long legalMoveMarker;
    private final long dragHighlight;
    private final long checkHighlight;
    private final long hintArrow;

    /**
     * Only moveHighlight can come from the caller. When bit 0 of defaultsMask is set the argument
     * is ignored and BoardColors.getLightColor() is used: mask 1 discards it, mask 0 keeps it. The
     * other five fields are always read from BoardColors.
     */
    public BoardHighlightColors(long moveHighlight, int defaultsMask) {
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
        // Fields are compared one by one. A new field must be added
        // here, in hashCode and in toString.
        if (this.moveHighlight != boardHighlightColors.moveHighlight) {
            return false;
        }
        if (this.hintHighlight != boardHighlightColors.hintHighlight) {
            return false;
        }
        if (this.legalMoveMarker != boardHighlightColors.legalMoveMarker) {
            return false;
        }
        if (this.dragHighlight != boardHighlightColors.dragHighlight) {
            return false;
        }
        if (this.checkHighlight != boardHighlightColors.checkHighlight) {
            return false;
        }
        return this.hintArrow == boardHighlightColors.hintArrow;
    }

    public final long getMoveHighlight() {
        return this.moveHighlight;
    }

    @Override
    public final int hashCode() {
        // Hashes the same six fields that equals compares, starting from moveHighlight with
        // multiplier 31. hintArrow is added last without a further multiply.
        int hash = Long.hashCode(this.moveHighlight);
        hash = hash * 31 + Long.hashCode(this.hintHighlight);
        hash = hash * 31 + Long.hashCode(this.legalMoveMarker);
        hash = hash * 31 + Long.hashCode(this.dragHighlight);
        hash = hash * 31 + Long.hashCode(this.checkHighlight);
        return hash * 31 + Long.hashCode(this.hintArrow);
    }

    @Override
    @NotNull
    public final String toString() {
        String moveHighlightText = Long.toHexString(this.moveHighlight);
        String hintHighlightText = Long.toHexString(this.hintHighlight);
        String legalMoveMarkerText = Long.toHexString(this.legalMoveMarker);
        String dragHighlightText = Long.toHexString(this.dragHighlight);
        String checkHighlightText = Long.toHexString(this.checkHighlight);
        String hintArrowText = Long.toHexString(this.hintArrow);
        // Produces "BoardHighlightColors(moveHighlight=..., ..., hintArrow=...)", so the field
        // order must match the labels.
        return "BoardHighlightColors(moveHighlight=" + moveHighlightText + ", hintHighlight=" + hintHighlightText
                + ", legalMoveMarker=" + legalMoveMarkerText + ", dragHighlight=" + dragHighlightText
                + ", checkHighlight=" + checkHighlightText + ", hintArrow=" + hintArrowText + ")";
    }
}
