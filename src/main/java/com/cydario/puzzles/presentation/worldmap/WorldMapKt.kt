/*
 * Draws a full-screen world map: a reversed lazy column of world cards that snaps so the selected
 * card sits at an adjusted viewport center, framed by scrolling clouds, a bottom panel and a globe
 * icon. Opening and closing run a circular reveal in which revealProgress drives a DstIn radial
 * mask centered on startPosition, the background tint, the list scale and the globe's growth and
 * fade, while cloudsProgress pushes the clouds outward. The map phase picks the target world,
 * decides whether its card looks locked, current or highlighted, and triggers auto-scrolling to
 * it. Back presses and the close button set one flag, whose effect plays the closing animations
 * before onClose is called.
 */
package com.cydario.puzzles.presentation.worldmap

import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.rememberSplineBasedDecay
import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.snapping.snapFlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListLayoutInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.toSize
import app.rive.core.CommandQueue
import app.rive.rememberRiveWorker
import com.cydario.R
import com.cydario.utils_ui.compose.component.AutoSizeText
import com.cydario.utils_ui.compose.component.Panel
import com.cydario.utils_ui.compose.theme.LargeSpacing
import com.cydario.utils_ui.compose.theme.PlatformColor
import com.cydario.utils_ui.compose.theme.labelTextStyle
import com.cydario.utils_ui.compose.util.parseHexColor as parseColorOrNull
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.hypot
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import com.cydario.puzzles.presentation.worldmap.PuzzleWorldMapViewModel.MapWorld as PuzzleWorld

private val cardWidth = 280.dp
/**
 * Card height plus LargeSpacing gives the item pitch that the scroll-centering and
 * cloud-positioning math below relies on.
 */
val cardHeight = 290.dp
private val cloudSpacing = 8.dp
private val cloudShadeColor = Color(0xFF35C162)
private val lockWidth = 45.dp
private val lockHeight = 58.dp
private val lockTopPadding = 10.dp
private val playButtonSize = lockHeight
/**
 * Aligns the play button's center with the lock's center: (58 - 45) / 2 = 6.5dp, so the end
 * padding is 10 - 6.5 = 3.5dp, and both centers sit 32.5dp from the card's end.
 */
private val lockStartPadding = lockTopPadding - (playButtonSize - lockWidth) / 2
/**
 * Bottom padding for the lock and play button, also subtracted from the character's height.
 */
private val lockYInset = 46.dp
/**
 * Raises the character above the card's top and inflates the locked-tint layer by the same amount.
 */
private val lockYOffset = 24.dp
val activeColor = Color(0xFFD5EDFD)
val inactiveColor = Color(0xFF47C208)
/**
 * Width of the soft edge of the reveal mask, capped at a quarter of the current radius.
 */
private val revealFeather = 28.dp
private val cloudWidth = 187.dp
private val cloudOverlap = 48.dp
/**
 * Vertical step between clouds, equal to the item pitch, so clouds repeat once per card.
 */
private val worldMapCloudSize = LargeSpacing + cardHeight
/**
 * The globe the map grows out of has the size of the map's worlds button.
 */
private val worldIconSize = getMarginSize()
private val characterWidth = cardWidth
/**
 * Character box height: 290 - 46 = 244dp.
 */
private val characterHeight = cardHeight - lockYInset
/**
 * Default spring used to settle the list on the snapped item.
 */
private val SnapAnimationSpec = spring<Float>()

/**
 * The path to the target world counts as walked once the avatar has arrived, and through the
 * portal or cloud phases that follow.
 */
private val WorldMapPhase.pathWalked: Boolean
    get() = this is WorldMapPhase.AwaitingTravel || this is WorldMapPhase.PortalCovering ||
        this is WorldMapPhase.ExpandingPortal || this is WorldMapPhase.SwappingLap ||
        this is WorldMapPhase.ContractingPortal || this is WorldMapPhase.Covering ||
        this is WorldMapPhase.Covered || this is WorldMapPhase.Revealing

/**
 * Radius of the reveal circle around [center]: grows from [minRadius] at progress 0
 * to the distance of the farthest corner of [size] at progress 1.
 */
