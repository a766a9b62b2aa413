package com.cydario.api.internal.interceptors

import dj.b0_2
import dj.f0_2
import dj.w_2
import app.http.g_2

/**
 * Adds protobuf as the "Content-Type" and "Accept" request headers.
 */
class ProtobufHeaderInterceptor : w_2 {

    override fun a(chain: g_2): f0_2 {
        val original: b0_2 = chain.l()
        // Both headers use the same protobuf media type, so the request body and the expected
        // response are both protobuf.
        val request: b0_2 = b0_2.a_2(original)
            .a(CONTENT_TYPE, CONTENT_TYPE_PROTOBUF)
            .a(ACCEPT, CONTENT_TYPE_PROTOBUF)
            .b()
        return chain.j(request)
    }

    private companion object {

        const val CONTENT_TYPE = "Content-Type"
        const val ACCEPT = "Accept"
        const val CONTENT_TYPE_PROTOBUF = "application/protobuf"
    }
}
