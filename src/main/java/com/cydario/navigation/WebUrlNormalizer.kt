/*
 * Reduces a web URL to its decoded path through UrlUtils.extractPath.
 */
package com.cydario.navigation

class WebUrlNormalizer {
    fun normalize(webUrl: String): String {
        return UrlUtils.extractPath(webUrl)
    }
}
