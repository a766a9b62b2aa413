/*
 * Ignores the incoming ChessBoardState and always returns the one given at construction.
 */
package com.cydario.chessboard.chessboard

import com.dorvolio.chessboard.v2.ChessBoardState

class ChessboardViewProvider(private val view: ChessBoardState) : Function1<ChessBoardState, ChessBoardState> {
    override fun invoke(state: ChessBoardState): ChessBoardState = view
}
