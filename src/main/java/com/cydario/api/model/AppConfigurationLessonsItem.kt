/*
 * Holds the lessons configuration: a required integer percentageToPass.
 */
package com.cydario.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AppConfigurationLessonsItem(
    val percentageToPass: Int,
)
