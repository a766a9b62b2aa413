package com.cydario.featureFlags.data

import yg.JsonClass

/**
 * Request body listing the flag keys to query.
 */
@JsonClass(generateAdapter = true)
data class FeatureStatusRequest(
    val feature: List<String>,
)
