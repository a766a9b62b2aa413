/*
 * Wraps composable content in a Box with 40 dp of bottom padding and returns a new lambda that
 * draws it.
 */
package com.cydario.avatar.presentation

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal fun contentSlot(content: @Composable () -> Unit): @Composable () -> Unit = {
    Box(modifier = Modifier.padding(bottom = 40.dp)) {
        content()
    }
}
