/*
 * Rewrites successful 204 and 205 responses as 200 so later stages see an ordinary status with a
 * body they can read.
 */
package com.cydario.api.internal.interceptors

import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * Turns successful 204/205 responses into 200 responses, adding an empty body
 * when the original body has no known length
 */
object EmptyBodyInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        var response = chain.proceed(chain.request())
        val emptyStatuses = listOf(204, 205)
        if (response.isSuccessful && emptyStatuses.contains(response.code)) {
            // A missing body counts as length -1 and so also receives the empty text/plain body,
            // while a known length, including 0, keeps the existing body and only the code
            // changes.
            if ((response.body?.contentLength() ?: -1L) >= 0L) {
                response = response.newBuilder()
                    .code(200)
                    .build()
            } else {
                val contentType = "text/plain".toMediaTypeOrNull()
                val body = "".toResponseBody(contentType)
                response = response.newBuilder()
                    .code(200)
                    .body(body)
                    .build()
            }
        }
        return response
    }
}
