/*
 * Wraps a single UserData value under the JSON key data.
 */
package com.cydario.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class UserItem(
    val data: UserData,
)
