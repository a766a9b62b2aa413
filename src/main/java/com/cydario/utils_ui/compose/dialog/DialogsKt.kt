/*
 * Wraps the composables-core Dialog in the app's dialog look. AppDialog draws an animated scrim
 * and a panel padded from the window and screen edges, clamped between the dialog minimum and
 * maximum widths, on a rounded background. AppDialogPanel supplies the default transitions.
 * BasicDialog and LoadingDialog both go through AppDialog.
 */
package com.cydario.utils_ui.compose.dialog

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.cydario.utils_ui.compose.dialogWindowPadding
import com.cydario.utils_ui.compose.theme.CornerRadiusStandard
import com.cydario.utils_ui.compose.theme.DialogMaxWidth
import com.cydario.utils_ui.compose.theme.DialogMinWidth
import com.cydario.utils_ui.compose.theme.PaddingScreen
import com.cydario.utils_ui.compose.theme.dialogBackground
import com.composables.core.Dialog
import com.composables.core.DialogPanel
import com.composables.core.DialogProperties
import com.cydario.utils_ui.compose.component.LoadingAnimation
import com.composables.core.DialogScope
import com.composables.core.DialogState

/**
 * The default onDismiss only hides the state. A caller that passes its own handler replaces this,
 * so hiding the dialog then becomes the caller's job.
 */
@Composable
fun AppDialog(
    state: DialogState,
    properties: DialogProperties = DialogProperties(true, true),
    backgroundColor: Color = Color.dialogBackground,
    onDismiss: () -> Unit = { state.visible = false },
    content: @Composable () -> Unit,
) {
    Dialog(state, properties, onDismiss) {
        AnimatedScrim()
        // The paddings come before widthIn and background, so the window and screen padding stay
        // outside the colored rounded surface. The width limits apply to the inner panel.
        AppDialogPanel(
            modifier = Modifier
                .dialogWindowPadding()
                .padding(PaddingScreen)
                .widthIn(min = DialogMinWidth, max = DialogMaxWidth)
                .background(backgroundColor, RoundedCornerShape(CornerRadiusStandard)),
            content = content,
        )
    }
}

/** The same dialog as [AppDialog], under the name that the game and lesson screens call. */
@Composable
fun BasicDialog(
    state: DialogState,
    properties: DialogProperties = DialogProperties(true, true),
    backgroundColor: Color = Color.dialogBackground,
    onDismiss: () -> Unit = { state.visible = false },
    content: @Composable () -> Unit,
) = AppDialog(state, properties, backgroundColor, onDismiss, content)

/**
 * Enter uses the default fade and scale specs. Exit gives both the fade and the scale 200 ms, so
 * they finish together.
 */
@Composable
fun DialogScope.AppDialogPanel(
    modifier: Modifier = Modifier,
    enter: EnterTransition = fadeIn() + scaleIn(),
    exit: ExitTransition = fadeOut(tween(200)) + scaleOut(tween(200)),
    content: @Composable () -> Unit,
) {
    DialogPanel(modifier, enter, exit, content)
}

/** A spinner in a dialog that the user cannot dismiss; [state] shows and hides it. */
@Composable
fun LoadingDialog(state: DialogState) {
    // Passes false for both DialogProperties arguments and an empty dismiss handler, so dismiss
    // requests change nothing. Only code that sets state.visible hides this dialog.
    AppDialog(state, properties = DialogProperties(false, false), onDismiss = {}) {
        // PaddingScreen keeps space between the spinner and the panel edge.
        LoadingAnimation(Modifier.padding(PaddingScreen))
    }
}
