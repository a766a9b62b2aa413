/*
 * Bundles one review's context: the game type, the player's user type, the player and opponent,
 * and the proto review.
 */
package com.cydario.gamereview.review.model

import com.cydario.gamereview.GameReviewGameType
import com.cydario.utils.user.UserType
import app.game.proto.GameReview

data class GameReviewData(
    val gameType: GameReviewGameType,
    val playerUserType: UserType,
    val player: GameReviewPlayer,
    val opponent: GameReviewPlayer,
    val review: GameReview,
)
