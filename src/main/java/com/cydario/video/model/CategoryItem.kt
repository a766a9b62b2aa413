/*
 * Category record read from JSON, where id, code and name are all required and non-null.
 */
package com.cydario.video.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class CategoryItem(
    val id: Int,
    val code: String,
    val name: String,
)
