/*
 * Shared no-op Box content lambda for slots that need no children.
 */
package com.cydario.utils_ui.compose.component

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

val EmptyBoxContent: @Composable BoxScope.() -> Unit = {}
