/*
 * Hosts a JavaScript-enabled WebView for a checkout page, with a loading indicator or a retry
 * error screen drawn over it, and shows a globe placeholder in previews instead. The remembered
 * states loading, failed and canGoBack are written by the WebViewClient callbacks and read during
 * composition. They pick the overlay, the WebView's alpha and whether a back press is intercepted.
 * The update block starts the first load, and the retry button starts any later one. After each
 * finished page the optional onPageLoaded result is stored as a cookie, and the disposal effect
 * drops the held WebView reference.
 */
package com.cydario.utils_ui.compose.component

import android.graphics.Bitmap
import android.webkit.CookieManager
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.cydario.R
import com.cydario.upgrade.promotion.PromotionCheckoutInterface
import com.cydario.utils_ui.compose.ColoredSpacer
import com.cydario.utils_ui.compose.NetworkError
import com.cydario.utils_ui.compose.imeInsetPadding
import com.cydario.utils_ui.compose.systemBarsInsetPadding
import com.cydario.utils_ui.compose.theme.horizontalSpacing
import com.cydario.utils_ui.compose.theme.pageBackground
import com.cydario.utils_ui.compose.theme.placeholderBackground
import com.cydario.utils_ui.compose.theme.topBarColor
import com.cydario.utils_ui.compose.theme.verticalSpacing

@Composable
fun CheckoutWebView(
    url: String,
    userAgentSuffix: String,
    modifier: Modifier = Modifier,
    headers: Map<String, String>?,
    checkoutInterface: PromotionCheckoutInterface? = null,
    onPageLoaded: (() -> Pair<String, String>)?,
) {
    Column(modifier = modifier.background(Color.pageBackground)) {
        ColoredSpacer(null, topBarColor)

        // weight(1f) makes the content take all the height left below the spacer, and the inset
        // paddings keep it clear of the system bars and the keyboard.
        val contentModifier = Modifier
            .weight(1f)
            .systemBarsInsetPadding()
            .imeInsetPadding()

        if (LocalInspectionMode.current) {
            // Previews cannot host a WebView, so a placeholder icon is shown instead
            Box(
                modifier = contentModifier.background(placeholderBackground),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_globe),
                    contentDescription = null,
                    size = 124.dp
                )
            }
        } else {
            val loading = remember {
                mutableStateOf(false)
            }

            val failed = remember {
                mutableStateOf(false)
            }

            // The WebView is hidden with alpha rather than removed, so it stays composed and keeps
            // loading while an overlay is shown.
            val isContentVisible = !loading.value && !failed.value

            val canGoBack = remember {
                mutableStateOf(false)
            }

            // Holds the instance built by the factory so the back handler and the retry button can
            // reach it.
            val webView = remember { mutableStateOf<WebView?>(null) }

            // Enabled only once a view exists and has history, so other back presses fall through
            // to the default handling.
            BackHandler(enabled = webView.value != null && canGoBack.value) {
                webView.value?.goBack()
            }

            Box(modifier = contentModifier) {
                AndroidView(
                    factory = { context ->
                        WebView(context).apply {
                            settings.javaScriptEnabled = true
                            // The factory runs once per view, so the suffix is appended to the
                            // default user agent just once.
                            settings.userAgentString = settings.userAgentString + userAgentSuffix
                            // The page's JavaScript sees the interface under the name "Android",
                            // and only when one is passed.
                            checkoutInterface?.let { addJavascriptInterface(it, "Android") }
                            webViewClient = object : WebViewClient() {
                                override fun onPageStarted(view: WebView?, pageUrl: String?, favicon: Bitmap?) {
                                    loading.value = true
                                }

                                override fun onPageFinished(view: WebView?, pageUrl: String?) {
                                    loading.value = false
                                    // Refreshed after every finished page, so back navigation
                                    // turns on as soon as history exists.
                                    canGoBack.value = view?.canGoBack() == true
                                    // Runs after every finished page; a returned pair such as
                                    // ("session", "abc") is stored as "session=abc" for the
                                    // original url, not for the page that just finished.
                                    onPageLoaded?.invoke()?.let { (name, value) ->
                                        CookieManager.getInstance().setCookie(url, "$name=$value")
                                    }
                                }

                                override fun onReceivedError(
                                    view: WebView?,
                                    request: WebResourceRequest?,
                                    error: WebResourceError?
                                ) {
                                    // Only main-frame errors count as a failure; errors from
                                    // subresources such as images or scripts leave the page shown.
                                    if (request?.isForMainFrame == true) failed.value = true
                                }
                            }
                            webView.value = this
                        }
                    },
                    modifier = Modifier
                        .fillMaxSize()
                        .alpha(if (isContentVisible) 1f else 0f),
                    update = { view ->
                        if (view.url == null && !failed.value) {
                            // Update also runs on recomposition, so a null url limits this to the
                            // first load, and the failed check stops an automatic reload after an
                            // error.
                            loading.value = true
                            view.loadUrl(url, headers.orEmpty())
                        }
                    }
                )

                // Loading wins over failure, so the error screen appears only once loading is
                // false.
                if (loading.value) {
                    LoadingAnimation(modifier = Modifier.align(Alignment.Center))
                } else if (failed.value) {
                    // Retry clears the flags, resets canGoBack until the next page finishes, and
                    // reloads the same url with the same headers.
                    NetworkError(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(horizontal = horizontalSpacing, vertical = verticalSpacing),
                        retryMessage = stringResource(id = R.string.network_error_please_try_again),
                        onClick = {
                            failed.value = false
                            loading.value = true
                            canGoBack.value = false
                            webView.value?.loadUrl(url, headers.orEmpty())
                        }
                    )
                }
            }

            // Keyed on Unit, so it is set up once and clears the reference when the composable
            // leaves.
            DisposableEffect(Unit) {
                ClearStateEffect(webView)
            }
        }
    }
}
