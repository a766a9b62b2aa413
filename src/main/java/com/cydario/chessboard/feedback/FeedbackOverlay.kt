/*
 * Draws animated feedback markers over chessboard squares. Each marker tints its square and shows
 * an icon plus a round or pill-shaped badge. OverboardFeedback keeps one saveable transition per
 * feedback that plays START to FULL_SQUARE and then, once settled, BADGE. Each state maps to a
 * FeedbackFrame of layout values in a 75-unit square. Each feedback becomes a FullSquareRenderData
 * holding the frames of the state being left and the target state plus the step progress.
 * drawFeedbackList blends the two frames at draw time, scales them to the real square and keeps
 * badges and icons inside the board on edge squares.
 */
package com.cydario.chessboard.feedback

import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.rememberTransition
import androidx.compose.animation.core.snap
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.lerp
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.BlendModeColorFilter
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.util.fastForEach
import androidx.compose.ui.util.lerp
import com.cydario.chessboard.chessboard.ChessboardDrawLayer
import com.cydario.chessboard.chessboard.ChessboardLayerContext
import com.cydario.utils_ui.compose.theme.Paddings
import com.cydario.utils_ui.compose.theme.SnackbarColors
import com.cydario.utils_ui.compose.theme.badgeLabel

/**
 * Easing for the step into FULL_SQUARE; ACCELERATE is used for the step into BADGE.
 */
private val DECELERATE = CubicBezierEasing(0F, 0F, 0.2F, 1F)
private val ACCELERATE = CubicBezierEasing(0.5F, 0F, 0.6F, 1F)
/**
 * Badge centre in 75-unit square coordinates, near the square's top-right corner; badgeFrame
 * centres the badge icon on it.
 */
private val BADGE_CENTER = Offset(71F, 4F)

@Composable
fun OverboardFeedback(
    feedbackList: OverboardFeedbackList,
    isWhiteOnBottom: Boolean,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    // The cache size follows the number of feedbacks, since each label badge measures one text per
    // frame.
    val textMeasurer = rememberTextMeasurer(cacheSize = feedbackList.list.size)
    val textStyle = TextStyle.badgeLabel

    // The state is keyed on the feedback and the orientation, so a new feedback or a flipped board
    // restarts from START. The saver keeps only the target state, so a restored transition starts
    // settled there with no animation.
    val renderDataList = feedbackList.list.map { feedback ->
        val transitionState = rememberSaveable(
            feedback,
            isWhiteOnBottom,
            saver = Saver<MutableTransitionState<FeedbackState>, FeedbackState>(
                save = { it.targetState },
                restore = { MutableTransitionState(it) },
            ),
        ) {
            // Starting at START with FULL_SQUARE as target makes the first composition animate in
            // at once.
            MutableTransitionState(FeedbackState.START).apply { targetState = FeedbackState.FULL_SQUARE }
        }
        val transition = rememberTransition(transitionState, label = "OverboardFeedbackTransition")
        // Animates the state's ordinal as a float, so a value between two ordinals is the position
        // between those states.
        val animatedState by transition.animateFloat(
            transitionSpec = {
                when (targetState) {
                    // Going back to START jumps with no animation.
                    FeedbackState.START -> snap()
                    FeedbackState.FULL_SQUARE -> tween(durationMillis = 300, easing = DECELERATE)
                    FeedbackState.BADGE -> tween(durationMillis = 300, easing = ACCELERATE)
                }
            },
        ) { state -> state.ordinal.toFloat() }
        // Example: with a target ordinal of 2 and an animated value of 1.4, progress is 1.4 - 2 +
        // 1 = 0.4; once settled on the target it is 1.
        val targetState = transitionState.targetState
        // Progress of the step from the previous state into the target state.
        val progress = (animatedState - targetState.ordinal + 1).coerceIn(0F, 1F)

        // Once FULL_SQUARE has settled, the effect retargets to BADGE and starts the 300 ms
        // accelerate step. After that currentState is no longer FULL_SQUARE, so the effect is not
        // launched again.
        if (transitionState.currentState == FeedbackState.FULL_SQUARE && transitionState.isIdle) {
            LaunchedEffect(Unit) {
                transitionState.targetState = FeedbackState.BADGE
            }
        }

        when (feedback) {
            is BadgeFeedback -> FullSquareRenderData(
                feedback.square,
                feedback.backgroundColor,
                painterResource(feedback.badgeIcon),
                SnackbarColors.labelColor,
                feedback.badgeText.resolveComposable(),
                feedback.badgeTextColor,
                targetState,
                frameFor(transitionState.currentState, feedback),
                frameFor(targetState, feedback),
                progress,
            )
            is BadgeMoveFeedback -> {
                // Move feedback never animates: both frames are the same badge frame and progress
                // is 1, so the badge layout is drawn fixed.
                val color = feedback.color
                // Icon side length in 75-unit coordinates, the same mapping frameFor uses for
                // BADGE.
                val badgeSize = when (feedback.badgeIconSize) {
                    BadgeIconSize.LARGE -> 38F
                    BadgeIconSize.SMALL -> 26F
                }
                val frame = badgeFrame(color, badgeSize)
                FullSquareRenderData(
                    feedback.square,
                    feedback.color,
                    painterResource(feedback.icon),
                    SnackbarColors.labelColor,
                    "",
                    feedback.color,
                    FeedbackState.BADGE,
                    frame,
                    frame,
                    1F,
                )
            }
        }
    }

    // The board layer supplies the square size and square positions through chessboardContext.
    ChessboardDrawLayer.DrawOnBoard(modifier.fillMaxSize(), !isWhiteOnBottom) { drawScope, chessboardContext ->
        drawScope.drawFeedbackList(renderDataList, isWhiteOnBottom, textMeasurer, textStyle, chessboardContext)
    }
}

