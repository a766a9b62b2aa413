/*
 * Lays out two text buttons that split the row's width evenly: a secondary-styled cancel button
 * wired to onCancel and a confirm button wired to onConfirm.
 */
package com.cydario.puzzles.presentation.worldmap.solve

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.cydario.R
import com.cydario.utils_ui.compose.component.ButtonStyle
import com.cydario.utils_ui.compose.component.TextButton

/** Cancel and confirm buttons of a bottom bar. */
@Composable
fun RowScope.BottomBarContent(
    onCancel: () -> Unit,
    onConfirm: () -> Unit,
) {
    // As a RowScope extension, this must be called inside a Row, such as a bottom bar, for weight
    // to apply.
    TextButton(
        modifier = Modifier.weight(1f),
        text = stringResource(R.string.cancel),
        style = ButtonStyle.SECONDARY_ON_LIGHT,
        onClick = onCancel,
    )
    TextButton(
        modifier = Modifier.weight(1f),
        text = stringResource(R.string.yes_e),
        onClick = onConfirm,
    )
}
