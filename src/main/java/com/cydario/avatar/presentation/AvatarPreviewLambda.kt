/*
 * Builds a composable lambda that draws the displayed piece set on the displayed board together
 * with the displayed avatar, all taken from the given screen state. Nothing is drawn while either
 * theme is null. The preview is centered and width-capped: phones get 270 dp and every other
 * device type gets the shared base size.
 */
package com.cydario.avatar.presentation

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.cydario.avatar.model.AvatarShopScreenState
import com.cydario.avatar.presentation.composables.PieceSetPreview
import com.cydario.utils_ui.compose.theme.LayoutDimensions
import com.cydario.utils_ui.compose.theme.horizontalScreenPadding
import com.cydario.utils_ui.compose.util.DeviceType
import com.cydario.utils_ui.compose.util.currentWindowSizeClasses

internal fun avatarPreviewContent(state: AvatarShopScreenState): @Composable () -> Unit = {
    val chessboardTheme = state.displayedChessboardTheme
    val boardPiecesTheme = state.displayedBoardPiecesTheme
    // The preview is shown only once both themes are known.
    if (chessboardTheme != null && boardPiecesTheme != null) {
        Box(modifier = Modifier.fillMaxSize()) {
            val maxWidth = when (currentWindowSizeClasses().deviceType) {
                DeviceType.PHONE -> 270.dp
                else -> LayoutDimensions.baseSize
            }
            // Because padding comes before widthIn, the horizontal screen padding sits outside the
            // cap. On a phone the preview itself is at most 270 dp wide, while the whole node can
            // be 270 dp plus both paddings.
            PieceSetPreview(
                pieces = boardPiecesTheme,
                board = chessboardTheme.inGameModel,
                avatar = state.displayedAvatar,
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(horizontal = horizontalScreenPadding)
                    .widthIn(max = maxWidth),
            )
        }
    }
}
