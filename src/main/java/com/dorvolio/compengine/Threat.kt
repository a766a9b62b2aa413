/*
 * Describes a threat; @JsonClass asks Moshi to generate its JSON adapter.
 */
package com.dorvolio.compengine

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Threat(
    val type: ThreatType,
    val fen: String,
    val bestMove: String,
    val mate: Boolean,
    val seeValue: Int
)
