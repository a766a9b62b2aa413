/*
 * Turns relative image paths into full URLs from the provider's base URLs.
 */
package com.cydario.utils

import com.cydario.backend.image_load.ImageUrlResolver as UrlFixer
import com.cydario.utils.interfaces.Labeled

class ImageUrlResolver(private val provider: Labeled, private val urlFixer: UrlFixer) {
    fun resolveImageUrl(url: String): String {
        return urlFixer.resolveWithHost(provider.baseVideoThumbnailUrl, url)
    }

    fun buildImageUrl(url: String): String {
        // Drops one trailing and one leading slash before joining, so "h/" and "/a.jpg" give
        // "h/a.jpg".
        return "${provider.baseVideoUrl.removeSuffix("/")}/${url.removePrefix("/")}"
    }
}
