/*
 * Builds the outer game screen: it picks a background painter and colour, then arranges the
 * caller's slot composables around the board according to the window orientation. In portrait, the
 * middle and side slots share a row under the board, with the bottom slot below them. In
 * landscape, they sit to the left and right of the board. An interactive panel also overlays a
 * back button in the top-start corner.
 */
package com.cydario.chessboard.chessboard

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.cydario.R
import com.cydario.utils_ui.compose.component.BackButton
import com.cydario.utils_ui.compose.isRemotePainter
import com.cydario.utils_ui.compose.rememberRemoteImagePainter
import com.cydario.utils_ui.compose.theme.defaultBackground
import com.cydario.utils_ui.compose.util.WindowOrientation
import com.cydario.utils_ui.compose.util.backButtonPadding
import com.cydario.utils_ui.compose.util.parseHexColor
import com.cydario.utils_ui.compose.util.rememberWindowConfiguration

@Composable
fun ChessboardPanel(
    modifier: Modifier? = null,
    interactive: Boolean,
    onBack: () -> Unit,
    topContent: (@Composable BoxScope.() -> Unit)? = null,
    boardContent: @Composable BoxScope.() -> Unit,
    middleContent: @Composable BoxScope.() -> Unit,
    sideContent: @Composable BoxScope.() -> Unit,
    bottomContent: (@Composable BoxScope.() -> Unit)? = null,
    titleContent: @Composable BoxScope.() -> Unit,
    footerContent: @Composable BoxScope.() -> Unit,
    backgroundImageUrl: String?,
    backgroundColor: String?,
) {
    // The bundled drawable is passed alongside the possibly null URL. isRemotePainter below tells
    // which kind of painter was returned.
    val backgroundPainter = rememberRemoteImagePainter(backgroundImageUrl, R.drawable.bg_basic_game)

    // The custom color only applies when the remote background image is in use
    val customBackgroundColor = backgroundColor?.takeIf { backgroundPainter.isRemotePainter() }

    val fallbackColor = Color.defaultBackground
    // The default background is used whenever parseHexColor gives null. That also covers the case
    // where no custom colour survived the check above.
    val boardBackgroundColor = customBackgroundColor.parseHexColor()
        ?: fallbackColor

    Box(modifier = modifier ?: Modifier) {
        // Only the two listed orientations have branches, and each one passes the same painter and
        // colour to its screen.
        when (rememberWindowConfiguration().orientation) {
            WindowOrientation.PORTRAIT -> {
                ChessboardScreenWithSizes(
                    topBar = titleContent,
                    topContent = topContent ?: {},
                    chessboard = boardContent,
                    bottomContent = {
                        ChessboardPortraitContent(bottomContent ?: {}, middleContent, sideContent).invoke(this)
                    },
                    bottomBar = footerContent,
                    background = backgroundPainter,
                    color = boardBackgroundColor,
                )
            }

            WindowOrientation.LANDSCAPE -> {
                // In landscape, middleContent goes to the left slot and sideContent to the right,
                // flanking the board instead of stacking under it.
                ChessboardScreen(
                    topBar = titleContent,
                    topContent = topContent ?: {},
                    leftContent = middleContent,
                    chessboard = boardContent,
                    rightContent = sideContent,
                    bottomContent = bottomContent ?: {},
                    bottomBar = footerContent,
                    background = backgroundPainter,
                    color = boardBackgroundColor,
                )
            }
        }

        // The back button is added after the layout, so it sits above the screen content in the
        // Box. It is padded by the top and horizontal system bar insets so it stays clear of the
        // status bar and any side bars.
        if (interactive) {
            BackButton(
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .windowInsetsPadding(
                        WindowInsets.systemBars.only(WindowInsetsSides.Top + WindowInsetsSides.Horizontal),
                    )
                    .backButtonPadding(),
                onClick = onBack,
            )
        }
    }
}
