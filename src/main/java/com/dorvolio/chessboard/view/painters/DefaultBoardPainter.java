package com.dorvolio.chessboard.view.painters;

/**
 * Adds nothing to CompositePainter2; all painting behaviour comes from that superclass.
 */
public final class DefaultBoardPainter extends CompositePainter2 {
}
