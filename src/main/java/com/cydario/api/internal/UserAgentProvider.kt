/*
 * Builds the User-Agent string from the app version and platform details. It caches the result in
 * userAgent and rebuilds it only when Locale.getDefault() differs from the locale seen on the
 * previous call.
 */
package com.cydario.api.internal

import android.os.Build
import com.cydario.logging.Log2
import com.cydario.utils.interfaces.BuildInfo
import java.util.Locale

class UserAgentProvider(
    private val buildConfigProvider: BuildInfo,
) {

    private var lastLocale: String? = null
    private var userAgent: String = ""

    fun getVersionName(): String {
        return buildConfigProvider.versionName()
    }

    fun getBaseUserAgent(): String {
        return "CydaRio-Android/${buildConfigProvider.versionName()}"
    }

    fun getUserAgent(): String {
        val newLocale = Locale.getDefault().toString()
        // The first call always builds the string because lastLocale starts null. Later calls
        // rebuild only after a locale change, such as en_US to de_DE.
        if (lastLocale == null || lastLocale != newLocale) {
            // Example shape: CydaRio-Android/<version> (Android/<release>; <model>; <locale>;
            // #ck_android).
            userAgent = getBaseUserAgent() + " (${getPlatformInfo().joinToString("; ")})"
            Log2.debug(TAG, userAgent)
            lastLocale = newLocale
        }
        return userAgent
    }

    companion object {

        private const val TAG = "UserAgentProvider"

        fun getPlatformInfo(): List<String> {
            return listOf(
                "Android/${Build.VERSION.RELEASE}",
                Build.MODEL,
                Locale.getDefault().toString(),
                "#ck_android",
            )
        }
    }
}
