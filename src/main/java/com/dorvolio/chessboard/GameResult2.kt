package com.dorvolio.chessboard

import com.dorvolio.entities.GameResult

/**
 * Why a position ends the game, as the game result it gives.
 */
interface GameResult2 {
    val gameResult: GameResult
}
