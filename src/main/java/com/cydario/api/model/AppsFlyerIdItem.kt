/*
 * Holds a single required appsFlyerId string exchanged as JSON.
 */
package com.cydario.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AppsFlyerIdItem(
    val appsFlyerId: String,
)
