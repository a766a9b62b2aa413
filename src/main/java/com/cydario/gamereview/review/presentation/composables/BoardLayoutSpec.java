/*
 * Holds six fixed layout values for a board, set once through the constructor and read back only
 * through final getters, with two ready-made variants nested inside. Phone and Tablet each build
 * one shared INSTANCE from their own constants. Each variant treats every object of its own class
 * as equal, so variants compare by kind rather than by stored values.
 */
package com.cydario.gamereview.review.presentation.composables;

import com.cydario.onboarding.presentation.signup.email.FloatPairPacker;
import com.cydario.utils_ui.compose.theme.Paddings;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import androidx.compose.ui.unit.TextUnitKt;

/**
 * The fields are final and have no setters, so a spec never changes after construction; subclasses
 * only pass values up.
 */
public abstract class BoardLayoutSpec {
    private final float boardSize;
    private final long backgroundColor;
    private final float spacing;
    private final long borderColor;
    private final float cornerRadius;
    private final float elevation;

    /**
     * Arguments are stored as given with no checks. The parameter order, with the color first and
     * the board size second, differs from the field declaration order, so callers must follow this
     * signature.
     */
    public BoardLayoutSpec(long backgroundColor, float boardSize, float spacing, long borderColor, float cornerRadius, float elevation) {
        this.boardSize = boardSize;
        this.backgroundColor = backgroundColor;
        this.spacing = spacing;
        this.borderColor = borderColor;
        this.cornerRadius = cornerRadius;
        this.elevation = elevation;
    }

    public final float getBoardSize() {
        return this.boardSize;
    }

    public final long getBackgroundColor() {
        return this.backgroundColor;
    }

    public final float getSpacing() {
        return this.spacing;
    }

    public final long getBorderColor() {
        return this.borderColor;
    }

    public final float getCornerRadius() {
        return this.cornerRadius;
    }

    public final float getElevation() {
        return this.elevation;
    }

    public static final class Phone extends BoardLayoutSpec {

        @NotNull
        public static final Phone INSTANCE = new Phone(FloatPairPacker.packFloats(60.0f, 28.0f), Paddings.getSmall(), 40.0f, TextUnitKt.getSp(14), 18.0f, 18.0f);

        public Phone(long backgroundColor, float boardSize, float spacing, long borderColor, float cornerRadius, float elevation) {
            super(backgroundColor, boardSize, spacing, borderColor, cornerRadius, elevation);
        }

        /**
         * Equality ignores the stored values: any Phone equals any other Phone, and a Tablet never
         * equals a Phone.
         */
        @Override
        public final boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Phone)) {
                return false;
            }
            return true;
        }

        /**
         * A fixed hash keeps hashCode consistent with the class-only equality above.
         */
        @Override
        public final int hashCode() {
            return 781904145;
        }

        @Override
        @NotNull
        public final String toString() {
            return "Phone";
        }
    }

    public static final class Tablet extends BoardLayoutSpec {

        @NotNull
        public static final Tablet INSTANCE = new Tablet(FloatPairPacker.packFloats(80.0f, 42.0f), Paddings.getLarge(), 60.0f, TextUnitKt.getSp(16), 24.0f, 24.0f);

        public Tablet(long backgroundColor, float boardSize, float spacing, long borderColor, float cornerRadius, float elevation) {
            super(backgroundColor, boardSize, spacing, borderColor, cornerRadius, elevation);
        }

        /**
         * As with Phone, any Tablet equals any other Tablet whatever values it was built with.
         */
        @Override
        public final boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Tablet)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return -1423112413;
        }

        @Override
        @NotNull
        public final String toString() {
            return "Tablet";
        }
    }
}
