/*
 * Request body listing the flag keys to look up.
 */
package com.cydario.featureFlags.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeatureStatusRequest(
    val feature: List<String>,
)
