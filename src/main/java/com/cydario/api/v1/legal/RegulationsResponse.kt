package com.cydario.api.v1.legal

import com.squareup.moshi.JsonClass

/** Whether the user must consent to the auto-renewal of a subscription; read by RegulationsResponseJsonAdapter. */
@JsonClass(generateAdapter = true)
data class RegulationsResponse(
    val requiresAutoRenewalConsent: Boolean,
)
