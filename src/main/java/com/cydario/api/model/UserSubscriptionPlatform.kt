/*
 * Subscription platforms, each read from and written as a lowercase JSON string.
 */
package com.cydario.api.model

import com.squareup.moshi.Json

enum class UserSubscriptionPlatform {
    @Json(name = "web") WEB,
    @Json(name = "apple") APPLE_APP_STORE,
    @Json(name = "google_play") GOOGLE_PLAY_STORE
}
