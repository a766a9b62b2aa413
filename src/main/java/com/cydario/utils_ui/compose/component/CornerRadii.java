/*
 * Holds four corner radii and compares, hashes and prints them corner by corner. The only
 * constructor gives all four corners one value. equals matches each corner through h3.h_2.e, and
 * toString renders each through h3.h_2.i.
 */
package com.cydario.utils_ui.compose.component;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CornerRadii {
    private final float topStart;
    private final float topEnd;
    private final float bottomStart;
    private final float bottomEnd;

    @Override
    public final boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        // null fails this instanceof check, so equals(null) returns false.
        if (!(obj instanceof CornerRadii)) {
            return false;
        }
        CornerRadii cornerRadii = (CornerRadii) obj;
        // Every corner must pass h3.h_2.e; the first mismatch ends the check with false.
        if (!h3.h_2.e(this.topStart, cornerRadii.topStart) || !h3.h_2.e(this.topEnd, cornerRadii.topEnd) || !h3.h_2.e(this.bottomStart, cornerRadii.bottomStart) || !h3.h_2.e(this.bottomEnd, cornerRadii.bottomEnd)) {
            return false;
        }
        return true;
    }

    public final float getBottomEnd() {
        return this.bottomEnd;
    }

    public final float getBottomStart() {
        return this.bottomStart;
    }

    public final float getTopEnd() {
        return this.topEnd;
    }

    public final float getTopStart() {
        return this.topStart;
    }

    @Override
    public final int hashCode() {
        // topStart's hash is multiplied by 31, and topEnd and bottomStart are folded in with
        // p.t0_2.a using the running result and 31. bottomEnd's hash is added last with no further
        // multiply.
        int result = Float.hashCode(this.topStart) * 31;
        result = p.t0_2.a(this.topEnd, result, 31);
        result = p.t0_2.a(this.bottomStart, result, 31);
        return Float.hashCode(this.bottomEnd) + result;
    }

    @Override
    @NotNull
    public final String toString() {
        String topStartText = h3.h_2.i(this.topStart);
        String topEndText = h3.h_2.i(this.topEnd);
        String bottomStartText = h3.h_2.i(this.bottomStart);
        String bottomEndText = h3.h_2.i(this.bottomEnd);
        // The text starts with "Corners(", not the class name, followed by the four labelled
        // corners in field order.
        return f4.f_2.a(t5.n0_2.a("Corners(topStart=", topStartText, ", topEnd=", topEndText, ", bottomStart="),
                bottomStartText, ", bottomEnd=", bottomEndText, ")");
    }

    public CornerRadii(float all) {
        this.topStart = all;
        this.topEnd = all;
        this.bottomStart = all;
        this.bottomEnd = all;
    }
}
