/*
 * Holds a push token and its platform, which defaults to android.
 */
package com.cydario.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FcmRegistrationData(
    val token: String,
    val fcmPlatform: String = "android"
)
