/*
 * Holds a list of UserItem entries with a hasMore flag, JSON-mapped by Moshi.
 */
package com.cydario.api.v1.friends

import com.cydario.utils.user.UserItem
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FriendRequestsList(
    val items: List<UserItem>,
    val hasMore: Boolean,
)
