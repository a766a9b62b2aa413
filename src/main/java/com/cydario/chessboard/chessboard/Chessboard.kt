/*
 * Embeds a ChessBoardView in Compose and drives it from composable parameters. Chessboard builds
 * the view through a remembered factory, reapplies the display settings through a remembered
 * configurer passed as update, and runs a release callback when the view leaves composition.
 * ChessboardWithController feeds Chessboard from a ChessboardController. The controller's flows
 * supply the position, highlights, check highlight and hint arrow, and attachView and detachView
 * link the view to it. The theme comes from a ChessboardThemeSource once the surrounding box has a
 * width, and overboard feedback is composed in the same box after the board.
 */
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
import com.dorvolio.chessboard.v2.PossibleMoveHighlight
import com.dorvolio.chessboard.v2.SquareHighlight
import com.dorvolio.chessboard.variants.GenericVariant
import com.dorvolio.chessboard.variants.standard.startPosition
import com.dorvolio.chessboard.view.viewlayers.AnimationSpeed
import com.dorvolio.chessboard.vm.movesinput.HintArrow
import com.cydario.chessboard.CheckHighlight
import com.cydario.chessboard.feedback.OverboardFeedback
import com.cydario.chessboard.theme.ChessboardThemeSource

/**
 * Passing null for theme or animationSpeed does not leave them unset: the view gets the context's
 * default theme and SLOW speed instead.
 */
@Composable
fun Chessboard(
    modifier: Modifier = Modifier,
    theme: ChessBoardTheme? = ChessBoardTheme.ThemeFactory.fromContext(LocalContext.current),
    animationSpeed: AnimationSpeed? = AnimationSpeed.SLOW,
    enabled: Boolean = true,
    boardFlipped: Boolean = false,
    keepScreenOn: Boolean = false,
    showCoordinates: Boolean = true,
    variant: GenericVariant<*>? = startPosition,
    squareHighlights: List<SquareHighlight> = emptyList(),
    possibleMoveHighlights: Set<PossibleMoveHighlight> = emptySet(),
    checkHighlight: CheckHighlight? = null,
    hintArrow: HintArrow? = null,
    onView: (ChessBoardView) -> Unit = {},
    configureBoard: (ChessBoardView) -> Unit = {},
    onViewUnit: ((ChessBoardView) -> Unit)? = {},
    layersProvider: (ChessBoardView) -> List<ChessBoardContextAware> = { emptyList() },
    onList: (List<ChessBoardContextAware>) -> Unit = {},
) {
    // Kept across recompositions, so AndroidView receives the same factory object until onView,
    // layersProvider or keepScreenOn change.
    val onViewRemembered = remember(onView, layersProvider, keepScreenOn) {
        // Only onView, layersProvider and keepScreenOn reach the factory; every other parameter
        // reaches the view through the configurer passed as update.
        ChessboardViewFactory(
            viewConfigurer = onView,
            layersProvider = layersProvider,
            keepScreenOn = keepScreenOn
        )
    }
    // A null onViewUnit still yields a release callback, which then does nothing; the wrapper is
    // rebuilt only when onViewUnit changes.
    val onReleaseRemembered = remember<(ChessBoardView) -> Unit>(onViewUnit) {
        { view -> onViewUnit?.invoke(view) }
    }
    // A new configurer is built whenever any listed input changes, so update always applies the
    // current values.
    // Without a theme the view keeps the default one it was created with.
    val context = LocalContext.current
    // Remembered per context, so the fallback theme is not rebuilt on each recomposition.
    val defaultTheme = remember(context) { ChessBoardTheme.ThemeFactory.fromContext(context) }
    // ChessboardWithController passes null until its theme source emits, so its board first shows
    // this default.
    val viewTheme = theme ?: defaultTheme
    val onViewUnitRemembered = remember(
        configureBoard,
        animationSpeed,
        enabled,
        boardFlipped,
        keepScreenOn,
        showCoordinates,
        viewTheme,
        variant,
        squareHighlights,
        possibleMoveHighlights,
        checkHighlight,
        hintArrow,
        onList,
    ) {
        // Parameters are renamed on the way in: boardFlipped becomes bottomFaceUp, variant becomes
        // position, hintArrow becomes hintMove, and onList becomes onLayersChanged.
        ChessboardViewConfigurer(
            configureBoard = configureBoard,
            animations = animationSpeed ?: AnimationSpeed.SLOW,
            enabled = enabled,
            bottomFaceUp = boardFlipped,
            keepScreenOn = keepScreenOn,
            showCoordinates = showCoordinates,
            theme = viewTheme,
            position = variant,
            squareHighlights = squareHighlights,
            possibleMoveHighlights = possibleMoveHighlights,
            checkHighlight = checkHighlight,
            hintMove = hintArrow,
            onLayersChanged = onList
        )
    }
    // The factory object stays the same while its keys are unchanged, and update runs after
    // creation and again whenever a new configurer is remembered.
    AndroidView(
        factory = onViewRemembered,
        modifier = modifier.fillMaxSize().aspectRatio(1f),
        onRelease = onReleaseRemembered,
        update = onViewUnitRemembered
    )
}

