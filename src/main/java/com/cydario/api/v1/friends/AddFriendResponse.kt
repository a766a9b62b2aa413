/*
 * Holds one required boolean, friendshipCreated, read from and written to JSON by Moshi.
 */
package com.cydario.api.v1.friends

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddFriendResponse(val friendshipCreated: Boolean)
