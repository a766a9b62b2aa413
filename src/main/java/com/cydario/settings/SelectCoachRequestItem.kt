/*
 * Request body holding one required integer, the selected coach, read and written through Moshi.
 */
package com.cydario.settings

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SelectCoachRequestItem(
    val selectedCoach: Int,
)
