package com.cydario.api.internal.interceptors

import com.cydario.api.TokenSource
import com.cydario.api.internal.ServerErrorExtractor
import com.cydario.utils.interfaces.CompletionCallback
import com.cydario.utils.interfaces.ToggleListener
import dh.a_2
import dj.Interceptor
import dj.Response
import app.http.RealInterceptorChain
import java.io.IOException

internal class AuthInterceptor(
    private val userTokenProvider: TokenSource,
    private val logouter: a_2<ToggleListener>,
    private val serverErrorExtractor: ServerErrorExtractor,
    private val appUpdatePromptStarter: CompletionCallback,
) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: RealInterceptorChain): Response {
        val modifiedRequest = chain.request()

        val response = chain.proceed(modifiedRequest)
        // Only a 401 that arrives while an access token is held is handled. Server error code
        // "expired" calls appUpdatePromptStarter and any other code calls logouter. The response
        // is returned unchanged either way.
        if (userTokenProvider.getAccessToken().isNotEmpty() && response.code == 401) {
            val serverError = serverErrorExtractor.parseResponse(response)
            when (serverError.code) {
                "expired" -> appUpdatePromptStarter.onComplete()
                else -> logouter.get().onToggle(true)
            }
        }
        return response
    }
}
