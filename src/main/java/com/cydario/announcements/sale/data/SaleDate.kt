/*
 * Holds one sale date's timestamp together with its info frame, title, description and button
 * text.
 */
package com.cydario.announcements.sale.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SaleDate(
    val date: Long,
    val infoFrame: String?,
    val title: String,
    val description: String,
    val buttonText: String,
)
