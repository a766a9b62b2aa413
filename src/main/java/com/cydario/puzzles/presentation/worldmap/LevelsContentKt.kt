/*
 * Draws a scrolling world map of puzzle levels, with an avatar standing on the current level.
 * WorldMapScreen works out the grid geometry, the current level and the two ends of any avatar
 * transition from the view-model state. It feeds these to rememberAvatarTransition and
 * KeepMapOnCurrentLevel, then passes everything to LevelsMapContent. That function stacks the
 * background slices and places labels, level nodes, progress, avatar, trail marks, landmarks and a
 * lap badge by cell offsets from the bottom edge. Rows count upward from the bottom, so grid y
 * offsets are negative, and user actions and measured positions leave only as WorldMapEvent values
 * through dispatchEvent.
 */
package com.cydario.puzzles.presentation.worldmap

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.isSpecified
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.rive.core.CommandQueue
import app.rive.rememberRiveWorker
import com.cydario.R
import com.cydario.avatar.model.Avatar
import com.cydario.avatar.model.AvatarManager
import com.cydario.avatar.presentation.AvatarViewModel
import com.cydario.avatar.presentation.composables.AvatarAnimation
import com.cydario.avatar.presentation.composables.AvatarEditorState
import com.cydario.avatar.presentation.composables.AvatarTrigger
import com.cydario.utils_ui.coloredShadow
import com.cydario.utils_ui.compose.component.CircleIconButton
import com.cydario.utils_ui.compose.component.PrimaryButton
import com.cydario.utils_ui.compose.theme.MaxContentWidth
import com.cydario.utils_ui.compose.theme.ScreenBottomPadding
import com.cydario.utils_ui.compose.theme.ScreenHorizontalPadding
import com.cydario.utils_ui.compose.theme.SpacingSmall
import com.cydario.puzzles.presentation.worldmap.PuzzleWorldMapViewModel.AvatarTransitionRequest
import com.cydario.puzzles.presentation.worldmap.PuzzleWorldMapViewModel.Event as WorldMapEvent
import com.cydario.puzzles.presentation.worldmap.PuzzleWorldMapViewModel.MapLevel
import com.cydario.puzzles.presentation.worldmap.PuzzleWorldMapViewModel.MapWorld as PuzzleWorld
import com.cydario.puzzles.presentation.worldmap.PuzzleWorldMapViewModel.State as PuzzleWorldMapState

/**
 * Offset of the lap badge from the top-start corner of the map.
 */
private val ICON_OFFSET_X = (-32).dp
private val ICON_OFFSET_Y = 86.dp

/**
 * Side of one grid cell; every column and row offset in this file is a multiple of it.
 */
private val CELL_SIZE = 90.dp
private val DOUBLE_CELL_SIZE = CELL_SIZE * 2
private val TRIPLE_CELL_SIZE = CELL_SIZE * 3
private val CELL_CENTER_OFFSET = TRIPLE_CELL_SIZE - CELL_SIZE / 2
private val NODE_WIDTH = 120.dp
private val NODE_HEIGHT = 150.dp
private val LABEL_OFFSET = 44.dp
/**
 * The avatar box is as wide as a node, and its height keeps a 200:171 ratio, so 120dp wide gives
 * 102.6dp tall.
 */
private val AVATAR_SIZE = NODE_WIDTH
private val AVATAR_RATIO_HEIGHT = AVATAR_SIZE * 171f / 200f
private val LABEL_TOP_OFFSET = 92.dp
private val PANEL_WIDTH = 170.dp
private val MARGIN_SIZE = 64.dp

/**
 * Read-only accessors that let other files share these layout sizes.
 */
fun getMarginSize(): Dp = MARGIN_SIZE
fun getTripleCellSize(): Dp = TRIPLE_CELL_SIZE
fun getDoubleCellSize(): Dp = DOUBLE_CELL_SIZE
fun getPanelWidth(): Dp = PANEL_WIDTH

/**
 * Each slice fills the width and gets aspect ratio screenWidthDp * scale / bitmap.height. For
 * example, a 2160px-tall slice with screenWidthDp 360 and scale 3 gets ratio 0.5, so it is drawn
 * twice as tall as it is wide.
 */
