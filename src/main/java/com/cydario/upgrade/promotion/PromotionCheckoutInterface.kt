package com.cydario.upgrade.promotion

import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import androidx.annotation.Keep

/**
 * JavaScript bridge for the checkout WebView.
 *
 * Each status reported by the page is passed to [onResult] on the main thread,
 * until [detach] is called.
 */
@Keep
class PromotionCheckoutInterface(
    private val onResult: (status: String) -> Unit,
) {
    private val mainHandler = Handler(Looper.getMainLooper())

    // Once detached by the host, onResult is no longer called.
    @Volatile
    private var attached = true

    /**
     * After this, any call to [onCheckoutComplete] is a no-op and pending results are dropped.
     */
    fun detach() {
        attached = false
        mainHandler.removeCallbacksAndMessages(null)
    }

    /**
     * WebView calls this on a background thread, not the main thread, so the status is posted to
     * the main looper.
     */
    @JavascriptInterface
    fun onCheckoutComplete(status: String) {
        if (!attached) return
        mainHandler.post {
            // Checked again on the main thread because detach can run between the post and its
            // execution.
            if (!attached) return@post
            onResult(status)
        }
    }
}
