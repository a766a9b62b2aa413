/*
 * Holds a single required user string, serialized to and from JSON by Moshi.
 */
package com.cydario.api.v1.friends

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddFriendRequest(val user: String)
