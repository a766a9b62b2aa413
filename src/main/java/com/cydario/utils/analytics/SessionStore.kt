package com.cydario.utils.analytics

/**
 * Both ids are always non-null; only the per-user bucketing id can be replaced through this interface.
 */
interface SessionStore {
    val sharedBucketingId: String
    val bucketingId: String
    fun setBucketingId(bucketingId: String)
}
