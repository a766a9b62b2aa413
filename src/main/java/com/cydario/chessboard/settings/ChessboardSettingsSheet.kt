/*
 * Shows a modal bottom sheet that lists board settings as tappable rows, each with an icon and a
 * label, above a full-width close button. showSettingsSheet wraps sheetContent in the shared
 * ModalBottomSheet, and sheetContent draws one renderItemRow per setting. The sheet keeps no
 * selection or visibility state of its own: the caller owns sheetState and handles both callbacks.
 */
package com.cydario.chessboard.settings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.composables.core.ModalBottomSheetState
import com.cydario.R
import com.cydario.utils_ui.compose.ThemedSpacer
import com.cydario.utils_ui.compose.component.ButtonStyle
import com.cydario.utils_ui.compose.component.Icon
import com.cydario.utils_ui.compose.component.StyledContainer
import com.cydario.utils_ui.compose.component.TextButton
import com.cydario.utils_ui.compose.component.ThemedText
import com.cydario.utils_ui.compose.dialog.ModalBottomSheet
import com.cydario.utils_ui.compose.theme.AppTheme
import com.cydario.utils_ui.compose.theme.IconSizes
import com.cydario.utils_ui.compose.theme.SliderColors
import com.cydario.utils_ui.compose.theme.SwitchColors
import com.cydario.utils_ui.compose.theme.TextColors
import com.cydario.utils_ui.compose.theme.ThemeColors
import com.cydario.utils_ui.compose.theme.Typography

@Composable
private fun renderItemRow(item: BoardSetting, onItemSelected: (BoardSetting) -> Unit) {
    // clickable comes before padding in the modifier chain, so the padded area is part of the tap
    // target and the ripple covers the full row.
    Row(
        horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing),
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = null,
                indication = ripple(),
                onClick = { onItemSelected(item) },
            )
            .padding(vertical = AppTheme.verticalPadding, horizontal = AppTheme.spacing),
    ) {
        // The icon is decorative, with a null content description, so accessibility services rely
        // on the label text that follows.
        Icon(
            painter = painterResource(item.icon()),
            contentDescription = null,
            size = IconSizes.standard,
            tint = SwitchColors.borderColor
        )
        // maxLines = 1 keeps every row one line tall however long the label string is.
        ThemedText(
            text = stringResource(item.label()),
            color = TextColors.toneI,
            style = Typography.heading5,
            maxLines = 1,
        )
    }
}

@Composable
private fun sheetContent(
    items: List<BoardSetting>,
    onItemSelected: (BoardSetting) -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier) {
        // weight(1f) gives the list only the height left over after the close button, so the
        // button stays on screen while the list scrolls.
        LazyColumn(
            modifier = Modifier.weight(1f),
            contentPadding = PaddingValues(AppTheme.listPadding)
        ) {
            itemsIndexed(items) { _, item ->
                renderItemRow(item) { onItemSelected(it) }
                // A divider is drawn after every row, including the last one, just above the close
                // button.
                ThemedSpacer(modifier = Modifier.fillMaxWidth(), color = SliderColors.sliderD)
            }
        }

        StyledContainer(
            modifier = Modifier.fillMaxWidth(),
            color = ThemeColors.surface,
        ) {
            // The button shows only a cross icon, with no text, and it calls the same onDismiss as
            // the sheet itself.
            TextButton(
                modifier = Modifier.fillMaxWidth(),
                onClick = onDismiss,
                style = ButtonStyle.SECONDARY_ON_LIGHT,
                icon = R.drawable.ic_mark_bold_cross,
            )
        }
    }
}

/**
 * Tapping a row only reports that setting to onSettingsChanged and does not close the sheet;
 * closing happens through onDismiss.
 */
@Composable
fun showSettingsSheet(
    sheetState: ModalBottomSheetState,
    settings: List<BoardSetting>,
    onSettingsChanged: (BoardSetting) -> Unit,
    onDismiss: () -> Unit,
) {
    ModalBottomSheet(
        state = sheetState,
        onDismiss = onDismiss,
    ) {
        sheetContent(items = settings, onItemSelected = onSettingsChanged, onDismiss = onDismiss)
    }
}
