/*
 * Server reply holding one status per flag.
 */
package com.cydario.featureFlags.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeatureStatusResponse(
    val flags: List<FeatureStatus>,
)
