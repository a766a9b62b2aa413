/*
 * Lays out three slots in a full-height column: the first two share a row in the space left above
 * the third, drawn overlapping by a negative gap, and the third sits below at its own height. The
 * second slot is told which side its arrow bar belongs on.
 */
package com.cydario.gamereview.review.presentation.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.cydario.utils_ui.compose.BarPosition
import com.cydario.utils_ui.compose.theme.boardEndPadding
import com.cydario.utils_ui.compose.theme.boardOverlap

@Composable
fun ColumnScope.ChessboardPortraitLayoutContent(
    firstContent: @Composable BoxScope.() -> Unit,
    secondContent: @Composable BoxScope.(BarPosition) -> Unit,
    thirdContent: @Composable BoxScope.() -> Unit,
) {
    // The third slot is measured first at its natural height, and the weighted box then gets
    // whatever height remains.
    Column(modifier = Modifier.fillMaxHeight()) {
        // should take all the remaining space
        Box(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth(),
            contentAlignment = Alignment.Center,
        ) {
            // the two slots overlap by the negative spacing
            Row(
                modifier = Modifier.padding(end = boardEndPadding),
                horizontalArrangement = Arrangement.spacedBy(-boardOverlap, Alignment.CenterHorizontally),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // fill = false lets the first slot shrink to its content but caps it at the width
                // left after the second slot is measured.
                Box(modifier = Modifier.weight(1f, fill = false)) {
                    firstContent()
                }
                Box(modifier = Modifier) {
                    // Passes the left arrow position, as the second slot sits to the right of the
                    // first in portrait.
                    secondContent(BarPosition.LeftPosition)
                }
            }
        }
        Box(modifier = Modifier) {
            thirdContent()
        }
    }
}