/**
 * Paints each item in list order as square tint, then badge, then icon, so later items draw over
 * earlier ones. Every frame value is blended from fromFrame to toFrame by progress and multiplied
 * by scale.
 */
private fun DrawScope.drawFeedbackList(
    fullSquareRenderDataList: List<FullSquareRenderData>,
    isWhiteOnBottom: Boolean,
    textMeasurer: TextMeasurer,
    textStyle: TextStyle,
    chessContext: ChessboardLayerContext,
) {
    val squareSizePx = chessContext.squareSize
    val squareSize = Size(squareSizePx, squareSizePx)
    // Layout values are given for a 75-unit square and scaled to the real square size.
    val scale = squareSizePx / 75f
    // The pill's corner radius comes from a theme dimension and is not scaled with the square.
    val cornerRadiusPx = Paddings.spaceFromSizes.toPx()
    val cornerRadius = CornerRadius(cornerRadiusPx, cornerRadiusPx)

    fullSquareRenderDataList.fastForEach { renderData ->
        val squareX = chessContext.getSquareX(renderData.square)
        val squareY = chessContext.getSquareY(renderData.square)
        // Both distances are taken for the flipped orientation; file distance 0 and 7 count as the
        // outer files and rank distance 0 as the top rank.
        val fileDistance = renderData.square.fileDistance(!isWhiteOnBottom)
        val rankDistance = renderData.square.rankDistance(!isWhiteOnBottom)
        val isTopEdge = rankDistance == 0
        val isLeftEdge = fileDistance == 0
        val isRightEdge = fileDistance == 7

        val squareColor = renderData.bgColor.copy(
            alpha = lerp(renderData.fromFrame.squareAlpha, renderData.toFrame.squareAlpha, renderData.progress),
        )
        translate(squareX, squareY) {
            drawRect(squareColor, size = squareSize)
        }

        val fromFrame = renderData.fromFrame
        val toFrame = renderData.toFrame
        val progress = renderData.progress
        // Badge height is half the 75-unit square; circles use it as diameter and pills as height.
        val badgeDiameter = 37.5F * scale
        val badgeCenter = lerp(fromFrame.badgeCenter, toFrame.badgeCenter, progress) * scale
        val badgeAlpha = lerp(fromFrame.badgeAlpha, toFrame.badgeAlpha, progress)
        val badgeColor = lerp(fromFrame.badgeColor, toFrame.badgeColor, progress).copy(alpha = badgeAlpha)
        // On the top rank the badge may not rise above the square. Example: BADGE centre y 4 gives
        // 4 - 18.75 = -14.75 units, clamped to 0. On other ranks it overlaps the square above.
        val badgeTop = (badgeCenter.y - badgeDiameter / 2).let { if (isTopEdge) it.coerceAtLeast(0F) else it }
        // Circle when neither frame shows a label; otherwise a pill whose width can morph.
        if (!fromFrame.showLabel && !toFrame.showLabel) {
            val circleSize = Size(badgeDiameter, badgeDiameter)
            val left = badgeCenter.x - badgeDiameter / 2F
            // Keep the badge inside the board on the outer files.
            val badgeLeft = when {
                isLeftEdge -> left.coerceAtLeast(0F)
                // Example at scale 1 with centre x 71: left is 52.25, clamped to 75 - 37.5 = 37.5,
                // so the circle ends at the board edge.
                isRightEdge -> left.coerceAtMost(squareSizePx - badgeDiameter)
                else -> left
            }
            translate(squareX + badgeLeft, badgeTop + squareY) {
                val radius = circleSize.width / 2F
                drawCircle(badgeColor, radius, Offset(radius, radius))
            }
        } else {
            val labelAlpha = lerp(fromFrame.labelAlpha, toFrame.labelAlpha, progress)
            // The font is 20 units scaled, converted from pixels to sp so it tracks the square
            // size.
            val labelStyle = textStyle.copy(fontSize = (20F * scale).toSp())
            val textLayoutResult = textMeasurer.measure(renderData.badgeText, labelStyle)
            // Pill width is the measured text width plus 12 units of padding on each side.
            val labelBadgeWidth = 12F * scale * 2 + textLayoutResult.size.width
            val fromWidth = if (fromFrame.showLabel) labelBadgeWidth else badgeDiameter
            val toWidth = if (toFrame.showLabel) labelBadgeWidth else badgeDiameter
            // When only one frame shows a label, the width morphs between the circle diameter and
            // the pill width.
            val badgeWidth = lerp(fromWidth, toWidth, progress)
            val badgeSize = Size(badgeWidth, badgeDiameter)
            val left = badgeCenter.x - badgeWidth / 2F
            // Keep the badge inside the board on the outer files.
            val badgeLeft = when {
                isLeftEdge -> left.coerceAtLeast(0F)
                isRightEdge -> left.coerceAtMost(squareSizePx - badgeWidth)
                else -> left
            }
            translate(squareX + badgeLeft, squareY + badgeTop) {
                drawRoundRect(badgeColor, size = badgeSize, cornerRadius = cornerRadius)
                // Centres the text inside the pill on both axes.
                val textOffset = Offset(
                    (badgeSize.width - textLayoutResult.size.width) / 2F,
                    (badgeSize.height - textLayoutResult.size.height) / 2F,
                )
                drawText(textLayoutResult, renderData.badgeTextColor, textOffset, labelAlpha)
            }
        }

        val iconAlpha = lerp(renderData.fromFrame.iconAlpha, renderData.toFrame.iconAlpha, renderData.progress)
        val iconSize = Size(
            lerp(renderData.fromFrame.iconSize.width, renderData.toFrame.iconSize.width, renderData.progress),
            lerp(renderData.fromFrame.iconSize.height, renderData.toFrame.iconSize.height, renderData.progress),
        ) * scale
        // On the right file and the top rank the icon is shifted back inside the board.
        val iconOffset = lerp(
            frameIconOffset(renderData.fromFrame, isRightEdge, isTopEdge),
            frameIconOffset(renderData.toFrame, isRightEdge, isTopEdge),
            renderData.progress,
        ) * scale
        // SrcIn keeps the icon's shape but fills it with iconColor.
        translate(iconOffset.x + squareX, iconOffset.y + squareY) {
            with(renderData.icon) {
                draw(iconSize, iconAlpha, BlendModeColorFilter(renderData.iconColor, BlendMode.SrcIn))
            }
        }
    }
}

