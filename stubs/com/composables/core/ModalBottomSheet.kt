// Stand-in for the dialog and bottom-sheet layer of the compose-unstyled library ("Composables Core"), whose
// artifacts no registry here serves in full: the calls the app makes, on androidx.compose.ui.window.Dialog.
package com.composables.core

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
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

/** A height that a sheet can rest at. */
class SheetDetent private constructor(val identifier: String) {
    override fun toString(): String = "SheetDetent($identifier)"

    companion object {
        val Hidden = SheetDetent("hidden")
        val FullyExpanded = SheetDetent("fully-expanded")
    }
}

/**
 * Where a modal bottom sheet rests. Setting [targetDetent] moves it; at [SheetDetent.Hidden] the
 * sheet leaves and its window goes.
 */
@Stable
class ModalBottomSheetState(
    initialDetent: SheetDetent = SheetDetent.Hidden,
    val detents: List<SheetDetent> = listOf(SheetDetent.Hidden, SheetDetent.FullyExpanded),
) {
    var currentDetent: SheetDetent by mutableStateOf(initialDetent)
        private set

    var targetDetent: SheetDetent
        get() = currentDetent
        set(value) {
            currentDetent = value
        }

    val isVisible: Boolean get() = currentDetent != SheetDetent.Hidden

    internal val sheetVisibility = MutableTransitionState(false)
}

@Composable
fun rememberModalBottomSheetState(initialDetent: SheetDetent = SheetDetent.Hidden): ModalBottomSheetState =
    remember { ModalBottomSheetState(initialDetent) }

/** What a sheet's content can reach: the state of the sheet it is in. */
interface ModalBottomSheetScope {
    val sheetState: ModalBottomSheetState
}

private class ModalBottomSheetScopeImpl(override val sheetState: ModalBottomSheetState) : ModalBottomSheetScope

/**
 * Shows [content] in a window over the screen while [state] is not hidden. A back press or a tap
 * outside the sheet hides it and calls [onDismiss].
 */
@Composable
fun ModalBottomSheet(
    state: ModalBottomSheetState,
    properties: DialogProperties? = null,
    onDismiss: () -> Unit = {},
    content: @Composable ModalBottomSheetScope.() -> Unit,
) {
    state.sheetVisibility.targetState = state.isVisible
    if (!state.isVisible && state.sheetVisibility.isIdle && !state.sheetVisibility.currentState) return
    val scope = remember(state) { ModalBottomSheetScopeImpl(state) }
    val dismiss = {
        state.targetDetent = SheetDetent.Hidden
        onDismiss()
    }
    val dismissOnBackPress = properties?.dismissOnBackPress ?: true
    WindowDialog(
        onDismissRequest = { if (dismissOnBackPress) dismiss() },
        properties = WindowDialogProperties(
            dismissOnBackPress = dismissOnBackPress,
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
                    enabled = properties?.dismissOnClickOutside ?: true,
                    onClick = dismiss,
                ),
            contentAlignment = Alignment.BottomCenter,
        ) {
            scope.content()
        }
    }
}

/** The sheet itself: it slides up from the bottom, and taps on it stay in it. */
@Composable
fun ModalBottomSheetScope.Sheet(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    AnimatedVisibility(
        visibleState = sheetState.sheetVisibility,
        enter = slideInVertically { it },
        exit = slideOutVertically { it },
    ) {
        Box(
            modifier = modifier
                .fillMaxWidth()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = {},
                ),
        ) {
            content()
        }
    }
}

/** A full-window shade behind the sheet, in [scrimColor]. */
@Composable
fun ModalBottomSheetScope.Scrim(
    modifier: Modifier = Modifier,
    scrimColor: Color = Color.Black.copy(alpha = 0.6f),
    enter: EnterTransition = fadeIn(),
    exit: ExitTransition = fadeOut(),
) {
    AnimatedVisibility(visibleState = sheetState.sheetVisibility, enter = enter, exit = exit) {
        Box(modifier = modifier.fillMaxSize().background(scrimColor))
    }
}
