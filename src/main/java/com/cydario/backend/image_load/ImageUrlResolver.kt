package com.cydario.backend.image_load

import com.cydario.api.CydaRioApiConfig

class ImageUrlResolver(private val apiConfig: CydaRioApiConfig) {
    fun resolve(url: String): String {
        return resolveWithHost(apiConfig.host.baseUrl, url)
    }

    // Bare hosts get an https scheme, protocol-relative urls get "https:", host-relative paths get the host prepended.
    fun resolveWithHost(hostUrl: String, url: String): String =
        when {
            !url.startsWith("https") && !url.startsWith("/") -> {
                "https://$url"
            }

            // Must precede the single-slash branch, since "//cdn/a.png" also starts with "/" and
            // would otherwise get the host prepended.
            url.startsWith("//") -> {
                "https:$url"
            }

            url.startsWith("/") -> {
                hostUrl + url
            }

            else -> {
                url
            }
        }
}
