package com.dorvolio.chessboard.view.painters;

/**
 * Adds nothing to BaseCompositePainter; all painting behaviour comes from that superclass.
 */
public final class DefaultBoardPainter extends BaseCompositePainter {
}
