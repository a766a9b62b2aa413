/*
 * Shows a bottom sheet for choosing a coach, backed by a Hilt view model whose state supplies the
 * currently selected coach. The caller's visible flag expands or collapses the sheet, and reaching
 * full expansion tells the view model the sheet opened. Picking a coach and confirming only
 * dispatch actions. Closing driven by the view model arrives as a Dismiss side effect, which
 * collapses the sheet and then calls onDismiss.
 */
package com.cydario.avatar.presentation.composables

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.cydario.R
import com.cydario.avatar.presentation.AvatarAction
import com.cydario.avatar.presentation.CoachSelectionAction
import com.cydario.avatar.presentation.CoachSelectionViewModel
import com.cydario.utils.coach.PieceType
import com.cydario.utils_ui.compose.component.TextButton
import com.composables.core.SheetDetent
import androidx.compose.ui.graphics.Color
import com.cydario.utils_ui.compose.dialog.ModalBottomSheet
import com.cydario.utils_ui.compose.dialog.rememberModalBottomSheetState
import com.cydario.utils_ui.compose.dialog.setSheetExpanded
import com.cydario.utils_ui.compose.theme.AppTheme
import org.orbitmvi.orbit.compose.collectSideEffect

@Composable
fun CoachSelectionSheet(
    visible: Boolean,
    onDismiss: () -> Unit,
) {
    val viewModel: CoachSelectionViewModel = hiltViewModel()
    val sheetState = rememberModalBottomSheetState()
    val state by viewModel.stateFlow.collectAsStateWithLifecycle()

    // Keyed on visible, so the sheet moves only when the flag changes, not on every recomposition.
    LaunchedEffect(visible) {
        sheetState.setSheetExpanded(visible)
    }
    // Notify the view model when the sheet settles on this detent
    LaunchedEffect(sheetState.currentDetent) {
        // The effect restarts on every detent change, so OnOpened is sent each time the sheet
        // comes back to full expansion, not only the first time.
        if (sheetState.currentDetent == SheetDetent.FullyExpanded) viewModel.dispatchEvent(CoachSelectionAction.OnOpened)
    }
    // Any other side effect type is ignored. For Dismiss, the sheet is collapsed before the caller
    // is told.
    viewModel.collectSideEffect {
        when (it) {
            is AvatarAction.Dismiss -> {
                sheetState.setSheetExpanded(false)
                onDismiss()
            }
        }
    }
    // The sheet receives onDismiss directly, so a dismissal raised by the sheet itself reaches the
    // caller without passing through the view model.
    ModalBottomSheet(
        sheetState,
        onDismiss
    ) {
        CoachSelectionContent(
            coach = state.selectedCoach,
            onConfirm = { viewModel.dispatchEvent(CoachSelectionAction.OnConfirmClicked) },
            onCoachSelect = { viewModel.dispatchEvent(CoachSelectionAction.OnCoachSelected(it)) }
        )
    }
}

@Composable
private fun CoachSelectionContent(
    modifier: Modifier = Modifier,
    coach: PieceType,
    onConfirm: () -> Unit,
    onCoachSelect: (PieceType) -> Unit
) {
    // One width modifier is shared by both buttons, and the confirm button adds horizontal padding
    // on top of it.
    val buttonWidthModifier = Modifier.fillMaxWidth()
    Column(
        modifier = modifier.fillMaxWidth().padding(bottom = AppTheme.sheetBottomPadding),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // Color.Transparent is passed positionally as the third argument, between named ones.
        SelectedCoachButton(
            coach = coach,
            modifier = buttonWidthModifier,
            Color.Transparent,
            onSelect = onCoachSelect
        )

        TextButton(
            modifier = buttonWidthModifier.padding(
                horizontal = AppTheme.horizontalPadding
            ),
            text = stringResource(R.string.lets_go),
            onClick = onConfirm
        )
    }
}
