/*
 * Lays out a chessboard screen from caller-supplied composable slots and picks a portrait or
 * landscape arrangement from the window orientation. In portrait, the header sits above a
 * full-width status bar, but only when the window is at least 840 dp tall. Actions, controls and
 * content then stack under the board. In landscape, the header always goes on top. A side panel
 * holds a status bar capped at 382 dp wide, above content that takes the remaining height. The
 * board background and its color pass unchanged to both layouts.
 */
package com.cydario.puzzles.presentation.worldmap.solve

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.cydario.chessboard.chessboard.ChessboardLandscapeLayout
import com.cydario.chessboard.chessboard.ChessboardPortraitLayout
import com.cydario.utils_ui.compose.BarPosition
import com.cydario.utils_ui.compose.layoutInsetsPadding
import com.cydario.utils_ui.compose.theme.contentHorizontalPadding
import com.cydario.utils_ui.compose.util.WindowOrientation
import com.cydario.utils_ui.compose.util.rememberWindowConfiguration

/**
 * This is compared with the window height, not its width. In portrait a height of 900 dp shows the
 * header and 700 dp hides it.
 */
private val wideLayoutBreakpoint = 840.dp
/**
 * This is an upper bound on the landscape status bar width. A side panel narrower than this still
 * lets the bar fill its whole width.
 */
private val sidePanelWidth = 382.dp

@Composable
internal fun ChessboardScreen(
    chessboard: @Composable (Modifier) -> Unit,
    modifier: Modifier = Modifier,
    boardBackground: w1.d_2?,
    boardBackgroundColor: Long,
    header: @Composable () -> Unit,
    statusBar: @Composable (Modifier, BarPosition) -> Unit,
    controls: @Composable () -> Unit,
    content: @Composable BoxScope.() -> Unit,
    actions: @Composable () -> Unit,
    overlay: @Composable () -> Unit,
) {
    // The orientation picks one of the two layouts below, and the portrait branch also reads the
    // height.
    val windowConfiguration = rememberWindowConfiguration()
    when (windowConfiguration.orientation) {
        WindowOrientation.PORTRAIT ->
            ChessboardPortraitLayout(
                modifier = modifier,
                topContent = {
                    Column {
                        // The header is only shown on screens that are tall enough.
                        val isBiggerDevice = windowConfiguration.height >= wideLayoutBreakpoint
                        if (isBiggerDevice) header()
                        // Portrait passes a bar position fraction of 0.75, while landscape passes
                        // 0.5.
                        statusBar(
                            Modifier
                                .padding(horizontal = contentHorizontalPadding)
                                .fillMaxWidth(),
                            BarPosition.BottomPosition(fraction = 0.75f),
                        )
                    }
                },
                bottomContent = {
                    actions()
                    controls()
                    Box {
                        // content is called inside a Box so that it gets the BoxScope receiver its
                        // type requires.
                        content()
                    }
                },
                chessboard = chessboard,
                overlay = { overlay() },
                boardBackground = boardBackground,
                boardBackgroundColor = boardBackgroundColor,
            )
        // Here the header is shown at any height. Actions and controls go to separate layout slots
        // rather than being stacked with content.
        WindowOrientation.LANDSCAPE ->
            ChessboardLandscapeLayout(
                modifier = modifier,
                topContent = { header() },
                controls = controls,
                chessboard = chessboard,
                sidePanel = {
                    Column(
                        modifier = Modifier.fillMaxSize(),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        statusBar(
                            Modifier
                                .layoutInsetsPadding()
                                .padding(horizontal = contentHorizontalPadding)
                                .widthIn(max = sidePanelWidth)
                                .fillMaxWidth(),
                            BarPosition.BottomPosition(fraction = 0.5f),
                        )
                        // weight(1f) gives this box the height the status bar leaves in the
                        // column, so content fills the rest of the side panel.
                        Box(
                            modifier = Modifier
                                .weight(1f)
                                .fillMaxWidth(),
                        ) {
                            content()
                        }
                    }
                },
                actions = actions,
                overlay = { overlay() },
                boardBackground = boardBackground,
                boardBackgroundColor = boardBackgroundColor,
            )
    }
}
