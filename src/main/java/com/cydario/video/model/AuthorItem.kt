/*
 * Author record read from JSON, where id, username and avatar must be present and non-null, and
 * realName, chessTitle and about may be null or absent.
 */
package com.cydario.video.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class AuthorItem(
    val id: String,
    val username: String,
    val realName: String?,
    val avatar: String,
    val chessTitle: String?,
    val about: String?,
)