@Composable
private fun ScaledWorldImage(
    bitmap: ImageBitmap,
    scale: Float,
    modifier: Modifier = Modifier
) {
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    Image(
        bitmap = bitmap,
        contentDescription = null,
        modifier = modifier
            .fillMaxWidth()
            .aspectRatio(screenWidthDp * scale / bitmap.height),
        contentScale = ContentScale.FillWidth
    )
}

/**
 * Draws the world's Rive landmark as a panel with input disabled.
 */
@Composable
private fun LevelNameLabel(world: PuzzleWorld, queue: CommandQueue, modifier: Modifier) {
    LandmarkNode(world.rivUrl, world.rivCode, queue, modifier, enabled = false)
}

/**
 * The editor state is remembered once and gets the latest avatar on every recomposition. The
 * trigger is copied into its section only when the trigger changes and is non-null, so a null
 * trigger leaves the last pose in place. Mirroring flips the drawing horizontally through the
 * graphics layer, leaving layout size and offset unchanged.
 */
@Composable
private fun AvatarItem(
    avatar: Avatar?,
    avatarController: AvatarViewModel,
    modifier: Modifier,
    isMirrored: Boolean,
    trigger: AvatarTrigger?
) {
    val editorState = remember { AvatarEditorState() }
    editorState.avatar = avatar
    LaunchedEffect(trigger) {
        if (trigger != null) editorState.section = trigger
    }
    val avatarModifier = if (isMirrored) {
        modifier.graphicsLayer { scaleX = -1f }
    } else {
        modifier
    }
    AvatarAnimation(editorState, avatarModifier, viewModel = avatarController)
}

/**
 * All grid items are aligned to BottomStart and moved up by a negative y offset, so row r sits
 * CELL_SIZE * (r + rowOffset) above the content bottom. With reverseScrolling, the scroll value is
 * measured from the bottom of the content.
 */
