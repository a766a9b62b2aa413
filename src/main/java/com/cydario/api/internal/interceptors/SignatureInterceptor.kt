package com.cydario.api.internal.interceptors

import com.cydario.api.ApiKey
import com.cydario.api.internal.utils.Sha1Utils
import com.cydario.logging.Log2
import com.cydario.utils.Base64Decoder
import com.cydario.utils.Base64DecoderException
import dj.b0_2
import dj.f0_2
import dj.s_2
import dj.w_2
import app.http.g_2
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.security.NoSuchAlgorithmException
import kotlin.text.Charsets

/**
 * Adds the request signature to the request (as a "signed" GET param), to be validated by the server.
 * For PUT, POST and PATCH the body is signed, otherwise the query parameters are taken.
 */
class SignatureInterceptor(
    private val apiKey: ApiKey,
) : w_2 {

    override fun a(chain: g_2): f0_2 {
        val original = chain.l()
        val method = original.g()
        var parameters = ""
        // Unlike AuthTokenInterceptor, DELETE is not listed here, so a DELETE is signed on its
        // query string even if it has a body.
        if (method == "PUT" || method == "POST" || method == "PATCH") {

            // A PUT, POST or PATCH with no body throws here instead of being signed.
            val requestBody =
                original.a() ?: throw IllegalStateException("body must not be null!")
            if (requestBody is s_2) {
                val oldFormBody = requestBody as s_2
                val stringBuilder = StringBuilder()
                var delimiter = ""
                // Form fields are joined as "a=1&b=2" in the order the form body holds them.
                for (i in 0 until oldFormBody.f()) {
                    stringBuilder.append(delimiter)
                    delimiter = "&"
                    val param: String = oldFormBody.d(i)
                    val value: String = oldFormBody.e(i)
                    stringBuilder.append(param)
                    stringBuilder.append("=")
                    stringBuilder.append(value)
                }

                parameters = stringBuilder.toString()
            } else {
                val oldRequestBuffer = sj.g_2()
                try {
                    // Non-form bodies are signed on their raw UTF-8 text. If reading fails, "[]"
                    // is signed instead.
                    requestBody.c(oldRequestBuffer)
                    parameters = oldRequestBuffer.I0(Charsets.UTF_8)
                } catch (e: IOException) {
                    Log2.errorWithThrowable("i", e, "Error getting batch body")
                    parameters = "[]"
                } finally {
                    oldRequestBuffer.close()
                }
            }
        } else {
            val oldUrl = original.i()
            // Other methods sign the query string with a leading "?", e.g. "?a=1", or an empty
            // string when e() is null.
            parameters = oldUrl.e()?.let { "?$it" } ?: ""
        }

        var out = ""
        try {
            // The signed input is the method, then c() of the URL, then the parameters, then the
            // decoded constant. It is hashed as SHA-1 hex.
            val input = method + original.i().c() + parameters + String(
                Base64Decoder.decodeToBytes(
                    "MGExYTk0MDhmODllMzBhOWFhNWM1N2Q2YzkyYTA5YzhiZGJhNzM1OTc2NmYwZjkyYjVjYjkwNzlmMDVmYTQ1NA==",
                ),
                Charsets.UTF_8,
            )
            // If decoding or hashing fails, out stays empty and the request still goes out with a
            // signature ending in "-".
            out = Sha1Utils.sha1Hex(input)
        } catch (e: UnsupportedEncodingException) {
            Log2.errorWithThrowable("i", e, "UnsupportedEncodingException")
        } catch (e: NoSuchAlgorithmException) {
            Log2.errorWithThrowable("i", e, "NoSuchAlgorithmException")
        } catch (e: Base64DecoderException) {
            Log2.errorWithThrowable("i", e, "Base64DecoderException")
        }
        val signature = "CydaRioAndroid3.4.0-$out"
        // The signature is computed before "signed" is added, so the hash never covers its own
        // parameter.
        val newUrl = original.i().i()
            .b("signed", signature)
            .c()
        val requestBuilder = b0_2.a_2(original)
        requestBuilder.h(newUrl)
        return chain.j(requestBuilder.b())
    }
}
