package com.cydario.utils_ui.compose.theme

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha

/**
 * Full opacity when enabled, half opacity otherwise.
 */
fun Modifier.withEnabledAlpha(enabled: Boolean): Modifier {
    // Alpha applies to the whole layer, so children fade along with this node.
    return this.alpha(if (enabled) 1f else 0.5f)
}
