/*
 * Sign-up response holding id, loginToken and bucketingId under identical JSON keys.
 */
package com.cydario.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SignUpItem(
    val id: String,
    val loginToken: String,
    val bucketingId: String,
)
