/*
 * The server's state of one flag, keyed by code.
 */
package com.cydario.featureFlags.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeatureStatus(
    val code: String,
    val active: Boolean,
)
