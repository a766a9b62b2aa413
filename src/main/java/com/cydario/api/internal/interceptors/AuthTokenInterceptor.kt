/*
 * Adds the user's login token to each request, either in the body or in the query string.
 * intercept reads the token from ApiTokenSupplier. Requests with a body and a PUT, POST, PATCH or
 * DELETE method go through addTokenAsPostValue, and all others go through addTokenAsGetParam. Form
 * bodies are rebuilt with the token appended, and other bodies are parsed as a JSON object that
 * gains a loginToken field. A body that cannot be read or parsed is sent unchanged.
 */
package com.cydario.api.internal.interceptors

import okhttp3.FormBody
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okio.Buffer
import okhttp3.Response
import okhttp3.Interceptor
import com.cydario.api.ApiTokenSupplier
import com.cydario.logging.Log2
import java.io.IOException
import java.nio.charset.Charset
import org.json.JSONException
import org.json.JSONObject

/**
 * Adds the auth token to the request (as a "loginToken" GET or POST parameter).
 */
class AuthTokenInterceptor(
    private val userTokenProvider: ApiTokenSupplier,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()

        // The !! throws if the token is null. An empty token passes the request through unchanged.
        val token = userTokenProvider.get()!!
        if (token.isEmpty()) {
            return chain.proceed(request)
        }

        // Both conditions must hold. A DELETE without a body, or any GET, gets the token in the
        // query string instead.
        if (request.body != null && METHODS_WITH_BODY.contains(request.method)) {
            request = addTokenAsPostValue(request, token)
        } else {
            request = addTokenAsGetParam(request, token)
        }

        return chain.proceed(request)
    }

    private fun addTokenAsGetParam(request: Request, token: String): Request {
        // addQueryParameter encodes the token and appends it even when loginToken is already in
        // the URL.
        val url = request.url.newBuilder()
            .addQueryParameter(LOGIN_TOKEN_PARAM, token)
            .build()

        return request.newBuilder()
            .url(url)
            .build()
    }

    private fun addTokenAsPostValue(
        request: Request,
        token: String
    ): Request {
        // intercept has already checked the body, so this throw only turns the nullable body into
        // a non-null value.
        val requestBodyNonNull =
            request.body ?: throw IllegalStateException("body must not be null!")
        // The original body is kept when the token cannot be added
        var newBody: RequestBody = requestBodyNonNull
        // A FormBody is rebuilt in a new builder. Its pairs are copied with addEncoded, which
        // keeps their existing encoding, and the token is added with add, which encodes it.
        // Example: a=1&b=2 becomes a=1&b=2&loginToken=<token>.
        if (requestBodyNonNull is FormBody) {
            val oldFormBody = requestBodyNonNull as FormBody
            var i = 0
            val bodyBuilder: FormBody.Builder = FormBody.Builder()
            while (i < oldFormBody.size) {
                bodyBuilder.addEncoded(oldFormBody.encodedName(i), oldFormBody.encodedValue(i))
                i++
            }
            bodyBuilder.add(LOGIN_TOKEN_PARAM, token)
            newBody = bodyBuilder.build()
        } else {
            try {
                // The body is written into an in-memory buffer and read back as UTF-8 text. use
                // closes the buffer even if parsing fails.
                Buffer().use { oldRequestBuffer ->
                    requestBodyNonNull.writeTo(oldRequestBuffer)
                    var oldRequestBody: String = oldRequestBuffer.readString(Charset.forName("UTF-8"))
                    // A blank body is treated as an empty JSON object, so it becomes
                    // {"loginToken":"<token>"}.
                    if (oldRequestBody.isBlank()) {
                        oldRequestBody = "{}"
                    }
                    try {
                        // A JSON array or any other non-object text throws JSONException here,
                        // which leaves newBody as the original body.
                        val json = JSONObject(oldRequestBody)
                        json.put(LOGIN_TOKEN_PARAM, token)
                        // The rebuilt body keeps the original content type.
                        newBody = json.toString().toRequestBody(requestBodyNonNull.contentType())
                    } catch (e: JSONException) {
                        Log2.errorWithThrowable(TAG, e, "Error forming new request body")
                    }
                }
            } catch (e: IOException) {
                Log2.errorWithThrowable(TAG, e, "Error forming new request body")
            }
        }
        val requestBuilder = request.newBuilder()
        // Setting the method again with the same method name swaps in the new body and leaves the
        // URL and headers as they were.
        return requestBuilder.method(request.method, newBody)
            .build()
    }

    companion object {

        private val TAG = AuthTokenInterceptor::class.java.simpleName

        private const val LOGIN_TOKEN_PARAM = "loginToken"
        private val METHODS_WITH_BODY = listOf(
            "PUT",
            "POST",
            "PATCH",
            "DELETE",
        )
    }
}
