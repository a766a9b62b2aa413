/*
 * Holds one login response. Every property has a default so that missing JSON keys can fall back
 * to it, and username defaults to an empty string rather than null.
 */
package com.cydario.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoginData(
    val is_premium_member: Boolean = false,
    val api_version: Int = 0,
    val auto_login_string: String? = null,
    val session_id: String? = null,
    val avatar_filename: String? = null,
    val social_enabled: Boolean = false,
    val user_type: String? = null,
    val tactics_rating: Int = 0,
    val user_id: Int = 0,
    val level_id: Int = 0,
    val max_level_id: Int = 0,
    val stars: Int = 0,
    val stars_all_time: Int = 0,
    val username: String? = "",
)