/**
 * The board of a ChessboardController: the view shows the controller's displayed position, its
 * highlights, move dots, check highlight and hint arrow, sends its gestures to the controller, and
 * the controller's overboard feedback is drawn on top. A board that is not interactive takes no
 * touches; without animateMoves the pieces jump to their squares.
 */
@Composable
fun ChessboardWithController(
    controller: ChessboardController,
    chessboardThemeLoader: ChessboardThemeSource,
    modifier: Modifier = Modifier,
    animationSpeed: AnimationSpeed? = AnimationSpeed.SLOW,
    interactive: Boolean = true,
    animateMoves: Boolean = true,
    boardFlipped: Boolean = false,
    showCoordinates: Boolean = true,
    onView: ((ChessBoardView) -> List<ChessBoardContextAware>)? = { emptyList() },
    onList: (List<ChessBoardContextAware>) -> Unit = {},
) {
    // It is read once per composition, and the displayed position below is taken from it.
    val state = controller.stateFlow
    // The theme is only collected once the board size is greater than zero.
    val boardSize = remember {
        // Holds the box's maximum width in pixels; zero means no width has been recorded yet.
        mutableIntStateOf(0)
    }
    // Stays null until the theme source emits.
    val theme = remember<MutableState<ChessBoardTheme?>> {
        mutableStateOf(null)
    }
    // Keyed on the comparison rather than the width, so the collection restarts only when the
    // width moves between zero and positive; for example, 0 to 800 starts it, while 800 to 600
    // leaves it running.
    LaunchedEffect(key1 = boardSize.intValue > 0) {
        // If the width drops back to zero, the effect restarts without collecting, so the theme
        // keeps its last value.
        if (boardSize.intValue > 0) {
            chessboardThemeLoader.boardStyle.collect {
                theme.value = it
            }
        }
    }

    BoxWithConstraints(modifier = modifier) {
        // Written after each successful composition, so the first pass still sees zero and the
        // theme collection starts only afterwards.
        SideEffect {
            boardSize.intValue = constraints.maxWidth
        }
        // Turning off animateMoves swaps the speed for ALMOST_INSTANT. The caller's onView becomes
        // the layers provider, and a null onView gives an empty layer list through orEmpty.
        Chessboard(
            theme = theme.value,
            animationSpeed = if (animateMoves) animationSpeed else AnimationSpeed.ALMOST_INSTANT,
            enabled = interactive,
            boardFlipped = boardFlipped,
            showCoordinates = showCoordinates,
            variant = state.displayedPosition,
            squareHighlights = controller.layersFlow,
            possibleMoveHighlights = controller.destinationsFlow,
            checkHighlight = controller.dialogFlow,
            hintArrow = controller.movesInputFlow,
            onView = { view -> controller.attachView(view) },
            onViewUnit = { view -> controller.detachView(view) },
            layersProvider = { view -> onView?.invoke(view).orEmpty() },
            onList = onList
        )
        // isWhiteOnBottom is the inverse of boardFlipped, so the feedback follows the board's
        // orientation.
        OverboardFeedback(controller.feedbackFlow, isWhiteOnBottom = !boardFlipped)
    }
}
