/*
 * Holds a user's profile fields, each with a default so a partial JSON object still builds an
 * instance.
 */
package com.cydario.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class UserData(
    val user_id: String? = null,
    val user_type: String? = null,
    val chess_title: String? = null,
    val avatar: String? = null,
    val slow_chess_timeout_percent: Double = 0.toDouble(),
    val slow_chess_in_progress: Long = 0,
    val best_rating: Long = 0,
    val best_rating_type: String? = null,
    val country: String? = null,
    val level_id: Long = 0,
    val membership_level: String = ""
) {

    /**
     * Case-insensitive, so "Gold" or "STAFF" give true; the default empty level gives false.
     */
    fun isPremium(): Boolean =
        membership_level.equals(GOLD, ignoreCase = true) || membership_level.equals(STAFF, ignoreCase = true)

    companion object {
        private const val GOLD = "gold"
        private const val STAFF = "staff"
    }
}
