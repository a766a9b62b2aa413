package com.cydario.api.internal.interceptors

import okhttp3.Request
import okhttp3.Response
import okhttp3.Interceptor
import android.content.Context
import com.cydario.R

/**
 * An [Interceptor] that adds the user's locale to the request in the [X_ACCEPT_LANGUAGE] header.
 */
class LocaleHeaderInterceptor(
    private val context: Context
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()

        // Request customization: add request headers
        val requestBuilder = original.newBuilder()

        // The locale comes from a string resource, so it follows the app's resolved resources
        // rather than Locale.getDefault().
        val locale = context.getString(R.string.locale)
        // Other locales get en_US as a lower-weight fallback, e.g. "de_DE;q=1.0, en_US;q=0.9".
        val userLangHeader = if (locale == "en_US") {
            "$locale;q=1.0"
        } else {
            "$locale;q=1.0, en_US;q=0.9"
        }

        requestBuilder.header(X_ACCEPT_LANGUAGE, userLangHeader)

        return chain.proceed(requestBuilder.build())
    }

    private companion object {

        const val X_ACCEPT_LANGUAGE = "X-Accept-Language"
    }
}
