package com.cydario.chessboard.chessboard

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import com.dorvolio.chessboard.v2.ChessBoardContextAware
import com.dorvolio.chessboard.v2.ChessBoardTheme
import com.dorvolio.chessboard.v2.ChessBoardView
import com.dorvolio.chessboard.variants.GenericVariant
import com.dorvolio.chessboard.variants.standard.getStartPosition
import com.dorvolio.chessboard.view.viewlayers.AnimationSpeed
import com.dorvolio.chessboard.vm.movesinput.HintArrow
import com.cydario.chessboard.CheckHighlight
import com.cydario.chessboard.theme.ChessboardThemeSource

/**
 * Stateless overload: every board input arrives as a parameter, and the hosted view is configured
 * from those values.
 */
@Composable
fun Chessboard(
    modifier: Modifier = Modifier,
    theme: ChessBoardTheme? = ChessBoardTheme.fromContext(LocalContext.current),
    animationSpeed: AnimationSpeed? = AnimationSpeed.SLOW,
    enabled: Boolean = true,
    boardFlipped: Boolean = false,
    showLabels: Boolean = false,
    interactive: Boolean = true,
    variant: GenericVariant? = getStartPosition(),
    possibleMoves: List<ChessBoardContextAware> = emptyList(),
    highlights: Set<ChessBoardContextAware> = emptySet(),
    checkHighlight: CheckHighlight? = null,
    hintArrow: HintArrow? = null,
    onView: ((ChessBoardView) -> Unit)? = {},
    onIntent: ((MovesInputViewModel.UiEvent) -> Unit)? = {},
    onViewUnit: ((ChessBoardView) -> Unit)? = {},
    onState: ((CpChessboardState) -> Unit)? = {},
    onList: ((List<ChessBoardContextAware>) -> Unit)? = {},
) {
    // Kept across recompositions, so AndroidView receives the same factory object until onView,
    // onState or showLabels change.
    val onViewRemembered = remember(onView, onState, showLabels) {
        ChessboardViewFactory(
            onView = onView,
            onState = onState,
            showLabels = showLabels
        )
    }
    // Wraps the nullable callback, so a null onViewUnit makes release a no-op.
    val onReleaseRemembered = remember<(ChessBoardView) -> Unit>(onViewUnit) {
        { view -> onViewUnit?.invoke(view) }
    }
    // A new configurer is built whenever any listed input changes, so update always applies the
    // current values.
    val onViewUnitRemembered = remember(
        onIntent,
        animationSpeed,
        enabled,
        boardFlipped,
        showLabels,
        interactive,
        theme,
        variant,
        possibleMoves,
        highlights,
        checkHighlight,
        hintArrow,
        onList,
    ) {
        ChessboardViewConfigurer(
            onIntent = onIntent,
            animationSpeed = animationSpeed,
            enabled = enabled,
            boardFlipped = boardFlipped,
            showLabels = showLabels,
            interactive = interactive,
            theme = theme,
            variant = variant,
            possibleMoves = possibleMoves,
            highlights = highlights,
            checkHighlight = checkHighlight,
            hintArrow = hintArrow,
            onList = onList
        )
    }
    // fillMaxSize then aspectRatio(1f) keeps the board square inside the available space.
    AndroidView(
        factory = onViewRemembered,
        modifier = modifier.fillMaxSize().aspectRatio(1f),
        onRelease = onReleaseRemembered,
        update = onViewUnitRemembered
    )
}

@Composable
fun Chessboard(
    controller: ChessboardController,
    chessboardThemeLoader: ChessboardThemeSource,
    modifier: Modifier = Modifier,
    animationSpeed: AnimationSpeed? = AnimationSpeed.SLOW,
    enabled: Boolean = true,
    boardFlipped: Boolean = false,
    showLabels: Boolean = true,
    interactive: Boolean = true,
    onView: ((ChessBoardView) -> List<ChessBoardContextAware>)? = { emptyList() },
    onList: ((List<ChessBoardContextAware>) -> Unit)? = {},
) {
    val state = controller.state()
    // The theme is only collected once the board size is greater than zero.
    val boardSize = remember {
        // Starts at 0, so theme collection waits until a real width is known.
        mutableIntStateOf(0)
    }
    val theme = remember<MutableState<ChessBoardTheme?>> {
        mutableStateOf(null)
    }
    // The key is a Boolean, so the effect restarts only when the width crosses zero. Going from 0
    // to 800 starts collection; going from 800 to 600 leaves it running.
    LaunchedEffect(key1 = boardSize.intValue > 0) {
        // Restarting with a false key cancels the running collect, and this check keeps a new one
        // from starting.
        if (boardSize.intValue > 0) {
            chessboardThemeLoader.getRenderStateFlow().collect {
                theme.value = it
            }
        }
    }

    BoxWithConstraints(modifier = modifier) {
        // Writes the measured width only after composition has been applied.
        SideEffect {
            boardSize.intValue = constraints.maxWidth
        }
        // theme stays null until the flow emits.
        Chessboard(
            theme = theme.value,
            animationSpeed = animationSpeed,
            enabled = enabled,
            boardFlipped = boardFlipped,
            showLabels = showLabels,
            interactive = interactive,
            onView = { view -> onView?.invoke(view) },
            onList = onList
        )
    }
}
