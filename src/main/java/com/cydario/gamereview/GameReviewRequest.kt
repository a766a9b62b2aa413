/*
 * Carries what a review of one game needs: the position, the result, both players, the reviewing
 * player's colour, and an optional starting FEN with a Chess960 flag.
 */
package com.cydario.gamereview

import com.dorvolio.chessboard.variants.GenericVariant
import com.dorvolio.entities.Color2
import com.cydario.gamereview.review.model.GameReviewPlayer
import com.cydario.utils.chess.GameResult

data class GameReviewRequest(
    val gameType: GameReviewGameType,
    val analysisSourceId: String,
    val position: GenericVariant<*>,
    val gameResult: GameResult,
    val playerColor: Color2,
    val white: GameReviewPlayer,
    val black: GameReviewPlayer,
    val initialFen: String?,
    val chess960: Boolean,
)
