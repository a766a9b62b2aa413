/*
 * Carries one required string, friend, serialized as {"friend": ...}.
 */
package com.cydario.api.v1.friends

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemoveFriendRequest(
    val friend: String
)
