/*
 * Predicate accepting a square piece only when its square is on file A or H, compared by identity.
 */
package com.dorvolio.chessboard.v2

import com.dorvolio.chessboard.File
import com.dorvolio.chessboard.SquarePiece

internal object EdgeFileFilter : (SquarePiece) -> Boolean {

    override fun invoke(squarePiece: SquarePiece) = squarePiece.square.file === File.A || squarePiece.square.file === File.H
}
