/*
 * Holds a single required bucketingId string exchanged as JSON.
 */
package com.cydario.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BucketingIdItem(
    val bucketingId: String,
)
