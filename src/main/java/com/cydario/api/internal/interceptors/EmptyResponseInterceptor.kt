package com.cydario.api.internal.interceptors

import dj.f0_2
import dj.h0_2
import dj.w_2
import dj.x_2
import app.http.g_2
import java.net.HttpURLConnection
import java.nio.charset.Charset
import kotlin.text.Charsets

/**
 * Turns successful 204 and 205 responses without a body into 200 responses
 * with a "{}" text/plain body.
 */
object EmptyResponseInterceptor : w_2 {

    override fun a(chain: g_2): f0_2 {
        val response: f0_2 = chain.j(chain.l())
        if (response.r()) {
            if (response.e() == HttpURLConnection.HTTP_NO_CONTENT
                || response.e() == HttpURLConnection.HTTP_RESET
            ) {
                // A missing body (null) or an unknown length (-1) counts as empty, the same as 0.
                if ((response.a()?.b() ?: -1L) <= 0L) {
                    val text = "{}"
                    val plainText: x_2 = x_2.a_2.a("text/plain")
                    var mediaType: x_2? = plainText
                    var charset: Charset = Charsets.UTF_8
                    val declaredCharset = plainText.c(null)
                    // Without a declared charset the body is written as UTF-8 and the media type says so
                    if (declaredCharset == null) {
                        mediaType = try {
                            x_2.a_2.a("$plainText; charset=utf-8")
                        } catch (e: IllegalArgumentException) {
                            null
                        }
                    } else {
                        charset = declaredCharset
                    }
                    val buffer = sj.g_2()
                    // "{}" has length 2, so this never throws. It guards the fixed end index 2
                    // used below.
                    if (2 > text.length) {
                        throw IllegalArgumentException("endIndex > string.length: 2 > ${text.length}")
                    }
                    if (charset == Charsets.UTF_8) {
                        // Writes the two characters of "{}" as UTF-8, giving a 2-byte body.
                        buffer.W0(0, 2, text)
                    } else {
                        val bytes = text.substring(0, 2).toByteArray(charset)
                        buffer.X(bytes.size, bytes)
                    }
                    // The body length is the buffer size, 2 bytes for "{}" in UTF-8.
                    val body: h0_2 = h0_2.a_2.a(buffer.size(), mediaType, buffer)
                    // The status becomes 200 and the body "{}", so callers see an empty JSON
                    // object instead of no content.
                    return f0_2.a_2(response)
                        .e(HttpURLConnection.HTTP_OK)
                        .a(body)
                        .b()
                }
            }
        }
        return response
    }
}
