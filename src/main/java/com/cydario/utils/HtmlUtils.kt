/*
 * Converts HTML strings to Spanned text, using the legacy-mode overloads on Android N and later
 * and the deprecated ones before.
 */
package com.cydario.utils

import android.os.Build
import android.text.Html
import android.text.Spanned

fun toSpannedHtml(source: String): Spanned {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY)
    } else {
        @Suppress("DEPRECATION")
        Html.fromHtml(source)
    }
}

/**
 * Same as toSpannedHtml, but passes imageGetter and a nullable tagHandler through to the framework
 * parser.
 */
fun toSpannedHtmlWithImages(source: String, imageGetter: Html.ImageGetter, tagHandler: Html.TagHandler?): Spanned {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY, imageGetter, tagHandler)
    } else {
        @Suppress("DEPRECATION")
        Html.fromHtml(source, imageGetter, tagHandler)
    }
}
