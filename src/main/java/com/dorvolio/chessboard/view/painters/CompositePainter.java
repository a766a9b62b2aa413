package com.dorvolio.chessboard.view.painters;

public final class CompositePainter extends BaseCompositePainter {
    /**
     * Passes the given painter array unchanged to the BaseCompositePainter constructor.
     */
    public CompositePainter(com.dorvolio.chessboard.view.painters.Painter[] painters) {
        super(painters);
    }
}
