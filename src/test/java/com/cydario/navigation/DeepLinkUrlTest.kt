/*
 * Tests pin the URL rules: normalize keeps only the path; extractPath decodes escapes but leaves
 * '+' as is; parseQueryParams decodes values and keeps a repeated key's last value.
 */
package com.cydario.navigation

import org.junit.Assert.assertEquals
import org.junit.Test

/** The path and parameters that deep-link routing matches on. */
class DeepLinkUrlTest {
    private val normalizer = WebUrlNormalizer()

    @Test
    fun pathDropsHostQueryFragmentAndTrailingSlashes() {
        assertEquals(
            "/membership/promo/ABC",
            normalizer.normalize("https://www.host.example/membership/promo/ABC//?utm_source=mail#top"),
        )
        // A root URL gives an empty string, not "/".
        assertEquals("", normalizer.normalize("https://www.host.example/"))
        assertEquals("/play/computer", normalizer.normalize("www.host.example/play/computer"))
    }

    @Test
    fun pathIsDecodedButPlusStaysLiteral() {
        assertEquals("/membership/promo/A B+C", UrlUtils.extractPath("https://h.example/membership/promo/A%20B+C"))
        // A malformed escape leaves the path as it came.
        assertEquals("/a%zz", UrlUtils.extractPath("https://h.example/a%zz"))
    }

    @Test
    fun queryParametersDecodeAndLaterKeysWin() {
        // Traced: a=2 replaces a=1, the empty part between && adds nothing, bare c maps to "", and
        // the #a=3 fragment is not read.
        assertEquals(
            mapOf("a" to "2", "b" to " x+", "c" to ""),
            UrlUtils.parseQueryParams("https://h.example/p?a=1&b=%20x+&&a=2&c#a=3"),
        )
        assertEquals(emptyMap<String, String>(), UrlUtils.parseQueryParams("https://h.example/p"))
    }
}
