/*
 * Shows a modal bottom sheet that asks whether to use a hint and offers a "don't show again"
 * checkbox. When the user confirms, the checkbox value goes to onAccepted. ShowHintDialog owns the
 * checkbox state and wraps the stateless HintSheetContent, which draws the texts, the checkbox and
 * a bottom bar of cancel and confirm buttons through BottomBarContent. Dismissing the sheet and
 * pressing cancel both go through the same dismiss lambda, which unticks the checkbox before
 * calling onDismiss.
 */
package com.cydario.puzzles.presentation.worldmap.solve

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.cydario.R
import com.cydario.utils_ui.compose.component.BottomBar
import com.cydario.utils_ui.compose.component.CheckboxWithText
import com.cydario.utils_ui.compose.component.ThemedText
import com.cydario.utils_ui.compose.dialog.ModalBottomSheet
import com.cydario.utils_ui.compose.theme.body
import com.cydario.utils_ui.compose.theme.bodySmall
import com.cydario.utils_ui.compose.theme.border
import com.cydario.utils_ui.compose.theme.bottomBarBackground
import com.cydario.utils_ui.compose.theme.defaultSpacing
import com.cydario.utils_ui.compose.theme.extraSmallSpacing
import com.cydario.utils_ui.compose.theme.primaryText
import com.cydario.utils_ui.compose.theme.smallSpacing
import com.cydario.utils_ui.compose.contentPadding
import com.composables.core.ModalBottomSheetState

/** Sheet asking whether to use a hint, with a "don't show again" option. */
@Composable
fun ShowHintDialog(
    state: ModalBottomSheetState,
    modifier: Modifier = Modifier,
    onAccepted: (dontShowAgain: Boolean) -> Unit,
    onDismiss: () -> Unit,
) {
    // The value survives recompositions and starts unchecked each time the dialog enters
    // composition.
    val dontShowAgain = remember { mutableStateOf(false) }
    // Resetting here means a cancelled sheet does not carry a ticked box into the next showing.
    val dismiss = {
        dontShowAgain.value = false
        onDismiss()
    }

    ModalBottomSheet(
        state = state,
        onDismiss = dismiss,
    ) {
        HintSheetContent(
            dontShowAgain = dontShowAgain.value,
            modifier = modifier,
            onChecked = { dontShowAgain.value = it },
            onAccept = { onAccepted(dontShowAgain.value) },
            onDismiss = dismiss,
        )
    }
}

/**
 * This composable holds no state: the checkbox value comes in as a parameter and changes go out
 * through onChecked.
 */
@Composable
private fun HintSheetContent(
    dontShowAgain: Boolean,
    modifier: Modifier,
    onChecked: (Boolean) -> Unit,
    onAccept: () -> Unit,
    onDismiss: () -> Unit,
) {
    // The outer column stacks the padded content above the bottom bar, so contentPadding does not
    // inset the bar.
    Column(modifier = modifier.fillMaxWidth()) {
        Column(modifier = Modifier.fillMaxWidth().contentPadding()) {
            ThemedText(
                text = stringResource(R.string.use_a_hint_q),
                style = body,
                color = Color.primaryText,
            )
            Spacer(Modifier.height(smallSpacing + extraSmallSpacing))
            ThemedText(
                text = stringResource(R.string.puzzle_hint_wont_count),
                style = bodySmall,
                color = Color.primaryText,
            )
            Spacer(Modifier.height(defaultSpacing))
            CheckboxWithText(
                text = stringResource(R.string.dont_show_this_again),
                checked = dontShowAgain,
                onCheckedChange = onChecked,
                color = Color.border,
            )
        }
        BottomBar(
            modifier = Modifier.fillMaxWidth(),
            containerColor = Color.bottomBarBackground,
        ) {
            // Cancel maps to onDismiss (the shared reset-and-dismiss lambda) and confirm maps to
            // onAccept.
            BottomBarContent(
                onCancel = onDismiss,
                onConfirm = onAccept,
            )
        }
    }
}
