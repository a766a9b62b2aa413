/*
 * Splits the remaining height of a parent column into two equally weighted stacked panes, each
 * filling its share and aligning content to the top start, with default padding below both.
 */
package com.cydario.puzzles.presentation.worldmap.solve

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.cydario.utils_ui.compose.theme.AppTheme

@Composable
private fun ColumnScope.PuzzleWorldSolveLayoutContent(
    firstPane: @Composable BoxScope.() -> Unit,
    secondPane: @Composable BoxScope.() -> Unit,
) {
    // Weight 1f claims the parent ColumnScope's leftover space, which is why the function is a
    // ColumnScope extension.
    Column(
        modifier = Modifier.weight(1f).fillMaxWidth().padding(bottom = AppTheme.defaultPadding()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Both boxes share weight 1f, so after the bottom padding, 600 remaining pixels give each
        // pane 300.
        Box(modifier = Modifier.weight(1f).fillMaxSize(), contentAlignment = Alignment.TopStart) {
            firstPane()
        }
        Box(modifier = Modifier.weight(1f).fillMaxSize(), contentAlignment = Alignment.TopStart) {
            secondPane()
        }
    }
}
