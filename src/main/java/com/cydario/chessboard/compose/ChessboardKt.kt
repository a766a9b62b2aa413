/*
 * Holds the board's top-level composables. Chessboard sets up its side effects first. It then lays
 * the board out inside a centered, size-constrained box and fills in defaults for any optional
 * inputs left out. rememberBoardTheme turns a theme source into Compose state, so the board
 * recomposes whenever a new theme is emitted.
 */
package com.cydario.chessboard.compose

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import com.dorvolio.chessboard.view.viewlayers.AnimationSpeed
import com.cydario.avatar.presentation.composables.GridContentFunction
import com.cydario.chessboard.compose.anim.BoardAnimation
import com.cydario.chessboard.compose.anim.ClassicAnimationSet
import com.cydario.chessboard.compose.input.DropMode
import com.cydario.chessboard.compose.overlay.OverlayMetrics
import com.cydario.chessboard.compose.render.BoardTheme
import com.cydario.chessboard.theme.ChessboardThemeSource

@Composable
internal fun Chessboard(
    controller: BoardController,
    chessboardThemeLoader: ChessboardThemeSource,
    modifier: Modifier,
    animations: BoardAnimation? = remember(AnimationSpeed.REGULAR) { ClassicAnimationSet(AnimationSpeed.REGULAR) },
    callbacks: BoardCallbacks?,
    animating: Boolean,
    interactive: Boolean,
    keyboardEnabled: Boolean,
    flipped: Boolean = true,
    inputMode: DropMode? = null,
    topLayer: (@Composable (OverlayMetrics) -> Unit)? = null,
    overlay: (@Composable (OverlayMetrics) -> Unit)? = null,
    showCoordinates: Boolean = true,
) {
    // The view is kept awake only while keyboardEnabled is true. The effect is keyed on the
    // current view, so a different view re-runs it, and the previous KeepScreenOnEffect result is
    // disposed.
    if (keyboardEnabled) {
        val view = LocalView.current
        DisposableEffect(view) {
            view.keepScreenOn = true
            KeepScreenOnEffect(view)
        }
    }
    // Keyed on both controller and callbacks, so replacing either disposes the previous
    // registration and builds a new one for the new pair.
    DisposableEffect(controller, callbacks) {
        GridContentFunction(1, controller, callbacks).invoke(this) as DisposableEffectResult
    }
    // Without a given animation set or drop mode, the board animates classically and cancels
    // drags released off the board.
    val boardAnimations = animations ?: remember { ClassicAnimationSet(AnimationSpeed.REGULAR) }
    BoxWithConstraints(modifier, contentAlignment = Alignment.Center) {
        // Runs inside the BoxWithConstraints scope, which gives the layout the incoming size
        // limits. Missing layers become empty composables, so ChessboardLayout always receives
        // non-null layers.
        ChessboardLayout(
            flipped = flipped,
            controller = controller,
            animations = boardAnimations,
            inputMode = inputMode ?: DropMode.CANCEL,
            interactive = interactive,
            theme = chessboardThemeLoader,
            showCoordinates = showCoordinates,
            topLayer = topLayer ?: {},
            bottomLayer = overlay ?: {},
        ).invoke(this)
    }
}

@Composable
fun rememberBoardTheme(chessboardThemeLoader: ChessboardThemeSource): BoardTheme? {
    // Starts as null, so callers get null until the source emits its first theme.
    val state = remember { mutableStateOf<BoardTheme?>(null) }
    // Keyed on the loader, so passing a different loader cancels the running collection and starts
    // a new one while the state object stays the same.
    LaunchedEffect(chessboardThemeLoader) { RememberBoardThemeEffect(chessboardThemeLoader, state).invoke(this) }
    return state.value
}
