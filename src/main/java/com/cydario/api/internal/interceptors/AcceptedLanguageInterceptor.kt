/*
 * Sets the Accept-Language header on each request from the app's locale resource, with en_US as a
 * lower-weight fallback.
 */
package com.cydario.api.internal.interceptors

import android.content.Context
import com.cydario.R
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * Adds accepted-language header
 */
class AcceptedLanguageInterceptor(
        private val context: Context,
) : Interceptor {

    companion object {
        private const val defaultLanguage = "en_US"
    }

    private fun buildAcceptLanguageHeader(): String {
        val appLocale = context.getString(R.string.locale)
        // A locale of fr_FR yields "fr_FR;q=1.0, en_US;q=0.9", while en_US on its own drops the
        // fallback so the tag is not listed twice.
        return if (appLocale == defaultLanguage)
            "$appLocale;q=1.0"
        else
            "$appLocale;q=1.0, $defaultLanguage;q=0.9"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val newRequest: Request = request.newBuilder()
                .header("Accept-Language", buildAcceptLanguageHeader())
                .build()
        return chain.proceed(newRequest)
    }
}
