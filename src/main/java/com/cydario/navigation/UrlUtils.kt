package com.cydario.navigation

import java.net.URLDecoder
import kotlin.text.Charsets

/** Dependency-free URL parsing. */
object UrlUtils {

    private const val URL_ENCODED_PLUS = "%2B"

    /** Decodes `%XX` escapes, keeping `+` as a literal rather than a space. */
    private fun decodeUrlComponent(value: String): String = runCatching {
        // `+` is escaped first because URLDecoder would turn it into a space. A malformed escape
        // makes decode throw, and the raw value is returned.
        URLDecoder.decode(value.replace("+", URL_ENCODED_PLUS), Charsets.UTF_8.name())
    }.getOrElse { value }

    /**
     * The path of [webUrl], without scheme, host, query string, or fragment, with
     * percent-encoding decoded and any trailing slashes dropped.
     */
    fun extractPath(webUrl: String): String {
        val withoutQueryAndFragment = webUrl.substringBefore('?').substringBefore('#')
        val withoutScheme = withoutQueryAndFragment.substringAfter("://", withoutQueryAndFragment)
        // Without a scheme the whole string is kept. The path starts at the first '/', and with
        // none it is "": "x.com/a" gives "/a".
        val path = decodeUrlComponent(withoutScheme.indexOf('/').let { if (it == -1) "" else withoutScheme.substring(it) })
        // A bare "/" becomes "".
        return path.trimEnd('/')
    }

    /**
     * The query parameters of [webUrl] (after the first `?`, before the first `#`), with
     * percent-encoding decoded. A later duplicate key overrides an earlier one.
     */
    fun parseQueryParams(webUrl: String): Map<String, String> =
        webUrl.substringBefore('#')
            .substringAfter('?', "")
            .split('&')
            .filter { it.isNotEmpty() && it.isNotBlank() }
            .associate {
                // A pair without '=' maps its key to "".
                decodeUrlComponent(it.substringBefore('=')) to decodeUrlComponent(it.substringAfter('=', ""))
            }
}
