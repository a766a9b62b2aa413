/*
 * Coach entry with a required integer id and a name that defaults to null.
 */
package com.cydario.settings

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SelectedCoachItem(
    val id: Int,
    val name: String? = null,
)
