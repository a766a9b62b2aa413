/*
 * Opponent in a finished game: optional user, name and code, plus a required rating.
 */
package com.cydario.api.model

import com.cydario.utils.user.UserItem
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FinishedGameOpponent(
    val user: UserItem?,
    val name: String?,
    val code: String?,
    val rating: Int,
)
