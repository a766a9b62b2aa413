/*
 * Looks only at the response: the request is forwarded untouched. Any response that does not match
 * the rewrite conditions below is returned as received.
 */
package com.cydario.api.internal.interceptors

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.asResponseBody
import okio.Buffer
import okhttp3.Response
import okhttp3.Interceptor
import java.net.HttpURLConnection
import java.nio.charset.Charset
import kotlin.text.Charsets

/**
 * Turns successful 204 and 205 responses without a body into 200 responses
 * with a "{}" text/plain body.
 */
object EmptyResponseInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val response: Response = chain.proceed(chain.request())
        if (response.isSuccessful) {
            if (response.code == HttpURLConnection.HTTP_NO_CONTENT
                || response.code == HttpURLConnection.HTTP_RESET
            ) {
                // A missing body counts as -1, and a body of unknown length also reports -1. Only
                // a body with a positive declared length is kept as it is.
                if ((response.body?.contentLength() ?: -1L) <= 0L) {
                    val text = "{}"
                    val plainText: MediaType = "text/plain".toMediaType()
                    var mediaType: MediaType? = plainText
                    var charset: Charset = Charsets.UTF_8
                    // "text/plain" declares no charset, so charset(null) returns null and the
                    // first branch runs. The media type becomes "text/plain; charset=utf-8".
                    val declaredCharset = plainText.charset(null)
                    // Without a declared charset the body is written as UTF-8 and the media type says so
                    if (declaredCharset == null) {
                        // If parsing threw here, the new body would carry no media type at all.
                        mediaType = try {
                            "$plainText; charset=utf-8".toMediaType()
                        } catch (e: IllegalArgumentException) {
                            null
                        }
                    } else {
                        charset = declaredCharset
                    }
                    val buffer = Buffer()
                    // text is the two-character literal {}, so this check cannot fail.
                    if (2 > text.length) {
                        throw IllegalArgumentException("endIndex > string.length: 2 > ${text.length}")
                    }
                    if (charset == Charsets.UTF_8) {
                        // Writing characters 0 until 2 covers the whole "{}" string.
                        buffer.writeUtf8(text, 0, 2)
                    } else {
                        val bytes = text.substring(0, 2).toByteArray(charset)
                        buffer.write(bytes, 0, bytes.size)
                    }
                    // The content length is the buffer size, which is 2 bytes in UTF-8.
                    val body: ResponseBody = buffer.asResponseBody(mediaType, buffer.size)
                    // Only the code and body change. The headers and other fields of the original
                    // response are kept.
                    return response.newBuilder()
                        .code(HttpURLConnection.HTTP_OK)
                        .body(body)
                        .build()
                }
            }
        }
        return response
    }
}
