/*
 * Box content that shows only CompletedGamesText.
 */
package com.cydario.mygames.presentation

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

val SurfaceBoxContent2: @Composable BoxScope.() -> Unit = {
    CompletedGamesText()
}
