/*
 * Ignores its ChessBoardView argument and always returns Unit.
 */
package com.cydario.chessboard.chessboard

import com.dorvolio.chessboard.v2.ChessBoardView

internal class ChessBoardViewUnitLambda : Function1<ChessBoardView, Unit> {
    override fun invoke(view: ChessBoardView) = Unit
}
