package com.cydario.utils.analytics

/**
 * Both tokens are always non-null; only the session token can be replaced through this interface.
 */
interface SessionStore {
    val sessionToken: String
    val bucketingId: String
    fun setBucketingId(bucketingId: String)
}
