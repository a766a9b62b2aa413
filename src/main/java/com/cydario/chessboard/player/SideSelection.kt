/*
 * Builds the side choice prompt: a caption above two full-width buttons, one showing the white
 * piece image and one the black, each calling its own lambda on click. SideSelection is the public
 * entry and passes everything to SideSelectionContent with a bare Modifier, so callers cannot add
 * layout modifiers.
 */
package com.cydario.chessboard.player

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.cydario.R
import com.cydario.avatar.model.BoardPiece
import com.cydario.utils_ui.compose.component.ThemedText as AppText
import com.cydario.utils_ui.compose.component.ButtonSize
import com.cydario.utils_ui.compose.component.ButtonStyle
import com.cydario.utils_ui.compose.component.TextButton
import com.cydario.utils_ui.compose.theme.AppTheme
import com.cydario.utils_ui.compose.theme.huge
import com.cydario.utils_ui.compose.theme.medium
import com.cydario.utils_ui.compose.theme.TextColors
import com.cydario.utils_ui.compose.theme.TextStyles

/**
 * The column centers its children horizontally, and the buttons fill its width, so their width
 * follows the modifier passed in.
 */
@Composable
private fun SideSelectionContent(
    modifier: Modifier,
    whitePiece: BoardPiece,
    blackPiece: BoardPiece,
    onSelectWhite: () -> Unit,
    onSelectBlack: () -> Unit,
) = Column(
    modifier,
    horizontalAlignment = Alignment.CenterHorizontally,
) {
    AppText(
        stringResource(R.string.i_play_as_),
        color = TextColors.primary,
        style = TextStyles.interText,
    )
    Spacer(modifier = Modifier.height(AppTheme.spacing.medium))
    // BoardPieceButtonContent is a BoxScope extension, so this call only compiles because the icon
    // lambda supplies a BoxScope receiver.
    TextButton(
        modifier = Modifier.fillMaxWidth(),
        label = stringResource(R.string.white),
        icon = { BoardPieceButtonContent(whitePiece) },
        buttonStyle = ButtonStyle.SECONDARY_ON_LIGHT,
        size = ButtonSize.Regular,
        onClick = onSelectWhite,
    )
    // The huge gap between the two choices is larger than the medium gap under the caption, which
    // keeps the buttons visibly apart.
    Spacer(modifier = Modifier.height(AppTheme.spacing.huge))
    TextButton(
        modifier = Modifier.fillMaxWidth(),
        label = stringResource(R.string.black),
        icon = { BoardPieceButtonContent(blackPiece) },
        buttonStyle = ButtonStyle.SECONDARY_ON_LIGHT,
        size = ButtonSize.Regular,
        onClick = onSelectBlack,
    )
}

@Composable
fun SideSelection(
    whitePiece: BoardPiece,
    blackPiece: BoardPiece,
    onSelectWhite: () -> Unit,
    onSelectBlack: () -> Unit,
) = SideSelectionContent(Modifier, whitePiece, blackPiece, onSelectWhite, onSelectBlack)
