/*
 * Asks for protobuf in both directions on every request it sees. It appends header values and
 * never removes values the request already carries.
 */
package com.cydario.api.internal.interceptors

import okhttp3.Request
import okhttp3.Response
import okhttp3.Interceptor

/**
 * Adds protobuf as the "Content-Type" and "Accept" request headers.
 */
class ProtobufHeaderInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val original: Request = chain.request()
        // Because addHeader appends, a request that already has Accept: application/json sends
        // both Accept values.
        val request: Request = original.newBuilder()
            .addHeader(CONTENT_TYPE, CONTENT_TYPE_PROTOBUF)
            .addHeader(ACCEPT, CONTENT_TYPE_PROTOBUF)
            .build()
        return chain.proceed(request)
    }

    private companion object {

        const val CONTENT_TYPE = "Content-Type"
        const val ACCEPT = "Accept"
        const val CONTENT_TYPE_PROTOBUF = "application/protobuf"
    }
}
