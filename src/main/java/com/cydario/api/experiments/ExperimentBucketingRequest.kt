package com.cydario.api.experiments

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only bucketingId is required; application defaults to "cydario" and all other fields may be
 * null.
 */
@JsonClass(generateAdapter = true)
data class ExperimentBucketingRequest(
    @Json(name = "application")
    val application: String = "cydario",
    @Json(name = "user_id")
    val userId: String?,
    @Json(name = "bucketing_id")
    val bucketingId: String,
    @Json(name = "username")
    val username: String?,
    @Json(name = "cached_segment")
    val cachedSegment: String?,
    @Json(name = "device_id")
    val deviceId: String?,
)
