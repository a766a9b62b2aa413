/*
 * Fills its BoxScope with a column. Two equal slots share the upper row, and a bottom slot sits
 * beneath them at its own measured height.
 */
package com.cydario.chessboard.chessboard

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.cydario.utils_ui.compose.theme.AppTheme

internal class ChessboardPortraitContent(
    private val bottomContent: @Composable BoxScope.() -> Unit,
    private val startContent: @Composable BoxScope.() -> Unit,
    private val endContent: @Composable BoxScope.() -> Unit,
) {
    @Composable
    operator fun invoke(scope: BoxScope) {
        Column(modifier = Modifier.fillMaxSize()) {
            // Two slots side by side above the bottom slot
            Row(modifier = Modifier.weight(1f).fillMaxWidth().padding(bottom = AppTheme.screenPadding)) {
                // Both boxes have weight 1f, so they split the row width evenly; for example, 1080
                // px gives 540 px each.
                Box(modifier = Modifier.weight(1f).fillMaxHeight()) {
                    startContent()
                }
                Box(modifier = Modifier.weight(1f).fillMaxHeight()) {
                    endContent()
                }
            }
            Box(modifier = Modifier.fillMaxWidth()) {
                bottomContent()
            }
        }
    }
}
