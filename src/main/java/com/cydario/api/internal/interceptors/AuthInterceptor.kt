/*
 * Watches responses for a 401 while a user token is held and reacts by error code: "expired" runs
 * the update prompt callback, and any other code triggers logout through the lazily resolved
 * listener. The request goes on unchanged, and the original response is handed back to the caller
 * in every case.
 */
package com.cydario.api.internal.interceptors

import okhttp3.Request
import com.cydario.api.TokenSource
import com.cydario.api.internal.ServerErrorExtractor
import com.cydario.utils.interfaces.CompletionCallback
import com.cydario.utils.interfaces.ToggleListener
import dagger.Lazy
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

class AuthInterceptor(
    private val userTokenProvider: TokenSource,
    private val logouter: Lazy<ToggleListener>,
    private val serverErrorExtractor: ServerErrorExtractor,
    private val appUpdatePromptStarter: CompletionCallback,
) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val modifiedRequest = chain.request()

        val response = chain.proceed(modifiedRequest)
        // Only acts when a token is present, so a 401 on a call made without a session leaves it
        // alone.
        if (userTokenProvider.accessToken.isNotEmpty() && response.code == 401) {
            // peekBody buffers a copy of the body, so parsing the error here does not consume the
            // body the caller still reads.
            val serverError = serverErrorExtractor.parseResponse(
                response.newBuilder().body(response.peekBody(Long.MAX_VALUE)).build()
            )
            when (serverError.code) {
                "expired" -> appUpdatePromptStarter.onComplete()
                else -> logouter.get().onToggle(true)
            }
        }
        return response
    }
}
