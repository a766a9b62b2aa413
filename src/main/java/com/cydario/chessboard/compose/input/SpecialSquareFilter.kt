package com.cydario.chessboard.compose.input

import com.dorvolio.chessboard.File
import com.dorvolio.chessboard.SquarePiece

/**
 * Matches pieces standing on the A or H file.
 */
class SpecialSquareFilter : (SquarePiece) -> Boolean {
    /**
     * Only the file is checked, so any rank on those edge files matches.
     */
    override fun invoke(pieceOnSquare: SquarePiece): Boolean {
        return pieceOnSquare.square.file == File.A || pieceOnSquare.square.file == File.H
    }
}
