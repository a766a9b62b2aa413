package com.cydario.api.internal.interceptors

import com.cydario.dagger.ApiKeyProvider
import dj.b0_2
import dj.f0_2
import dj.w_2
import app.http.g_2

/**
 * Adds Api-key as the "X-Api-Key" request header.
 */
class ApiKeyInterceptor(
    private val apiKeyProvider: ApiKeyProvider,
) : w_2 {

    override fun a(chain: g_2): f0_2 {
        val original: b0_2 = chain.l()
        // The key is read from the provider on every request, so a changed key applies from the
        // next call.
        val request: b0_2 = b0_2.a_2(original)
            .a(X_API_KEY, apiKeyProvider.get())
            .b()
        return chain.j(request)
    }

    private companion object {

        const val X_API_KEY = "X-Api-Key"
    }
}
