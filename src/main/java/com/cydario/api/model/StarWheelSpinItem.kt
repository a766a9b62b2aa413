/*
 * Carries one required integer, slotIndex, as a JSON-mapped model.
 */
package com.cydario.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StarWheelSpinItem(
    val slotIndex: Int,
)
