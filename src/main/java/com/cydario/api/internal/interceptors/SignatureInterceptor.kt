package com.cydario.api.internal.interceptors

import okhttp3.Request
import okhttp3.Response
import okhttp3.FormBody
import okhttp3.Interceptor
import okio.Buffer
import com.cydario.api.ApiKey
import com.cydario.api.internal.utils.Sha1Utils
import com.cydario.logging.Log2
import com.cydario.utils.Base64Decoder
import com.cydario.utils.Base64DecoderException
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
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        val method = original.method
        var parameters = ""
        // Unlike AuthTokenInterceptor, DELETE is not listed here, so a DELETE is signed on its
        // query string even if it has a body.
        if (method == "PUT" || method == "POST" || method == "PATCH") {

            // A PUT, POST or PATCH with no body throws here instead of being signed.
            val requestBody =
                original.body ?: throw IllegalStateException("body must not be null!")
            if (requestBody is FormBody) {
                val oldFormBody = requestBody as FormBody
                val stringBuilder = StringBuilder()
                var delimiter = ""
                // Form fields are joined as "a=1&b=2" in the order the form body holds them.
                for (i in 0 until oldFormBody.size) {
                    stringBuilder.append(delimiter)
                    delimiter = "&"
                    val param: String = oldFormBody.encodedName(i)
                    val value: String = oldFormBody.encodedValue(i)
                    stringBuilder.append(param)
                    stringBuilder.append("=")
                    stringBuilder.append(value)
                }

                parameters = stringBuilder.toString()
            } else {
                val oldRequestBuffer = Buffer()
                try {
                    // Non-form bodies are signed on their raw UTF-8 text. If reading fails, "[]"
                    // is signed instead.
                    requestBody.writeTo(oldRequestBuffer)
                    parameters = oldRequestBuffer.readString(Charsets.UTF_8)
                } catch (e: IOException) {
                    Log2.errorWithThrowable("i", e, "Error getting batch body")
                    parameters = "[]"
                } finally {
                    oldRequestBuffer.close()
                }
            }
        } else {
            val oldUrl = original.url
            // Other methods sign the query string with a leading "?", e.g. "?a=1", or an empty
            // string when the URL has no query.
            parameters = oldUrl.query?.let { "?$it" } ?: ""
        }

        var out = ""
        try {
            // The signed input is the method, then the URL host, then the parameters, then the
            // decoded constant. It is hashed as SHA-1 hex.
            val input = method + original.url.host + parameters + String(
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
        val newUrl = original.url.newBuilder()
            .addQueryParameter("signed", signature)
            .build()
        val requestBuilder = original.newBuilder()
        requestBuilder.url(newUrl)
        return chain.proceed(requestBuilder.build())
    }
}
