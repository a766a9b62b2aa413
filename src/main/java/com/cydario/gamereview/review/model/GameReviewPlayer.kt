/*
 * Holds one reviewed game's player: username, avatar source, piece color and rating.
 */
package com.cydario.gamereview.review.model

import com.dorvolio.entities.Color2
import com.cydario.utils.chess.AvatarSource

data class GameReviewPlayer(
    val username: String,
    val avatar: AvatarSource,
    val color: Color2,
    val rating: Int,
)
