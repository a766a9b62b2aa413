package com.cydario.utils_ui.compose.component

import android.graphics.Bitmap
import android.net.http.SslError
import android.webkit.HttpAuthHandler
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * [AuthWebViewClient] provides test authenticator realization.
 */
private class AuthWebViewClient(
    private val targetHost: String,
    private val onFirstPageVisible: () -> Unit,
    private val onNavigationStateChange: (Boolean) -> Unit,
    private val onErrorReceived: () -> Unit,
    private val testAuthProvider: () -> Pair<String, String>
) : WebViewClient() {

    private fun isTargetHost(host: String?): Boolean {
        return host?.removePrefix("www.") == targetHost.removePrefix("www.")
    }

    override fun onPageCommitVisible(view: WebView?, url: String?) {
        super.onPageCommitVisible(view, url)
        // Runs on each commit the WebView reports, not only the first, so repeat calls are the
        // caller's to ignore.
        onFirstPageVisible()
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        if (view != null) {
            // Reports back-history at the start of each navigation; nothing is sent when the view
            // is null.
            onNavigationStateChange(view.canGoBack())
        }
    }

    override fun onReceivedError(
        webView: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        super.onReceivedError(webView, request, error)
        // Failures of requests to other hosts, such as third-party resources, are dropped here.
        if (isTargetHost(request?.url?.host)) {
            onErrorReceived()
        }
    }

    override fun onReceivedHttpAuthRequest(
        view: WebView,
        handler: HttpAuthHandler,
        host: String,
        realm: String
    ) {
        // Challenges from other hosts are cancelled before the provider is called, so credentials
        // only go to the target host.
        if (!isTargetHost(host)) {
            handler.cancel()
            return
        }
        // The provider runs on every challenge, so it can return changed credentials between
        // attempts.
        val testAuth = testAuthProvider()
        val user = testAuth.first
        val pass = testAuth.second
        // If either value is empty, the challenge is cancelled instead of sending a blank login.
        if (user.isEmpty() || pass.isEmpty()) {
            handler.cancel()
        } else {
            handler.proceed(user, pass)
        }
    }

    override fun onReceivedHttpError(
        view: WebView?,
        request: WebResourceRequest?,
        errorResponse: WebResourceResponse?
    ) {
        super.onReceivedHttpError(view, request, errorResponse)
        // Same host filter as for network errors, applied to HTTP error status responses.
        if (isTargetHost(request?.url?.host)) {
            onErrorReceived()
        }
    }

    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        super.onReceivedSslError(view, handler, error)
        // Cancelling stops the load on any certificate error; unlike the other errors, this one is
        // reported without a host check.
        handler?.cancel()
        onErrorReceived()
    }

    @Deprecated("Deprecated in Java")
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        // Returning false lets the WebView load the URL itself.
        return false
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        return false
    }
}
