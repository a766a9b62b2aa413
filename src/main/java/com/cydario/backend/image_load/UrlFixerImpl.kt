/*
 * Turns image URLs into absolute https URLs, taking the host from the API config's current
 * environment unless a host is passed in.
 */
package com.cydario.backend.image_load

import com.cydario.api.ApiConfig
import com.cydario.utils.interfaces.UrlFixer

class UrlFixerImpl(
    private val apiConfig: ApiConfig,
) : UrlFixer {

    override fun fixUrl(url: String): String {
        return fixUrl(
            hostUrl = apiConfig.getEnvironment().getHostUrl(),
            url = url
        )
    }

    override fun fixUrl(hostUrl: String, url: String): String {
        return when {
            url.startsWith(SCHEME).not() && url.startsWith("/").not() -> "$SCHEME://$url"
            url.startsWith("//") -> "$SCHEME:$url"
            url.startsWith("/") -> "$hostUrl$url"
            else -> url
        }
    }
}
