/*
 * Holds sign-in request fields sent as JSON. googleSignInClient defaults to "android".
 */
package com.cydario.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GoogleSignInParams(
    val googleIdToken: String,
    val googleSignInClient: String = "android",
    val bucketingId: String,
)
