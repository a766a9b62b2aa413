/*
 * Immutable holder for a rectangle's four edges plus an enabled flag and an alpha value, exposed
 * only through getters.
 */
package com.cydario.puzzles.presentation.worldmap;

final class RectBounds {
    private final float left;
    private final float top;
    private final boolean enabled;
    private final float right;
    private final float bottom;
    private final float alpha;

    /**
     * Argument order interleaves the flag: left, top, enabled, right, bottom, alpha; callers
     * passing floats positionally must keep this order.
     */
    public RectBounds(float left, float top, boolean enabled, float right, float bottom, float alpha) {
        this.left = left;
        this.top = top;
        this.enabled = enabled;
        this.right = right;
        this.bottom = bottom;
        this.alpha = alpha;
    }

    public final float getBottom() {
        return this.bottom;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final float getAlpha() {
        return this.alpha;
    }

    public final float getLeft() {
        return this.left;
    }

    public final float getTop() {
        return this.top;
    }

    public final float getRight() {
        return this.right;
    }
}
