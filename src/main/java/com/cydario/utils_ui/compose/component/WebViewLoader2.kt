/*
 * Starts loading a URL with extra request headers in a WebView, setting the loading flag and
 * clearing any earlier error first.
 */
package com.cydario.utils_ui.compose.component

import android.webkit.WebView
import androidx.compose.runtime.MutableState

internal class WebViewLoader2(
    private val url: String,
    private val headers: Map<String, String>,
    private val isLoading: MutableState<Boolean>,
    private val showError: MutableState<Boolean>,
) : (WebView) -> Unit {
    override fun invoke(webView: WebView) {
        isLoading.value = true
        showError.value = false
        webView.loadUrl(url, headers)
    }
}
