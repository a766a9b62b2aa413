package com.cydario.api.experiments

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Reply from the bucketing endpoint. Every field is nullable, so any of them may be absent.
 */
@JsonClass(generateAdapter = true)
data class ExperimentBucketingResponse(
    @Json(name = "segment_name")
    val segmentName: String?,
    @Json(name = "result")
    val result: String?,
    @Json(name = "reason")
    val reason: String?,
)
