package com.cydario.gamereview.review.model

import com.dorvolio.entities.Color
import com.cydario.utils.chess.AvatarSource

/**
 * One side of a reviewed game, with its colour and rating.
 */
data class GameReviewPlayer(
    val username: String,
    val avatar: AvatarSource,
    val color: Color,
    val rating: Int,
)