@Composable
private fun LevelsMapContent(
    scrollState: ScrollState,
    viewportHeight: MutableIntState,
    state: PuzzleWorldMapState,
    rowOffset: Int,
    queue: CommandQueue,
    horizontalPadding: Dp,
    selection: PuzzleSelectionState?,
    currentLevel: MapLevel?,
    transitionState: AvatarTransitionState?,
    screenWidthDp: Int,
    transition: AvatarTransitionRequest?,
    isPhaseAnimating: Boolean,
    avatarController: AvatarViewModel,
    avatar: State<Avatar?>,
    visibleRows: State<IntRange>
) {
    // onSizeChanged comes before verticalScroll, so it reports the viewport height, not the full
    // content height; visibleRows and the centring scroll both read this value.
    Box(
        Modifier
            .fillMaxSize()
            .onSizeChanged { viewportHeight.intValue = it.height }
            .clipToBounds()
            .verticalScroll(scrollState, reverseScrolling = true)
    ) {
        // The list is reversed so that the first slice ends up at the bottom of the bottom-aligned
        // column.
        Column(Modifier.fillMaxWidth().align(Alignment.BottomStart)) {
            for (bitmap in state.slices.reversed()) {
                ScaledWorldImage(bitmap, state.imageScale)
            }
        }

        val world = state.findSelectedWorld()
        // While loading, two world labels frame the level grid. topRow falls back to 0 and
        // bottomRow to 1 when there are no levels.
        if (state.isLoading && world != null) {
            val topRow = state.levels.maxOfOrNull { it.row } ?: 0
            val bottomRow = state.levels.minOfOrNull { it.row } ?: 1
            val bottomY = CELL_SIZE * (bottomRow + rowOffset)
            val bottomInset = ScreenBottomPadding + MARGIN_SIZE
            // The panel is wider than a cell, so panelInset is negative: (90 - 170) / 2 = -40dp,
            // which centres the 170dp panel on a cell column.
            val panelInset = (CELL_SIZE - PANEL_WIDTH) / 2
            // This label sits on the third column, centred vertically in the gap between the
            // bottom inset and the lowest level row.
            LevelNameLabel(
                world,
                queue,
                Modifier
                    .align(Alignment.BottomStart)
                    .offset(
                        x = panelInset + (CELL_SIZE * 2 + horizontalPadding),
                        y = -((bottomY - bottomInset - PANEL_WIDTH) / 2 + bottomInset)
                    )
                    .size(PANEL_WIDTH)
                    .onGloballyPositioned { selection?.onPreviousWorldPositioned(it) }
            )
            // This label sits on the first column, one row above the highest level row.
            LevelNameLabel(
                world,
                queue,
                Modifier
                    .align(Alignment.BottomStart)
                    .offset(
                        x = panelInset + horizontalPadding,
                        y = -(CELL_SIZE * (topRow + rowOffset + 1))
                    )
                    .size(PANEL_WIDTH)
                    .onGloballyPositioned { selection?.onNextWorldPositioned(it) }
            )
        }

        // With 45dp padding (a 360dp screen), column 2 lands at 90 + 45 = 135dp, and row 3 with
        // rowOffset 0 lands 270dp above the bottom.
        for (level in state.levels) {
            LevelNode(
                locked = level.locked,
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .offset(
                        x = CELL_SIZE * (level.column - 1) + horizontalPadding,
                        y = -(CELL_SIZE * (level.row + rowOffset))
                    )
                    .size(CELL_SIZE)
            )
        }

        if (currentLevel != null) {
            // Keying on world and level number gives the progress row fresh state whenever either
            // of them changes.
            key(state.selectedThemeId, currentLevel.level.number) {
                PuzzleProgressRow(
                    currentLevel.level.puzzleCount,
                    currentLevel.level.completedPuzzles,
                    Modifier
                        .align(Alignment.BottomStart)
                        .offset(
                            x = CELL_SIZE * (currentLevel.column - 1) + horizontalPadding,
                            y = -(CELL_SIZE * (currentLevel.row + rowOffset))
                        )
                        .width(CELL_SIZE)
                        .graphicsLayer {
                            // The row is hidden as soon as a request exists, even before the
                            // transition has produced its first state.
                            alpha = if (transitionState != null || transition != null) 0f else 1f
                        }
                )
            }
        }

        if (currentLevel != null) {
            val position = NodePosition(currentLevel, horizontalPadding, rowOffset)
            // While moving, the facing comes from the transition. At rest it follows
            // hasEarlierSibling, so the avatar faces toward the next level that lies in another
            // column.
            val isMirrored = if (transitionState != null) {
                transitionState.isMovingBackward
            } else {
                hasEarlierSibling(state, currentLevel)
            }
            val trigger = transitionState?.pose ?: AvatarTrigger.NONE
            AvatarItem(
                avatar.value,
                avatarController,
                Modifier
                    .align(Alignment.BottomStart)
                    .offset {
                        // The lambda form of offset converts dp to pixels during layout. It uses
                        // the animated offset while a transition state exists and the resting node
                        // position otherwise.
                        val target = transitionState?.offset ?: position
                        IntOffset(target.x.roundToPx(), target.y.roundToPx())
                    }
                    .size(NODE_WIDTH, NODE_HEIGHT)
                    .graphicsLayer {
                        // Hidden while a world transition plays. It is also hidden while a request
                        // is pending but its transition state is still null, so the avatar is not
                        // drawn at its resting spot during that gap.
                        alpha = if (isPhaseAnimating || (transition != null && transitionState == null)) 0f else 1f
                    },
                isMirrored,
                trigger
            )
        }

        // Each trail point is keyed by its value, so existing marks keep their identity as the
        // path grows.
        val trailPoints = transitionState?.path
        if (trailPoints != null) {
            for (point in trailPoints) {
                key(point) {
                    // AVATAR_SIZE equals NODE_WIDTH, so the x term adds nothing. The y term shifts
                    // the mark 92 - 51.3 = 40.7dp below the point.
                    AvatarTrailMark(
                        queue,
                        Modifier
                            .align(Alignment.BottomStart)
                            .offset(
                                x = (NODE_WIDTH - AVATAR_SIZE) / 2 + point.x,
                                y = point.y + LABEL_TOP_OFFSET - AVATAR_RATIO_HEIGHT / 2
                            )
                            .size(AVATAR_SIZE, AVATAR_RATIO_HEIGHT)
                    )
                }
            }
        }

        // Landmarks are laid out on a four-cell-wide grid
        val landmarkPadding = (screenWidthDp.dp - CELL_SIZE * 4) / 2
        // Landmarks outside visibleRows are never composed. The key pairs row and code so a
        // landmark keeps its state as it scrolls out of and back into range.
        for (landmark in state.landmarks) {
            val rows = visibleRows.value
            if (landmark.row in rows) {
                key(landmark.row, landmark.rivCode) {
                    LandmarkNode(
                        landmark.rivUrl,
                        landmark.rivCode,
                        queue,
                        Modifier
                            .align(Alignment.BottomStart)
                            .offset(
                                x = CELL_SIZE * (landmark.column - 1) + landmarkPadding,
                                y = -(CELL_SIZE * (landmark.row + rowOffset))
                            )
                            .size(DOUBLE_CELL_SIZE, TRIPLE_CELL_SIZE),
                        enabled = !state.isLoading,
                        islandVisible = landmark.levelCompleted,
                    )
                }
            }
        }

        // The lap badge appears only while loading and once at least one lap is done. Unlike the
        // grid items, it is anchored to the top.
        if (state.isLoading && state.currentLap > 0) {
            WorldMapLapBadge.ShowLapBadge(
                state.currentLap,
                Modifier
                    .align(Alignment.TopStart)
                    .offset(ICON_OFFSET_X, ICON_OFFSET_Y)
                    .onGloballyPositioned { selection?.onBadgePositioned(it) }
            )
        }
    }
}

