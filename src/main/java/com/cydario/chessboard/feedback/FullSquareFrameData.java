/*
 * Holds one immutable frame of full-square feedback values. It stores alphas for the background,
 * icon, badge and badge text, the icon size and offset, the badge background color and center
 * offset, and whether the badge text wraps. The four long fields are compared and printed through
 * the r1.j_2, r1.d_2 and c1_2 helpers rather than as plain numbers. equals and hashCode cover all
 * nine fields in the same order.
 */
package com.cydario.chessboard.feedback;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import transition.effects.a1_2;
import transition.effects.t0_2;

import s1.c1_2;

public final class FullSquareFrameData {
    private final float bgAlpha;
    private final float iconAlpha;
    /**
     * iconSize is compared and printed through r1.j_2, unlike the two offset fields, which both
     * use r1.d_2.
     */
    private final long iconSize;
    private final long iconOffset;
    private final float badgeAlpha;
    /**
     * badgeBgColor is compared through c1_2.k and turned into text through c1_2.q.
     */
    private final long badgeBgColor;
    private final float badgeTextAlpha;
    private final long badgeCenterOffset;
    private final boolean badgeWrapText;

    /**
     * Values are stored exactly as passed; nothing is clamped or checked, so an alpha outside 0 to
     * 1 is kept as given.
     */
    public FullSquareFrameData(float bgAlpha, float iconAlpha, long iconSize, long iconOffset, float badgeAlpha, long badgeBgColor, float badgeTextAlpha, long badgeCenterOffset, boolean badgeWrapText) {
        this.bgAlpha = bgAlpha;
        this.iconAlpha = iconAlpha;
        this.iconSize = iconSize;
        this.iconOffset = iconOffset;
        this.badgeAlpha = badgeAlpha;
        this.badgeBgColor = badgeBgColor;
        this.badgeTextAlpha = badgeTextAlpha;
        this.badgeCenterOffset = badgeCenterOffset;
        this.badgeWrapText = badgeWrapText;
    }

    public final float getBadgeAlpha() {
        return this.badgeAlpha;
    }

    public final long getBadgeBgColor() {
        return this.badgeBgColor;
    }

    public final long getBadgeCenterOffset() {
        return this.badgeCenterOffset;
    }

    public final float getBadgeTextAlpha() {
        return this.badgeTextAlpha;
    }

    public final boolean getBadgeWrapText() {
        return this.badgeWrapText;
    }

    public final float getBgAlpha() {
        return this.bgAlpha;
    }

    public final float getIconAlpha() {
        return this.iconAlpha;
    }

    public final long getIconOffset() {
        return this.iconOffset;
    }

    public final long getIconSize() {
        return this.iconSize;
    }

    @Override
    public final boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FullSquareFrameData)) {
            return false;
        }
        FullSquareFrameData other = (FullSquareFrameData) obj;
        // Floats use Float.compare, so NaN equals NaN and 0.0f differs from -0.0f. This keeps
        // equals consistent with Float.hashCode. iconSize goes through r1.j_2.c, both offsets
        // through r1.d_2.d, and the color through c1_2.k.
        return Float.compare(this.bgAlpha, other.bgAlpha) == 0 && Float.compare(this.iconAlpha, other.iconAlpha) == 0
                && r1.j_2.c(this.iconSize, other.iconSize) && r1.d_2.d(this.iconOffset, other.iconOffset)
                && Float.compare(this.badgeAlpha, other.badgeAlpha) == 0 && c1_2.k(this.badgeBgColor, other.badgeBgColor)
                && Float.compare(this.badgeTextAlpha, other.badgeTextAlpha) == 0
                && r1.d_2.d(this.badgeCenterOffset, other.badgeCenterOffset) && this.badgeWrapText == other.badgeWrapText;
    }

    @Override
    public final int hashCode() {
        // Folds the fields from the inside out in the same order as equals. bgAlpha's hash times
        // 31 is the seed. Each t0_2.a call (float fields) or a1_2.a call (long fields) takes the
        // next field, the running result and 31, so every field shapes the result.
        int result = a1_2.a(this.badgeCenterOffset, t0_2.a(this.badgeTextAlpha, a1_2.a(this.badgeBgColor, t0_2.a(this.badgeAlpha, a1_2.a(this.iconOffset, a1_2.a(this.iconSize, t0_2.a(this.iconAlpha, Float.hashCode(this.bgAlpha) * 31, 31), 31), 31), 31), 31), 31), 31);
        // badgeWrapText is added last, outside the nested calls, so two frames that differ only in
        // this flag still get different hashes.
        return Boolean.hashCode(this.badgeWrapText) + result;
    }

    @Override
    @NotNull
    public final String toString() {
        // The four long fields are converted to text first through their helpers, so the output
        // shows them in the helpers' form rather than as raw longs.
        String iconSizeText = r1.j_2.h(this.iconSize);
        String iconOffsetText = r1.d_2.i(this.iconOffset);
        String badgeBgColorText = c1_2.q(this.badgeBgColor);
        String badgeCenterOffsetText = r1.d_2.i(this.badgeCenterOffset);
        StringBuilder builder = new StringBuilder("FullSquareFrameData(bgAlpha=");
        builder.append(this.bgAlpha);
        builder.append(", iconAlpha=");
        builder.append(this.iconAlpha);
        builder.append(", iconSize=");
        com.google.firebase.messaging.l_2.c(builder, iconSizeText, ", iconOffset=", iconOffsetText, ", badgeAlpha=");
        builder.append(this.badgeAlpha);
        builder.append(", badgeBgColor=");
        builder.append(badgeBgColorText);
        builder.append(", badgeTextAlpha=");
        builder.append(this.badgeTextAlpha);
        builder.append(", badgeCenterOffset=");
        builder.append(badgeCenterOffsetText);
        builder.append(", badgeWrapText=");
        return androidx.appcompat.app.i_2.b(builder, ")", this.badgeWrapText);
    }
}
