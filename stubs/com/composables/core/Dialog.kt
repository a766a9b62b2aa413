// Stand-in for the dialog and bottom-sheet layer of the compose-unstyled library ("Composables Core"), whose
// artifacts no registry here serves in full: the calls the app makes, on androidx.compose.ui.window.Dialog.
package com.composables.core

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.window.Dialog as WindowDialog
import androidx.compose.ui.window.DialogProperties as WindowDialogProperties

/**
 * Whether a dialog shows. Setting [visible] to false plays the exit animations, then takes the
 * dialog's window away.
 */
@Stable
class DialogState(initiallyVisible: Boolean = false) {
    var visible: Boolean by mutableStateOf(initiallyVisible)

    fun show() {
        visible = true
    }

    fun hide() {
        visible = false
    }

    internal val panelVisibility = MutableTransitionState(false)
}

@Composable
fun rememberDialogState(initiallyVisible: Boolean = false): DialogState = remember { DialogState(initiallyVisible) }

/** How a dialog may be dismissed: by the back key, and by a tap outside its panel. */
data class DialogProperties(
    val dismissOnBackPress: Boolean = true,
    val dismissOnClickOutside: Boolean = true,
)

/** What a dialog's content can reach: the state of the dialog it is in. */
interface DialogScope {
    val dialogState: DialogState
}

private class DialogScopeImpl(override val dialogState: DialogState) : DialogScope

/**
 * Shows [content] in a window of its own over the screen while [state] is visible. A back press or
 * a tap outside the panel calls [onDismiss], as [properties] allow.
 */
@Composable
fun Dialog(
    state: DialogState,
    properties: DialogProperties = DialogProperties(),
    onDismiss: () -> Unit = { state.visible = false },
    content: @Composable DialogScope.() -> Unit,
) {
    state.panelVisibility.targetState = state.visible
    // The window stays until the panel's exit animation has finished.
    if (!state.visible && state.panelVisibility.isIdle && !state.panelVisibility.currentState) return
    val scope = remember(state) { DialogScopeImpl(state) }
    WindowDialog(
        onDismissRequest = { if (properties.dismissOnBackPress) onDismiss() },
        properties = WindowDialogProperties(
            dismissOnBackPress = properties.dismissOnBackPress,
            dismissOnClickOutside = false,
            usePlatformDefaultWidth = false,
            decorFitsSystemWindows = false,
        ),
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    enabled = properties.dismissOnClickOutside,
                    onClick = onDismiss,
                ),
            contentAlignment = Alignment.Center,
        ) {
            scope.content()
        }
    }
}

/** The dialog's panel; it enters and leaves with the dialog, and taps on it stay in it. */
@Composable
fun DialogScope.DialogPanel(
    modifier: Modifier = Modifier,
    enter: EnterTransition = fadeIn(),
    exit: ExitTransition = fadeOut(),
    content: @Composable () -> Unit,
) {
    AnimatedVisibility(visibleState = dialogState.panelVisibility, enter = enter, exit = exit) {
        Box(
            modifier = modifier.clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = {},
            ),
        ) {
            content()
        }
    }
}

/** A full-window shade behind the dialog's panel, in [scrimColor]. */
@Composable
fun DialogScope.Scrim(
    modifier: Modifier = Modifier,
    scrimColor: Color = Color.Black.copy(alpha = 0.6f),
    enter: EnterTransition = fadeIn(),
    exit: ExitTransition = fadeOut(),
) {
    AnimatedVisibility(visibleState = dialogState.panelVisibility, enter = enter, exit = exit) {
        Box(modifier = modifier.fillMaxSize().background(scrimColor))
    }
}
