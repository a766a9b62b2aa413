/*
 * Retrofit interface that posts flag keys and returns their server-side status.
 */
package com.cydario.featureFlags.data

import retrofit2.http.Body
import retrofit2.http.POST

interface FeatureFlagsApi {

    @POST("/api/v1/feature/status")
    suspend fun fetchStatus(@Body body: FeatureStatusRequest): FeatureStatusResponse
}
