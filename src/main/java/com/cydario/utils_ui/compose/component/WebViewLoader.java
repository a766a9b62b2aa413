/*
 * Callback that restarts a page load. It sets the loading state to true and clears the failed and
 * retrying states. It then asks the WebView held in a state to load the captured URL with the
 * captured headers.
 */
package com.cydario.utils_ui.compose.component;

import android.webkit.WebView;

import java.util.Map;

import androidx.compose.runtime.y1_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class WebViewLoader implements Function0 {
    public final String $url;
    public final Map<String, String> $headers;
    public final y1_2 $loading;
    public final y1_2 $failed;
    public final y1_2 $retrying;
    public final y1_2 $webView;

    public WebViewLoader(String url, Map headers, y1_2 loading, y1_2 failed, y1_2 retrying, y1_2 webView) {
        this.$url = url;
        this.$headers = headers;
        this.$loading = loading;
        this.$failed = failed;
        this.$retrying = retrying;
        this.$webView = webView;
    }

    @Override
    public final Object invoke() {
        // The three states are written before the load call, so they change even when no WebView
        // is held yet.
        this.$loading.setValue(Boolean.TRUE);
        this.$failed.setValue(Boolean.FALSE);
        this.$retrying.setValue(Boolean.FALSE);
        WebView webView = (WebView) this.$webView.getValue();
        // When the state holds null, nothing is loaded and only the three flags change.
        if (webView != null) {
            webView.loadUrl(this.$url, this.$headers);
        }
        return Unit.INSTANCE;
    }
}
