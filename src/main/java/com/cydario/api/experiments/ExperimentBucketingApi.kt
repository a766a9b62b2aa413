/*
 * Retrofit endpoint that posts a bucketing request to the experiment-named path, returning a
 * nullable response.
 */
package com.cydario.api.experiments

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface ExperimentBucketingApi {
    
    @POST("/{name}")
    suspend fun postBucketing(
        @Path("name") experimentName: String,
        @Body body: ExperimentBucketingRequest,
    ) : ExperimentBucketingResponse?
}
