package com.cydario.utils_ui.compose.dialog

import androidx.compose.runtime.Composable
import app.ui.i0_2

object ComposableSingletons {
    private val panelContent: @Composable () -> Unit = {}

    /**
     * Draws the scrim and an empty panel with the default panel modifier and transitions.
     */
    val previewLambda: @Composable i0_2.() -> Unit = {
        AppScrim()
        AppDialogPanel(content = panelContent)
    }
}
