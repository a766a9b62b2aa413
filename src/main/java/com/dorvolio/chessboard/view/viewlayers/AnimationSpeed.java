/*
 * Pairs each animation speed with a move stiffness; faster names carry larger values, from SLOW at
 * 400 up to ALMOST_INSTANT at 1,000,000.
 */
package com.dorvolio.chessboard.view.viewlayers;

public enum AnimationSpeed {
    FAST(10_000f),
    REGULAR(2_000f),
    SLOW(400f),
    ALMOST_INSTANT(1_000_000f);

    private final float stiffnessMove;

    private AnimationSpeed(float stiffnessMove) {
        this.stiffnessMove = stiffnessMove;
    }

    public final float getStiffnessMove() { return this.stiffnessMove; }
}
