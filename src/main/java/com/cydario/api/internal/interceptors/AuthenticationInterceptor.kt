/*
 * Attaches the user's login token under the loginToken key to each request before passing it down
 * the chain. PUT, POST, PATCH and DELETE requests that carry a body get the token merged into that
 * body. All other requests get it as a URL query parameter. Form bodies are rebuilt field by
 * field, while any other body is read as UTF-8 text and treated as a JSON object.
 */
package com.cydario.api.internal.interceptors

import com.cydario.logging.Logger
import java.io.IOException
import java.nio.charset.Charset
import javax.inject.Provider
import kotlin.io.use
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okio.Buffer
import org.json.JSONException
import org.json.JSONObject

class AuthenticationInterceptor(
    private val userTokenProvider: Provider<String>
) : Interceptor {

    private companion object {
        const val loginTokenKey = "loginToken"
        val TAG: String = AuthenticationInterceptor::class.java.simpleName
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val newRequest = addLoginToken(originalRequest)
        return chain.proceed(newRequest)
    }

    private fun addLoginToken(original: Request): Request {
        val token = userTokenProvider.get()
        // An empty token leaves the request exactly as it is, with no key added to the URL or the
        // body.
        if (token.isEmpty()) {
            return original
        }
        val method = original.method
        val list = listOf("PUT", "POST", "PATCH", "DELETE")
        // A bodiless POST or any GET falls through to the query-parameter branch, so the token
        // still reaches the server.
        return if (original.body == null || !list.contains(method)) {
            val url = original.url.newBuilder().addQueryParameter(loginTokenKey, token).build()
            original.newBuilder().url(url).build()
        } else {
            replaceBodyWithToken(original, token)
        }
    }

    private fun buildTokenizedBody(original: Request, userToken: String): RequestBody {
        val originalBody = original.body
        checkNotNull(originalBody) { "body must not be null!" }
        return tokenizeBody(originalBody, userToken)
    }

    private fun tokenizeBody(body: RequestBody, userToken: String): RequestBody {
        return if (body is FormBody) {
            tokenizeFormBody(body, userToken)
        } else {
            tokenizeJsonBody(body, userToken)
        }
    }

    private fun tokenizeFormBody(body: FormBody, userToken: String): RequestBody {
        val newFormBodyBuilder = FormBody.Builder()
        for (i in 0 until body.size) {
            // Names and values are copied in their already encoded form so they are not encoded a
            // second time, and the token is then appended as the last field.
            newFormBodyBuilder.addEncoded(body.encodedName(i), body.encodedValue(i))
        }
        newFormBodyBuilder.add(loginTokenKey, userToken)
        return newFormBodyBuilder.build()
    }

    private fun tokenizeJsonBody(body: RequestBody, userToken: String): RequestBody {

        return try {
            Buffer().use { buffer ->
                body.writeTo(buffer)

                val originalBody = buffer.readString(Charset.forName("UTF-8"))
                // A blank body becomes "{}", so the result is {"loginToken": token}.
                val jsonBody = if (originalBody.isBlank()) "{}" else originalBody

                try {
                    val jsonObject = JSONObject(jsonBody)
                    jsonObject.put(loginTokenKey, userToken)
                    val newBody = jsonObject.toString()
                    newBody.toRequestBody(body.contentType())

                } catch (e: JSONException) {
                    Logger.errorWithThrowable(TAG, e, "Error forming new request body")
                    // If the text is not a JSON object, such as an array or plain text, the
                    // original body is sent without the token.
                    body
                }
            }
        } catch (e: IOException) {
            Logger.errorWithThrowable(TAG, e, "Error forming new request body")
            body
        }
    }

    private fun replaceBodyWithToken(original: Request, userToken: String): Request {
        val body = buildTokenizedBody(original, userToken)
        return original.newBuilder()
            .method(original.method, body)
            .build()
    }


}
