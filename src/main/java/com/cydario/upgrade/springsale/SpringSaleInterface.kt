/*
 * Passes a checkout status string from page script in a WebView to the onResult callback.
 */
package com.cydario.upgrade.springsale

import android.webkit.JavascriptInterface
import androidx.annotation.Keep

@Keep
internal class SpringSaleInterface(private val onResult: (String) -> Unit) {

    @JavascriptInterface
    fun onCheckoutComplete(status: String) {
        onResult(status)
    }
}
