/*
 * Declares a streaming Retrofit GET whose full URL is passed per call.
 */
package com.cydario.utils.cache

import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

interface AssetApi {
    @GET
    @Streaming
    suspend fun fetchAsset(@Url url: String): ResponseBody
}
