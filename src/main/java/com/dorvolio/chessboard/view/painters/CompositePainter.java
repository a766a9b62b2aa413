package com.dorvolio.chessboard.view.painters;

public final class CompositePainter extends CompositePainter2 {
    /**
     * Passes the given painter array unchanged to the CompositePainter2 constructor.
     */
    public CompositePainter(com.dorvolio.chessboard.view.painters.Painter[] painters) {
        super(painters);
    }
}