/**
 * A mark left on the path the avatar hopped along.
 */
@Composable
private fun AvatarTrailMark(queue: CommandQueue, modifier: Modifier) {
    Image(
        painter = painterResource(R.drawable.worldmap_trail_mark),
        contentDescription = null,
        modifier = modifier,
    )
}

/** Top-left corner of the avatar placed above the given level. */
private fun NodePosition(level: MapLevel, horizontalPadding: Dp, rowOffset: Int): DpOffset {
    // The x term shifts left by (120 - 90) / 2 = 15dp to centre the node on its cell, and y lifts
    // the node a further 44dp above the row. With column 1, padding 45dp, row 2 and rowOffset 0,
    // the result is (30dp, -224dp).
    val x = CELL_SIZE * (level.column - 1) + horizontalPadding - (NODE_WIDTH - CELL_SIZE) / 2
    val y = -(CELL_SIZE * (level.row + rowOffset)) - LABEL_OFFSET
    return DpOffset(x, y)
}

/** Whether the next level in another column lies to the left of the given one. */
private fun hasEarlierSibling(state: PuzzleWorldMapState, level: MapLevel): Boolean {
    // Scans state.levels in list order and takes the first entry with a higher number in a
    // different column; same-column entries are skipped. The result is false when there is no such
    // entry or when it lies to the right.
    val next = state.levels.firstOrNull {
        it.level.number > level.level.number && it.column != level.column
    }
    return next != null && next.column < level.column
}

/**
 * The animator is rebuilt for each request. The effect restarts, cancelling the running one, when
 * the request or either endpoint changes. runAvatarTransition receives the same holder whose value
 * is returned here, so callers recompose as that value changes; the value is null until it is
 * first set.
 */
@Composable
internal fun rememberAvatarTransition(
    transition: AvatarTransitionRequest?,
    fromPosition: DpOffset?,
    toPosition: DpOffset?,
    arrivesMirrored: Boolean,
    onFinished: () -> Unit
): AvatarTransitionState? {
    // Keyed on the request, so each new transition gets a fresh animator. Requests come only
    // within one world (the view model makes none for a world change), so the avatar hops from
    // level to level.
    val animator: LevelsRepository = remember(transition) { JumpAvatarAnimation() }
    val transitionState = remember { mutableStateOf<AvatarTransitionState?>(null) }
    LaunchedEffect(transition, fromPosition, toPosition) {
        runAvatarTransition(transition, fromPosition, toPosition, arrivesMirrored, animator, onFinished, transitionState)
    }
    return transitionState.value
}

