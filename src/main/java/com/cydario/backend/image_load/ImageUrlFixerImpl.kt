/*
 * Turns image URLs into absolute https URLs, filling host-relative paths from the server host. The
 * one-argument overload reads that host from ApiConfig and passes it to the two-argument form.
 */
package com.cydario.backend.image_load

import com.cydario.api.ApiConfig
import com.cydario.utils.interfaces.ImageUrlFixer

class ImageUrlFixerImpl(
    private val apiConfig: ApiConfig,
) : ImageUrlFixer {

    override fun fixImageUrl(imageUrl: String): String {
        return fixImageUrl(apiConfig.server().hostUrl(), imageUrl)
    }

    override fun fixImageUrl(hostUrl: String, imageUrl: String): String {
        return when {
            !imageUrl.startsWith("https") && !imageUrl.startsWith("/") -> "https://$imageUrl"
            imageUrl.startsWith("//") -> "https:$imageUrl"
            imageUrl.startsWith("/") -> "$hostUrl$imageUrl"
            else -> imageUrl
        }
    }
}
