/*
 * Groups one search hit: a UserItem, its Ratings and whether the user is a friend.
 */
package com.cydario.utils.user

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserSearchResultItem(
    val user: UserItem,
    val ratings: Ratings,
    val isFriend: Boolean,
)