@Composable
internal fun WorldMapScreen(
    state: PuzzleWorldMapState,
    avatarManager: AvatarManager,
    avatarController: AvatarViewModel,
    dispatchEvent: (WorldMapEvent) -> Unit,
    modifier: Modifier = Modifier,
    selection: PuzzleSelectionState?
) {
    Box(modifier.fillMaxSize()) {
        val screenWidthDp = LocalConfiguration.current.screenWidthDp
        val avatar = avatarManager.avatarFlow.collectAsStateWithLifecycle()
        val queue = rememberRiveWorker()
        val scrollState = rememberScrollState()
        val viewportHeight = remember { mutableIntStateOf(0) }
        val density = LocalDensity.current
        val cellPx = with(density) { CELL_SIZE.toPx() }
        val tripleCellPx = with(density) { TRIPLE_CELL_SIZE.toPx() }
        val avatarOffsetPx = with(density) { (NODE_HEIGHT + LABEL_OFFSET).toPx() }
        // While loading, every row moves up two cells, which leaves room below the grid for the
        // lower world label.
        val rowOffset = if (state.isLoading) 2 else 0
        val currentLevel = state.levels.firstOrNull { it.isCurrent }
        val currentRow = currentLevel?.let { it.row + rowOffset }
        // Centres the three-column grid; on a 360dp screen this gives (360 - 270) / 2 = 45dp on
        // each side.
        val horizontalPadding = (screenWidthDp.dp - CELL_SIZE * 3) / 2
        val transition = state.avatarTransition
        // The avatar hides while a world transition plays.
        val isPhaseAnimating = state.worldTransition.isPlaying
        // If a transition endpoint's level number is missing from state.levels, that endpoint's
        // position is null.
        val fromLevel = if (transition != null) {
            state.levels.firstOrNull { it.level.number == transition.fromLevelNumber }
        } else {
            null
        }
        val toLevel = if (transition != null) {
            state.levels.firstOrNull { it.level.number == transition.toLevelNumber }
        } else {
            null
        }
        val fromPosition = fromLevel?.let { NodePosition(it, horizontalPadding, rowOffset) }
        val toPosition = toLevel?.let { NodePosition(it, horizontalPadding, rowOffset) }
        // The avatar lands facing the direction that hasEarlierSibling gives for the target level.
        val arrivesMirrored = toLevel != null && hasEarlierSibling(state, toLevel)

        val transitionState = rememberAvatarTransition(
            transition,
            fromPosition,
            toPosition,
            arrivesMirrored,
            onFinished = { dispatchEvent(WorldMapEvent.OnAvatarTransitionFinished) }
        )

        // currentRow already includes rowOffset, so the centring target follows the two-row shift
        // while loading.
        KeepMapOnCurrentLevel(
            scrollState,
            state.selectedThemeId,
            currentRow,
            viewportHeight.intValue,
            cellPx,
            avatarOffsetPx
        )

        // Rows currently inside the viewport, used to skip offscreen landmarks
        val visibleRows = remember {
            // Example at density 2: cellPx is 180 and tripleCellPx is 540. With scroll 900 and
            // viewport 1600, firstRow = (900 - 540) / 180 = 2 and lastRow = 2500 / 180 = 13, plus
            // 1 gives 14. The lower bound reaches three cells further than the scroll position,
            // matching the three-cell landmark height; the extra row at the top keeps partly
            // visible rows.
            derivedStateOf {
                val firstRow = ((scrollState.value - tripleCellPx) / cellPx).toInt()
                val lastRow = ((scrollState.value + viewportHeight.intValue) / cellPx).toInt() + 1
                firstRow..lastRow
            }
        }

        // Forcing left-to-right stops the start-relative offsets from being mirrored in
        // right-to-left locales, so columns stay in place.
        CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
            LevelsMapContent(
                scrollState,
                viewportHeight,
                state,
                rowOffset,
                queue,
                horizontalPadding,
                selection,
                currentLevel,
                transitionState,
                screenWidthDp,
                transition,
                isPhaseAnimating,
                avatarController,
                avatar,
                visibleRows
            )
        }

        // The globe button's root position starts as Unspecified. snapshotFlow emits only on
        // change and the unspecified value is skipped, so the view model hears each new position
        // once layout has run.
        val worldsButtonPosition = remember { mutableStateOf(Offset.Unspecified) }
        LaunchedEffect(Unit) {
            snapshotFlow { worldsButtonPosition.value }.collect { position ->
                if (position.isSpecified) {
                    dispatchEvent(WorldMapEvent.OnGlobePositioned(position))
                }
            }
        }
        // Restarts whenever the flag changes and dispatches only when it becomes true.
        LaunchedEffect(state.worldsAutoOpenPending) {
            if (state.worldsAutoOpenPending) {
                dispatchEvent(WorldMapEvent.OnShowWorlds)
            }
        }

        // The bottom action bar, limited to the maximum content width and kept above the bottom
        // screen padding.
        Row(
            Modifier
                .align(Alignment.BottomCenter)
                .widthIn(max = MaxContentWidth)
                .padding(horizontal = ScreenHorizontalPadding)
                .padding(bottom = ScreenBottomPadding)
        ) {
            PrimaryButton(
                modifier = Modifier.weight(1f),
                text = stringResource(R.string.solve_puzzles),
                onClick = { dispatchEvent(WorldMapEvent.OnSolvePuzzleClicked) }
            )
            Spacer(Modifier.width(SpacingSmall))
            CircleIconButton(
                painter = painterResource(R.drawable.icon_world),
                contentDescription = "Switch to worlds map",
                modifier = Modifier
                    .onGloballyPositioned { worldsButtonPosition.value = it.positionInRoot() }
                    .coloredShadow(CircleShape, Color(0x80FBFF00), spread = 0.dp)
                    .coloredShadow(CircleShape, Color(0x8000A12E), blurRadius = 5.dp, spread = 0.dp),
                size = MARGIN_SIZE,
                onClick = { dispatchEvent(WorldMapEvent.OnShowWorlds) }
            )
        }
    }
}