private fun computeRevealRadius(progress: Float, center: Offset, size: Size, minRadius: Float): Float {
    // Taking the larger distance on each axis reaches the farthest corner, so a circle of that
    // radius covers the whole container.
    val farthestX = max(center.x, size.width - center.x)
    val farthestY = max(center.y, size.height - center.y)
    // Example: size 400x800 and center (100, 200) give hypot(300, 600) ≈ 670.8; with minRadius 20
    // and progress 0.5 this yields 650.8 * 0.5 + 20 ≈ 345.4.
    return (hypot(farthestX, farthestY) - minRadius) * progress + minRadius
}

/**
 * Vertical center of the list viewport, shifted by [offset].
 */
fun computeLabelCenter(layoutInfo: LazyListLayoutInfo, offset: Float): Float =
    (layoutInfo.viewportEndOffset + layoutInfo.viewportStartOffset) / 2f + offset

/**
 * Scroll offset that puts an item of [itemSizePx] in the center of the viewport.
 */
fun computeCenterOffset(itemSizePx: Float, listState: LazyListState, centerOffset: () -> Float): Int {
    val layoutInfo = listState.layoutInfo
    // Read at call time, so the current banner height and status bar inset are applied.
    val offset = centerOffset()
    // Example: viewport offsets 0 and 1000 with offset -50 give a center of 450, so a 290 px item
    // yields 145 - 450 = -305 as the scroll offset passed to scrollToItem.
    return (itemSizePx / 2f - ((layoutInfo.viewportEndOffset + layoutInfo.viewportStartOffset) / 2f + offset)).roundToInt()
}

/**
 * Hosts the map screen. The phase in state selects the target world, the startPosition is the
 * origin of the reveal circle and globe, and initialIndex is the first selection before any saved
 * one.
 */
