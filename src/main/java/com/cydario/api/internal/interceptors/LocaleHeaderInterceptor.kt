package com.cydario.api.internal.interceptors

import android.content.Context
import com.cydario.R
import dj.b0_2
import dj.f0_2
import dj.w_2
import app.http.g_2

/**
 * An [w_2] that adds the user's locale to the request in the [X_ACCEPT_LANGUAGE] header.
 */
class LocaleHeaderInterceptor(
    private val context: Context
) : w_2 {

    override fun a(chain: g_2): f0_2 {
        val original = chain.l()

        // Request customization: add request headers
        val requestBuilder = b0_2.a_2(original)

        // The locale comes from a string resource, so it follows the app's resolved resources
        // rather than Locale.getDefault().
        val locale = context.getString(R.string.locale)
        // Other locales get en_US as a lower-weight fallback, e.g. "de_DE;q=1.0, en_US;q=0.9".
        val userLangHeader = if (locale == "en_US") {
            "$locale;q=1.0"
        } else {
            "$locale;q=1.0, en_US;q=0.9"
        }

        requestBuilder.c(X_ACCEPT_LANGUAGE, userLangHeader)

        return chain.j(requestBuilder.b())
    }

    private companion object {

        const val X_ACCEPT_LANGUAGE = "X-Accept-Language"
    }
}
