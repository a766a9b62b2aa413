/*
 * Holds one user's profile as read from JSON: identifiers, account type, rating and star counts,
 * gold flags, session id, and an optional title, subscription platform and avatar object.
 */
package com.cydario.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserInfoItem(
    val id: String,
    val userType: UserType,
    val chessTitle: String?,
    val hasGoldAccess: Boolean,
    val avatarFile: String,
    val liveChessRating: Int,
    val userId: Int,
    val totalStars: Int,
    val sessionId: String,
    val subscriptionPlatform: UserSubscriptionPlatform?,
    val canHaveGoldAvatar: Boolean,
    val avatarObject: AvatarObjectItem?
)