/**
 * Builds the settled badge layout with the icon centred on BADGE_CENTER. Example: size 38 gives an
 * icon offset of (52, -15), and size 26 gives (58, -9).
 */
private fun badgeFrame(color: Color, size: Float): FeedbackFrame {
    val iconSize = Size(size, size)
    val center = BADGE_CENTER
    val halfSize = size / 2F
    val iconOffset = Offset(center.x - halfSize, center.y - halfSize)
    return FeedbackFrame(0F, 1F, iconSize, iconOffset, 1F, color, 0F, center, false)
}

/**
 * Shifts a frame's icon offset, in 75-unit coordinates, for edge squares. On the right file an
 * icon reaching past 75 moves 15 left. On the top rank it moves down 15 if it starts above the
 * square, else 7.5. Example: the size-38 badge icon at (52, -15) reaches 90, so x becomes 37 and y
 * becomes 0.
 */
private fun frameIconOffset(frame: FeedbackFrame, isRightEdge: Boolean, isTopEdge: Boolean): Offset {
    val x = if (isRightEdge && frame.iconSize.width + frame.iconOffset.x > 75F) {
        frame.iconOffset.x - 15F
    } else {
        frame.iconOffset.x
    }
    val y = when {
        isTopEdge && frame.iconOffset.y < 0F -> frame.iconOffset.y + 15F
        isTopEdge -> frame.iconOffset.y + 7.5F
        else -> frame.iconOffset.y
    }
    return Offset(x, y)
}

/**
 * START and FULL_SQUARE are fixed layouts, with the icon growing from 22 to 44 units and the badge
 * centre rising from (71, 30) to (71, 4). BADGE is built by badgeFrame with the feedback's
 * background color.
 */
private fun frameFor(state: FeedbackState, feedback: BadgeFeedback): FeedbackFrame = when (state) {
    FeedbackState.START -> FeedbackFrame(
        0F,
        0F,
        Size(22F, 22F),
        Offset(27F, 32F),
        0F,
        feedback.color,
        0F,
        Offset(71F, 30F),
        true,
    )
    FeedbackState.FULL_SQUARE -> FeedbackFrame(
        0.8F,
        1F,
        Size(44F, 44F),
        Offset(16F, 22F),
        1F,
        feedback.color,
        1F,
        Offset(71F, 4F),
        true,
    )
    FeedbackState.BADGE -> {
        val size = when (feedback.badgeIconSize) {
            BadgeIconSize.LARGE -> 38F
            BadgeIconSize.SMALL -> 26F
        }
        badgeFrame(feedback.backgroundColor, size)
    }
}
