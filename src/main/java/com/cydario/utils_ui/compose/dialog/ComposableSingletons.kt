/*
 * Holds a preview dialog body that draws the animated scrim and an app dialog panel with empty
 * content.
 */
package com.cydario.utils_ui.compose.dialog

import androidx.compose.runtime.Composable
import com.composables.core.DialogScope

object ComposableSingletons {
    private val panelContent: @Composable () -> Unit = {}

    val previewLambda: @Composable DialogScope.() -> Unit = {
        AnimatedScrim()
        AppDialogPanel(content = panelContent)
    }
}
