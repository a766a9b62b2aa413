/*
 * Holds one experiment's persisted record, serialized by a Moshi-generated adapter; name and
 * lastUpdated are required.
 */
package com.cydario.experiments.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ExperimentData(
    val name: String,
    val segmentName: String?,
    val result: String?,
    val reason: String?,
    val lastUpdated: Long,
)
