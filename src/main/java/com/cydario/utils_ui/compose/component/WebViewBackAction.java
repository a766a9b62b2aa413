/*
 * Runs one of two actions chosen by actionId. For 0, target's getValue result is cast to WebView
 * and goBack is called on it, or nothing happens if it is null. Any other id returns the negation
 * of target's S as a Boolean.
 */
package com.cydario.utils_ui.compose.component;

import android.webkit.WebView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class WebViewBackAction implements Function0 {
    public final int actionId;
    public final Object target;

    public WebViewBackAction(int actionId, Object target) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.actionId) {
            case 0:
                {
                    WebView webView = (WebView) ((androidx.compose.runtime.y1_2) this.target).getValue();
                    if (webView != null) {
                        webView.goBack();
                    }
                    return Unit.INSTANCE;
                }
            default:
                // target must have the type this actionId expects, or the cast throws
                // ClassCastException.
                return !((u0.w1_2) this.target).S();
        }
    }
}