/**
 * Scrolls the map so the current level sits in the middle of the viewport, animating
 * only when the level changed within the same world.
 */
@Composable
private fun KeepMapOnCurrentLevel(
    scrollState: ScrollState,
    worldId: String,
    currentRow: Int?,
    viewportHeight: Int,
    cellPx: Float,
    avatarOffsetPx: Float
) {
    // lastPosition holds the world and row of the last applied scroll. It starts null, so the
    // first placement jumps without animating.
    val lastPosition = remember { mutableStateOf<Pair<String, Int?>?>(null) }
    // Restarts on a change of world, row or viewport height. Within a run, each new maxValue, such
    // as when content grows, recomputes the target; a max of zero or less means there is nothing
    // to scroll yet.
    LaunchedEffect(scrollState, worldId, currentRow, viewportHeight) {
        snapshotFlow { scrollState.maxValue }.collect { maxScroll ->
            if (maxScroll <= 0) return@collect
            // Without a current row or a measured viewport, the map rests at maxScroll.
            var target = maxScroll
            if (currentRow != null && viewportHeight != 0) {
                val rowY = cellPx * currentRow.toFloat()
                // Example: viewport 1600, maxScroll 3000, avatarOffsetPx 388 (194dp at density 2),
                // cellPx 180 and row 4 give rowY 720. The target is then 800 + 3000 - 914 = 2886,
                // clamped into 0..maxScroll.
                target = (viewportHeight / 2f + (maxScroll - (avatarOffsetPx / 2f + rowY))).toInt()
                    .coerceIn(0, maxScroll)
            }
            val previous = lastPosition.value
            // Animates over 450ms only when the world is unchanged and the row differs. A world
            // change, or a new maxValue for the same row, jumps straight to the target.
            if (previous != null && previous.first == worldId && previous.second != currentRow) {
                scrollState.animateScrollTo(target, tween(durationMillis = 450, easing = FastOutSlowInEasing))
            } else {
                scrollState.scrollTo(target)
            }
            // Written after scrolling, so the next run compares against this placement.
            lastPosition.value = worldId to currentRow
        }
    }
}
