/*
 * Holds one required friendId string, serialized to and from JSON by Moshi.
 */
package com.cydario.api.v1.friends

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeclineFriendRequestBody(val friendId: String)
