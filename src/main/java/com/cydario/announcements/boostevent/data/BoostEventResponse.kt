/*
 * Holds the boost event reply; any field left out of the JSON takes its default here.
 */
package com.cydario.announcements.boostevent.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BoostEventResponse(
    val active: Boolean = false,
    val campaignId: String? = null,
    val dates: List<BoostEventDate> = emptyList(),
)
