/*
 * Holds one dated boost event entry; in JSON only infoFrame may be null or left out.
 */
package com.cydario.announcements.boostevent.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BoostEventDate(
    val date: Long,
    val infoFrame: String?,
    val title: String,
    val description: String,
    val buttonText: String,
)
