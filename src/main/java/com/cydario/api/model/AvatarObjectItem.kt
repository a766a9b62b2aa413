/*
 * Immutable avatar record that Moshi reads and writes through a generated adapter.
 */
package com.cydario.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class AvatarObjectItem(
    val url: String,
    val fileName: String,
    val isGold: Boolean,
    val jsonFile: String?
)
