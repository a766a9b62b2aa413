package com.cydario.lessons.model

import com.dorvolio.chessboard.GameResult2
import com.dorvolio.entities.Color2
import com.dorvolio.entities.GameResult

/**
 * How a lesson position met its goal. Every finished lesson counts as the same black win.
 */
enum class LearnToPlayResult : GameResult2 {
    CHECK,
    STAR_CAPTURED,
    PIECE_CAPTURED,
    ;

    override val gameResult: GameResult
        get() = GameResult.Checkmate(Color2.BLACK)
}