@Composable
internal fun WorldMap(
    worlds: List<PuzzleWorld>,
    startPosition: Offset,
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
    initialIndex: Int,
    state: WorldMapPhase,
) {
    val targetWorldId = state.nextWorldCode
    val pathWalked = state.pathWalked
    val listState = rememberLazyListState()
    val density = LocalDensity.current
    // Written by the bottom Panel's onSizeChanged; it stays 0 until the panel is measured, and
    // every use of it re-centers once it changes.
    val bannerHeightPx = remember { mutableIntStateOf(0) }
    val containerSize = remember { mutableStateOf(IntSize.Zero) }
    val statusBarTop = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()
    val statusBarTopPx = rememberUpdatedState(with(density) { statusBarTop.toPx() })
    // Shifts the center down by half the status bar and up by half the banner. Example: a 48 px
    // inset and a 200 px banner give -76 px. The lambda reads the updated state, so it stays
    // current without being recreated.
    val centerOffset: () -> Float = remember(statusBarTopPx) {
        { (statusBarTopPx.value - bannerHeightPx.intValue) / 2f }
    }
    val decay = rememberSplineBasedDecay<Float>()
    // The snap layout provider gets the same list state, decay and center offset, so snapping aims
    // at the same center as the centering math here.
    val flingBehavior = remember(listState, decay) {
        snapFlingBehavior(
            snapLayoutInfoProvider = SnapFlingBehavior(listState, decay, centerOffset),
            decayAnimationSpec = decay,
            snapAnimationSpec = SnapAnimationSpec,
        )
    }
    val itemHeightPx = with(density) { cardHeight.toPx() }
    // One worker shared by every item, passed on to each LandmarkNode and PlayButton.
    val commandQueue = rememberRiveWorker()
    // Saved across recreation, so the initial scroll restores the last centered world instead of
    // initialIndex.
    val selectedIndex = rememberSaveable { mutableIntStateOf(initialIndex) }
    // Captured only on the first composition; later phase changes do not alter it.
    val hadTargetWorld = remember { state.nextWorldCode != null }
    // Runs from 0 to 1 over 1900 ms linearly once the phase is WalkingPath or later. The item
    // flags compare it with 1 to time the unlock and the play highlight.
    val walkedPath = animateFloatAsState(
        targetValue = if (state is WorldMapPhase.WalkingPath || state is WorldMapPhase.AwaitingTravel || state.pathWalked) 1f else 0f,
        animationSpec = tween(durationMillis = 1900, easing = LinearEasing),
        label = "walkedPath",
    )
    val contentTopPx = with(density) { (LargeSpacing + cardHeight).toPx() }

    // Reruns when the list size, container height or banner height changes, so the selected world
    // is centered again after the banner is measured.
    LaunchedEffect(worlds.size, containerSize.value.height, bannerHeightPx.intValue) {
        // An empty list would make coerceIn(0, -1) throw, and an unmeasured container leaves
        // layoutInfo without a viewport to center in.
        if (worlds.isEmpty() || containerSize.value.height == 0) return@LaunchedEffect
        val index = selectedIndex.intValue.coerceIn(0, worlds.lastIndex)
        // When a target world existed at the first composition, the full item pitch is centered
        // instead of the card height.
        val itemSizePx = if (hadTargetWorld) contentTopPx else itemHeightPx
        listState.scrollToItem(index, computeCenterOffset(itemSizePx, listState, centerOffset))
    }
    // Keeps the selected index in sync with the item closest to the viewport center
    LaunchedEffect(listState) {
        snapshotFlow {
            val layoutInfo = listState.layoutInfo
            val center = computeLabelCenter(layoutInfo, centerOffset())
            // Picks the visible item whose center is nearest the adjusted viewport center. Null,
            // when nothing is visible, is filtered out, so the last index is kept.
            layoutInfo.visibleItemsInfo.minByOrNull { abs(it.offset + it.size / 2f - center) }?.index
        }.filterNotNull().collect { selectedIndex.intValue = it }
    }
    // On every phase change, animates to the world whose themeId equals nextWorldCode. No match or
    // an unmeasured container leaves the list where it is.
    LaunchedEffect(state) {
        val index = worlds.indexOfFirst { it.themeId == state.nextWorldCode }
        if (index < 0 || containerSize.value.height == 0) return@LaunchedEffect
        listState.animateScrollToItem(index, computeCenterOffset(itemHeightPx, listState, centerOffset))
    }

    // Saved across recreation, so after a restore both progress values start at 1 and the intro
    // does not replay.
    val introPlayed = rememberSaveable { mutableStateOf(false) }
    val revealProgress = remember { Animatable(if (introPlayed.value) 1f else 0f) }
    val cloudsProgress = remember { Animatable(if (introPlayed.value) 1f else 0f) }
    // Clouds and reveal animate concurrently; the flag is set only after the reveal completes.
    LaunchedEffect(Unit) {
        if (!introPlayed.value) {
            launch { cloudsProgress.animateTo(1f) }
            revealProgress.animateTo(1f)
            introPlayed.value = true
        }
    }
    // Any scroll start pushes the clouds fully outward again.
    LaunchedEffect(listState) {
        snapshotFlow { listState.isScrollInProgress }.collect { scrolling ->
            if (scrolling) cloudsProgress.animateTo(1f)
        }
    }

    // One-shot flag, never reset here. Back only sets it while the phase is Idle, but the close
    // button sets it in any phase.
    val closeRequested = remember { mutableStateOf(false) }
    BackHandler(enabled = state == WorldMapPhase.Idle) { closeRequested.value = true }
    // Clouds retract while the reveal shrinks back to the globe, and onClose is called only after
    // the reveal reaches 0.
    LaunchedEffect(closeRequested.value) {
        if (closeRequested.value) {
            launch { cloudsProgress.animateTo(0f) }
            revealProgress.animateTo(0f)
            onClose()
        }
    }

    // Blends from inactiveColor at progress 0 to activeColor at 1. As a lambda it is read during
    // drawing, so the animation does not recompose.
    val backgroundColor: () -> Color = { lerp(inactiveColor, activeColor, revealProgress.value) }
    val revealValue = { revealProgress.value }

    // Because drawBehind comes after drawWithContent in the chain, the background is part of
    // drawContent() and is masked together with the list.
    Box(
        modifier = modifier
            .fillMaxSize()
            .onSizeChanged { containerSize.value = it }
            // Offscreen so the DstIn mask below only cuts out this layer
            .graphicsLayer { compositingStrategy = CompositingStrategy.Offscreen }
            .drawWithContent {
                val progress = revealValue().coerceIn(0f, 1f)
                drawContent()
                // Once fully revealed the mask is skipped and everything draws unmasked.
                if (progress >= 1f) return@drawWithContent
                // The circle starts at the globe icon's radius; the floor of 1 keeps the division
                // in softStop defined.
                val radius = computeRevealRadius(progress, startPosition, size, worldIconSize.toPx() / 2f)
                    .coerceAtLeast(1f)
                // Fraction of the radius that stays fully opaque. Example: radius 200 px with a 56
                // px feather caps the feather at 50 px, so softStop = 150 / 200 = 0.75.
                val softStop = ((radius - min(revealFeather.toPx(), 0.25f * radius)) / radius).coerceIn(0f, 1f)
                // Shadow alpha falls from 0.3 to 0 as the reveal grows and is skipped once below
                // 0.01.
                val shadowAlpha = (1f - progress) * 0.3f
                if (shadowAlpha > 0.01f) {
                    // A dark spot offset up and left of the circle's center, with 0.55 of its
                    // radius.
                    drawRect(
                        brush = Brush.radialGradient(
                            0f to Color.Black.copy(alpha = shadowAlpha),
                            1f to Color.Transparent,
                            center = Offset(startPosition.x - 0.3f * radius, startPosition.y - 0.35f * radius),
                            radius = 0.55f * radius,
                        ),
                    )
                }
                // DstIn keeps the drawn pixels by this gradient's alpha: fully inside softStop,
                // fading out toward the radius, and removed beyond it.
                drawRect(
                    brush = Brush.radialGradient(
                        0f to Color.White,
                        softStop to Color.White,
                        1f to Color.Transparent,
                        center = startPosition,
                        radius = radius,
                    ),
                    blendMode = BlendMode.DstIn,
                )
            }
            .drawBehind { drawRect(backgroundColor()) },
    ) {
        // With reverseLayout, index 0 sits at the bottom above the banner padding and later worlds
        // stack upward; the bottom padding follows the measured banner.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .graphicsLayer {
                    // Grows from 0.9 to 1 around startPosition. The size check avoids dividing by
                    // zero before the first layout.
                    val scale = 0.9f + 0.1f * revealProgress.value
                    scaleX = scale
                    scaleY = scale
                    if (size.width > 0f && size.height > 0f) {
                        transformOrigin = TransformOrigin(startPosition.x / size.width, startPosition.y / size.height)
                    }
                },
            state = listState,
            contentPadding = PaddingValues(
                top = LargeSpacing + cloudSpacing,
                bottom = LargeSpacing + with(density) { bannerHeightPx.intValue.toDp() },
            ),
            reverseLayout = true,
            verticalArrangement = Arrangement.spacedBy(LargeSpacing),
            horizontalAlignment = Alignment.CenterHorizontally,
            flingBehavior = flingBehavior,
            overscrollEffect = null,
        ) {
            // Only the target card gets flags: it is locked until the path is walked and the walk
            // animation ends, current once the path is walked, and highlighted once the walk
            // animation reaches 1.
            items(worlds) { world ->
                val isTarget = world.themeId == targetWorldId
                WorldMapItem(
                    world = world,
                    commandQueue = commandQueue,
                    tintColor = backgroundColor,
                    isLocked = isTarget && !pathWalked && walkedPath.value < 1f,
                    isCurrent = isTarget && pathWalked,
                    isPlayHighlighted = isTarget && walkedPath.value >= 1f,
                )
            }
        }
        // Drawn above the list so clouds overlap the card edges.
        WorldMapClouds(
            listState = listState,
            containerSize = containerSize.value,
            bottomInsetPx = bannerHeightPx.intValue,
            cloudsProgress = { cloudsProgress.value },
        )
        // Its measured height feeds bannerHeightPx, which in turn sets the center offset, the
        // list's bottom padding and the clouds' inset.
        Panel(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .onSizeChanged { bannerHeightPx.intValue = it.height },
        ) {
            WorldMapBottomBar(state = state, onCloseClick = { closeRequested.value = true })
        }
        // Centered on startPosition. Its scale is the reveal radius over the icon radius, so the
        // globe grows with the circle, and it stays at 1 until the container is measured.
        Image(
            painter = painterResource(R.drawable.icon_world),
            contentDescription = null,
            modifier = Modifier
                .size(worldIconSize)
                .offset {
                    val halfIcon = worldIconSize.toPx() / 2f
                    IntOffset((startPosition.x - halfIcon).roundToInt(), (startPosition.y - halfIcon).roundToInt())
                }
                .graphicsLayer {
                    val progress = revealProgress.value
                    val iconRadius = worldIconSize.toPx() / 2f
                    val container = containerSize.value
                    val scale = ((if (container.width > 0) {
                        computeRevealRadius(progress, startPosition, container.toSize(), iconRadius)
                    } else {
                        iconRadius
                    }) / iconRadius).coerceAtLeast(1f)
                    scaleX = scale
                    scaleY = scale
                    // Fully opaque up to progress 0.05 and gone by about 0.15. Example: progress
                    // 0.1 gives 1 - 0.05 / 0.1 = 0.5.
                    alpha = (1f - (progress - 0.05f) / 0.10000001f).coerceIn(0f, 1f)
                },
        )
    }
}

