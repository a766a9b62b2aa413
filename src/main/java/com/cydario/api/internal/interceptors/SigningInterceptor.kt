/*
 * Signs every request by appending a "signed" query parameter before it continues down the chain.
 * The signed content is the body for PUT, POST and PATCH and the query string for other methods.
 * That content is concatenated with the method, host and Base64-decoded API key and hashed via
 * Hashing.sha1Hex. The hash is then prefixed with a user-agent string built from the key.
 */
package com.cydario.api.internal.interceptors

import com.cydario.api.ApiKey
import com.cydario.api.internal.utils.Hashing
import com.cydario.logging.Logger
import android.util.Base64
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.security.NoSuchAlgorithmException
import kotlin.text.Charsets
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okio.Buffer

class SigningInterceptor(private val apiKey: ApiKey) : Interceptor {

    private companion object {
        private val TAG = SigningInterceptor::class.java.simpleName
        private const val signatureParam = "signed"
    }

    private fun buildQueryString(url: HttpUrl): String {
        val search = url.query
        // Query "a=1&b=2" becomes "?a=1&b=2", and a URL with no query contributes an empty string.
        return if (search == null) "" else "?$search"
    }

    private fun getSigningContent(request: Request): String {
        return when (request.method) {
            "PUT", "POST", "PATCH" -> {
                val requestBody = request.body
                checkNotNull(requestBody) { "body must not be null!" }

                getBodyContent(requestBody)
            }
            else -> buildQueryString(request.url)
        }
    }

    private fun getBodyContent(body: RequestBody): String {
        return if (body is FormBody) {
            formBodyToString(body)
        } else {
            readBodyAsString(body)
        }
    }

    private fun formBodyToString(body: FormBody): String {
        var delimiter = ""
        val stringBuilder = StringBuilder()
        // Fields are joined in order as encoded pairs, so name=x and age=3 give "name=x&age=3",
        // with no leading separator.
        for (i in 0 until body.size) {
            val name = body.encodedName(i)
            val value = body.encodedValue(i)
            stringBuilder.apply {
                append(delimiter)
                delimiter = "&"
                append(name)
                append("=")
                append(value)
            }
        }
        return stringBuilder.toString()
    }

    private fun readBodyAsString(body: RequestBody): String {
        var bodyString: String
        val buffer = Buffer()
        try {
            body.writeTo(buffer)
            bodyString = buffer.readString(Charsets.UTF_8)
        } catch (e: IOException) {
            Logger.errorWithThrowable(TAG, e, "Error getting batch body")
            // When the body cannot be read, "[]" is signed in its place.
            bodyString = "[]"
        } finally {
            buffer.close()
        }
        return bodyString
    }

    private fun signRequest(request: Request): Request {
        // The signature is computed before the parameter is added, so the signed query string
        // never includes "signed" itself.
        val signature = computeSignature(request, getSigningContent(request))
        val url = request.url.newBuilder().addQueryParameter(signatureParam, signature).build()
        return request.newBuilder().url(url).build()
    }

    private fun computeSignature(original: Request, data: String): String {
        val computedSign: String = try {
            // The parts are joined with no separators, for example "GET" + host + "?a=1" + decoded
            // key.
            Hashing.sha1Hex(
                original.method +
                        original.url.host +
                        data +
                        String(Base64.decode(apiKey.key, Base64.DEFAULT), Charsets.UTF_8)
            )
        } catch (e: UnsupportedEncodingException) {
            Logger.errorWithThrowable(TAG, e, "UnsupportedEncodingException")
            ""
        } catch (e: NoSuchAlgorithmException) {
            Logger.errorWithThrowable(TAG, e, "NoSuchAlgorithmException")
            ""
        } catch (e: IllegalArgumentException) {
            Logger.errorWithThrowable(TAG, e, "Bad base64 in the API key")
            ""
        }
        // If hashing or key decoding fails the hash part is empty, so the value ends in a bare
        // "-".
        return "${Hashing.buildUserAgent(apiKey)}-$computedSign"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val modifiedRequest = signRequest(originalRequest)
        return chain.proceed(modifiedRequest)
    }
}
