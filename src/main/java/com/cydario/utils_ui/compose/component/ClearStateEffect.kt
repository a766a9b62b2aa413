package com.cydario.utils_ui.compose.component

import android.webkit.WebView
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState

/**
 * Drops the held [WebView] reference when the effect leaves the composition.
 */
class ClearStateEffect(private val state: MutableState<WebView?>) : DisposableEffectResult {

    /**
     * With the reference null, Back handling turns off and retry cannot reach a view that has left
     * the composition.
     */
    override fun dispose() {
        state.value = null
    }
}
