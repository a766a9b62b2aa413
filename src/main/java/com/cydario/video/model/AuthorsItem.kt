/*
 * Wrapper for a JSON object whose required items key holds a list of AuthorItem.
 */
package com.cydario.video.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class AuthorsItem(
    val items: List<AuthorItem>,
)
