/*
 * Moshi-serialized record of a friend flag and a guardianship value.
 */
package com.cydario.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserRelationsItem(
    val isFriend: Boolean,
    val guardianship: Guardianship
)
