/*
 * Builds a WebView for a promotion page and ties it to Compose state. Invoking the factory turns
 * on JavaScript and DOM storage and blocks file access, content access and automatic window
 * opening. It exposes the checkout bridge when one is given, and installs an AuthWebViewClient
 * whose callbacks write into the supplied URL, page-started and loading states.
 */
package com.cydario.utils_ui.compose.component

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.webkit.WebView
import androidx.compose.runtime.MutableState
import com.cydario.upgrade.promotion.PromotionCheckoutInterface

class PromotionWebViewFactory(
    val checkoutInterface: PromotionCheckoutInterface?,
    val url: String,
    val onPageLoaded: () -> Unit,
    val userAgentSuffix: String,
    val urlState: MutableState<String>,
    val pageStartedState: MutableState<Boolean>,
    val loadingState: MutableState<Boolean>,
    val webViewState: MutableState<WebView?>
) : (Context) -> WebView {
    @SuppressLint("SetJavaScriptEnabled")
    override fun invoke(context: Context): WebView =
        WebView(context).apply {
            // The JavaScript bridge is registered under the name "CydaRio" only when an interface
            // is given.
            checkoutInterface?.let { addJavascriptInterface(it, "CydaRio") }

            settings.apply {
                javaScriptEnabled = true
                loadWithOverviewMode = true
                allowFileAccess = false
                allowContentAccess = false
                javaScriptCanOpenWindowsAutomatically = false
                domStorageEnabled = true
                // Appends the suffix, after a space, to the WebView's default user agent rather
                // than replacing it.
                userAgentString = userAgentString + " " + userAgentSuffix
            }

            // The client gets only the host of url, or an empty string when url has none.
            webViewClient = AuthWebViewClient(
                Uri.parse(url).host.orEmpty(),
                { urlState.value = it },
                { pageStartedState.value = it },
                {
                    urlState.value = it
                    loadingState.value = false
                },
                onPageLoaded,
            )
            // Stored last, so holders of webViewState receive the instance after its settings and
            // client are set.
            webViewState.value = this
        }
}
