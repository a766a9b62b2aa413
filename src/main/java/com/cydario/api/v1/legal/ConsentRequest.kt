/*
 * JSON request body carrying a regulation identifier and a consent flag.
 */
package com.cydario.api.v1.legal

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConsentRequest(
    val regulation: String,
    val consent: Boolean,
)
