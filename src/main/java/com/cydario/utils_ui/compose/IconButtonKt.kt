/*
 * Shows a filled close icon inside a Pill, passing the modifier and onClick straight to the Pill;
 * the icon has no content description, so it adds no spoken label.
 */
package com.cydario.utils_ui.compose

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.cydario.utils_ui.compose.component.Pill

@Composable
fun ClickableIcon(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    Pill(
        modifier = modifier,
        onClick = onClick,
    ) {
        Icon(
            imageVector = Icons.Filled.Close,
            contentDescription = null
        )
    }
}