/**
 * Renders the title plate below a world, tinted with [color].
 */
@Composable
private fun WorldMapLabel(
    label: String,
    color: Color,
    modifier: Modifier,
) {
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        Image(
            painter = painterResource(R.drawable.world_label),
            contentDescription = null,
            modifier = Modifier.matchParentSize(),
            contentScale = ContentScale.FillBounds,
            colorFilter = ColorFilter.tint(color),
        )
        // Insets the text 40dp sideways and 12dp vertically inside the plate, with at most two
        // lines.
        AutoSizeText(
            text = label,
            modifier = Modifier.padding(horizontal = 40.dp, vertical = 12.dp),
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
            style = labelTextStyle(),
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * Draws one fixed-size world card with platform, landmark and label. The locked look fades in or
 * out over 1200 ms, and the bottom-end corner shows either the play button or the lock.
 */
@Composable
private fun WorldMapItem(
    world: PuzzleWorld,
    commandQueue: CommandQueue,
    tintColor: () -> Color,
    modifier: Modifier = Modifier,
    isLocked: Boolean,
    isCurrent: Boolean,
    isPlayHighlighted: Boolean,
) {
    val lockedFade = animateFloatAsState(
        targetValue = if (isLocked) 1f else 0f,
        animationSpec = tween(durationMillis = 1200, easing = FastOutSlowInEasing),
        label = "lockedFade",
    )
    Box(modifier = modifier.size(cardWidth, cardHeight), contentAlignment = Alignment.Center) {
        val lockedAmount = { lockedFade.value }
        Box(
            modifier = Modifier
                .matchParentSize()
                .drawWithCache {
                    // Allocated once per draw cache and reused on every frame.
                    val colorMatrix = ColorMatrix()
                    val paint = Paint()
                    onDrawWithContent {
                        val amount = lockedAmount()
                        // With no lock amount, content draws directly without an extra layer.
                        if (amount <= 0f) {
                            drawContent()
                            return@onDrawWithContent
                        }
                        // Darken the content and blend it towards the tint color
                        val scale = 1f - amount * 0.6f
                        val tintAmount = 1f - scale
                        val color = tintColor()
                        colorMatrix.setToScale(scale, scale, scale, 1f)
                        // ColorMatrix offsets are in the 0 to 255 range, hence the multiplication
                        // by 255.
                        colorMatrix[0, 4] = color.red * 255f * tintAmount
                        colorMatrix[1, 4] = color.green * 255f * tintAmount
                        colorMatrix[2, 4] = color.blue * 255f * tintAmount
                        paint.colorFilter = ColorFilter.colorMatrix(colorMatrix)
                        // Inflated so the raised character above the card is tinted too
                        drawContext.canvas.saveLayer(Rect(Offset.Zero, size).inflate(lockYOffset.toPx()), paint)
                        drawContent()
                        // Restores the layer saved above, so the filter applies only to this
                        // card's content.
                        drawContext.canvas.restore()
                    }
                },
            contentAlignment = Alignment.Center,
        ) {
            // Bottom-aligned and full width, with a fixed aspect ratio, tinted with PlatformColor.
            Image(
                painter = painterResource(R.drawable.world_platform),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .aspectRatio(1.9942635f),
                contentScale = ContentScale.FillBounds,
                colorFilter = ColorFilter.tint(PlatformColor),
            )
            // Top-centered, raised by lockYOffset, and sized characterWidth by characterHeight.
            LandmarkNode(
                world.rivUrl,
                world.rivCode,
                commandQueue,
                Modifier
                    .align(Alignment.TopCenter)
                    .offset(x = 0.dp, y = -lockYOffset)
                    .size(characterWidth, characterHeight),
                false,
                false,
            )
            // Falls back to cloudShadeColor when the theme color fails to parse.
            WorldMapLabel(
                label = world.name,
                color = parseColorOrNull(world.themeColorHex) ?: cloudShadeColor,
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = cloudSpacing)
                    .fillMaxWidth(),
            )
        }
        // isCurrent needs a walked path and isLocked needs an unwalked one, so at most one of
        // these shows; non-target cards show neither.
        if (isCurrent) {
            PlayButton(
                isPlayHighlighted,
                commandQueue,
                Modifier
                    .align(Alignment.BottomEnd)
                    .padding(end = lockStartPadding, bottom = lockYInset)
                    .size(playButtonSize),
            )
        } else if (isLocked) {
            Image(
                painter = painterResource(R.drawable.world_lock),
                contentDescription = "Locked",
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(end = lockTopPadding, bottom = lockYInset)
                    .size(lockWidth, lockHeight),
            )
        }
    }
}

/**
 * The play button on the current world. It is fully opaque once the path to the world is walked.
 */
@Composable
private fun PlayButton(
    isHighlighted: Boolean,
    commandQueue: CommandQueue,
    modifier: Modifier,
) {
    // Drawn at 0.6 alpha until highlighted.
    Image(
        painter = painterResource(R.drawable.world_play),
        contentDescription = "Play",
        modifier = modifier.graphicsLayer { alpha = if (isHighlighted) 1f else 0.6f },
    )
}

/**
 * Clouds on both sides of the world column, following the list scroll.
 */
@Composable
private fun WorldMapClouds(
    listState: LazyListState,
    containerSize: IntSize,
    bottomInsetPx: Int,
    cloudsProgress: () -> Float,
    modifier: Modifier = Modifier,
) {
    val height = containerSize.height
    // Nothing is drawn until the container has been measured.
    if (height == 0) return
    val density = LocalDensity.current
    val itemPitchPx = with(density) { (LargeSpacing + cardHeight).toPx() }
    val cloudStepPx = with(density) { worldMapCloudSize.toPx() }
    val spacingPx = with(density) { LargeSpacing.toPx() }
    val itemHeightPx = with(density) { cardHeight.toPx() }
    val cloudWidthPx = with(density) { cloudWidth.toPx() }
    // Cloud height comes from its width by a fixed ratio.
    val cloudHeightPx = cloudWidthPx / 2.3217762f
    val cloudHeight = with(density) { cloudHeightPx.toDp() }
    val itemWidthPx = with(density) { cardWidth.toPx() }
    val cloudOverlapPx = with(density) { cloudOverlap.toPx() }
    val width = containerSize.width.toFloat()
    val heightPx = height.toFloat()
    val cloudPainter = painterResource(R.drawable.world_cloud)
    // Edges of the centered card column.
    val leftEdge = (width - itemWidthPx) / 2f
    val rightEdge = (width + itemWidthPx) / 2f
    // Top of the unscrolled index-0 card, which sits above the banner and spacing because the
    // layout is reversed.
    val firstItemTop = heightPx - (bottomInsetPx + spacingPx) - itemHeightPx
    // Example: a height of 2000 and a step of 330 give 7 rows; 7 + 2 is odd, so 10 clouds are
    // used.
    val rows = ceil(heightPx / cloudStepPx).toInt()
    // Even count so both sides get the same number of clouds
    val cloudCount = if ((rows + 2) % 2 != 0) rows + 3 else rows + 2
    // Wrap period: a cloud scrolling out at one end reenters at the other.
    val cloudSpan = cloudCount * cloudStepPx
    Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        for (index in 0 until cloudCount) {
            // Even indices go on the left, odd ones on the right, each overlapping the card by
            // cloudOverlap.
            val cloudX = if (index % 2 == 0) {
                leftEdge - cloudWidthPx + cloudOverlapPx
            } else {
                rightEdge - cloudOverlapPx
            }
            Image(
                painter = cloudPainter,
                contentDescription = null,
                modifier = Modifier
                    .size(cloudWidth, cloudHeight)
                    .offset {
                        // Estimates the total scroll as whole items times the pitch plus the
                        // partial offset, assuming uniform item spacing.
                        val scrolled = listState.firstVisibleItemIndex * itemPitchPx + listState.firstVisibleItemScrollOffset
                        // Kotlin's % keeps the dividend's sign, so adding the span and taking %
                        // again keeps the result in [0, span). Example: -100 with a span of 3300
                        // gives 3200.
                        val wrappedY = ((firstItemTop - index * cloudStepPx + scrolled) % cloudSpan + cloudSpan) % cloudSpan
                        // At progress 1 each cloud moves one cloud height outward from its overlap
                        // position.
                        val spread = cloudsProgress() * cloudHeightPx
                        val x = if (index % 2 == 0) cloudX - spread else cloudX + spread
                        // wrappedY marks the cloud's bottom, so the cloud's height is subtracted
                        // to get its top.
                        IntOffset(x.roundToInt(), (wrappedY - cloudHeightPx).roundToInt())
                    },
            )
        }
    }
}
