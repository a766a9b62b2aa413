package com.cydario.api.internal.interceptors

import com.cydario.api.ApiTokenSupplier
import com.cydario.logging.Log2
import dj.b0_2
import dj.e0_2
import dj.f0_2
import dj.s_2
import dj.w_2
import app.http.g_2
import java.io.IOException
import java.nio.charset.Charset
import org.json.JSONException
import org.json.JSONObject

/**
 * Adds the auth token to the request (as a "loginToken" GET or POST parameter).
 */
class AuthTokenInterceptor(
    private val userTokenProvider: ApiTokenSupplier,
) : w_2 {

    override fun a(chain: g_2): f0_2 {
        var request = chain.l()

        // The !! throws if authToken is null. An empty token passes the request through unchanged.
        val token = userTokenProvider.getApiToken().authToken!!
        if (token.isEmpty()) {
            return chain.j(request)
        }

        // Only PUT, POST, PATCH or DELETE requests that have a body get the token in the body.
        // Everything else, including a bodiless POST, gets it as a query parameter.
        if (request.a() != null && METHODS_WITH_BODY.contains(request.g())) {
            request = addTokenAsPostValue(request, token)
        } else {
            request = addTokenAsGetParam(request, token)
        }

        return chain.j(request)
    }

    private fun addTokenAsGetParam(request: b0_2, token: String): b0_2 {
        val url = request.i().i()
            .b(LOGIN_TOKEN_PARAM, token)
            .c()

        return b0_2.a_2(request)
            .h(url)
            .b()
    }

    private fun addTokenAsPostValue(
        request: b0_2,
        token: String
    ): b0_2 {
        val requestBodyNonNull =
            request.a() ?: throw IllegalStateException("body must not be null!")
        // The original body is kept when the token cannot be added
        var newBody: e0_2 = requestBodyNonNull
        // Form bodies are rebuilt field by field in their order, with the token appended as one
        // extra field.
        if (requestBodyNonNull is s_2) {
            val oldFormBody = requestBodyNonNull as s_2
            var i = 0
            val bodyBuilder: s_2.a_2 = s_2.a_2(0)
            while (i < oldFormBody.f()) {
                bodyBuilder.b(oldFormBody.d(i), oldFormBody.e(i))
                i++
            }
            bodyBuilder.a(LOGIN_TOKEN_PARAM, token)
            newBody = bodyBuilder.c()
        } else {
            try {
                // Other bodies are read as UTF-8 and parsed as a JSON object. A blank body becomes
                // "{}", so the result is {"loginToken": token}.
                sj.g_2().use { oldRequestBuffer ->
                    requestBodyNonNull.c(oldRequestBuffer)
                    var oldRequestBody: String = oldRequestBuffer.I0(Charset.forName("UTF-8"))
                    if (oldRequestBody.isBlank()) {
                        oldRequestBody = "{}"
                    }
                    try {
                        val json = JSONObject(oldRequestBody)
                        json.put(LOGIN_TOKEN_PARAM, token)
                        newBody = e0_2.a_2.c(json.toString(), requestBodyNonNull.b())
                    } catch (e: JSONException) {
                        Log2.errorWithThrowable(TAG, e, "Error forming new request body")
                    }
                }
            } catch (e: IOException) {
                Log2.errorWithThrowable(TAG, e, "Error forming new request body")
            }
        }
        // The method is passed back unchanged, so only the body is replaced.
        val requestBuilder = b0_2.a_2(request)
        return requestBuilder.e(request.g(), newBody)
            .b()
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
