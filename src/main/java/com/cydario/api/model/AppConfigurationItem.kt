/*
 * Holds the two configuration sections, domains and lessons, both required.
 */
package com.cydario.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AppConfigurationItem(
    val domains: AppConfigurationDomainItem,
    val lessons: AppConfigurationLessonsItem,
)
