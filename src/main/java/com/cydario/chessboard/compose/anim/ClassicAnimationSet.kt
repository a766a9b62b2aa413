package com.cydario.chessboard.compose.anim

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.SpringSpec
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import com.dorvolio.chessboard.view.viewlayers.AnimationSpeed
import com.cydario.chessboard.CheckHighlight
import com.cydario.chessboard.compose.render.BoardGeometry
import com.cydario.chessboard.compose.render.BoardHighlightColors
import com.cydario.chessboard.compose.state.BoardDisplayState
import com.cydario.chessboard.compose.state.DragDisplayState
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

// Visibility threshold of the offset springs: 0.002 of a square on both axes.
private val threshold = Offset(AnimationThresholds.getThreshold())

private val snapBackEasing = EaseOutQuad()

/**
 * Default animation set: spring-driven piece moves and scale pulses, a check
 * highlight that pulses three times, and full-size canvas overlays.
 *
 * @param speed sets the stiffness of the move spring.
 */
internal class ClassicAnimationSet(speed: AnimationSpeed = AnimationSpeed.REGULAR) : BoardAnimation {

    override val dragGeometry: DragGeometry = highlightAnimation

    // Spring and tween specs driving the move animations.
    internal val speedAnimation = SpringSpec(1f, speed.stiffnessMove, threshold)
    /**
     * Fixed stiffness; only the move spring follows speed.
     */
    private val truthDiffAnimatable = SpringSpec(1f, 50_000f, threshold)
    internal val checkAnimation = SpringSpec(1f, 16_000f, threshold)
    private val animationSpec = tween<Offset>(durationMillis = 78, easing = snapBackEasing)

    override suspend fun animateMove(queue: AnimationQueue) {
        // coroutineScope returns only after every coroutine started in it completes; if one fails,
        // the others are cancelled and advance is not reached.
        coroutineScope {
            // Fly the moved pieces on the move spring, the reversed ones on the stiffer spring.
            PlayMoveLambda(queue, this@ClassicAnimationSet).invokeSuspend(this)
        }
        // Signal the queue only once every move animation has finished.
        queue.advance()
    }

    // -- Board overlays, each drawn on a full-size canvas.
    @Composable
    override fun DragUnderlay(state: DragDisplayState, geometry: BoardGeometry) {
        Canvas(modifier = Modifier.fillMaxSize(), onDraw = BoardHighlightLambda(state, geometry))
    }

    @Composable
    override fun Effects(pulses: Flow<CheckHighlight?>, colors: BoardHighlightColors, geometry: BoardGeometry) {
        var active by remember { mutableStateOf<CheckHighlight?>(null) }
        val pulseAlpha = remember { Animatable(0f) }
        LaunchedEffect(pulses) {
            // collectLatest cancels a pulse loop still running when a newer pulse arrives, so only
            // the latest check highlight is ever animated.
            pulses.collectLatest { pulse ->
                active = pulse
                if (pulse != null) {
                    try {
                        repeat(3) {
                            // Restart from transparent on every pulse; otherwise the second and
                            // third animateTo would begin at 1f and show no change.
                            pulseAlpha.snapTo(0f)
                            pulseAlpha.animateTo(1f, alphaAnimation)
                        }
                    } finally {
                        // Runs on cancellation too, so a replaced or abandoned pulse never leaves
                        // its highlight on screen.
                        active = null
                    }
                }
            }
        }
        // The alpha goes in as a lambda, so its current value is read when Highlight calls it
        // rather than at this call.
        active?.let { Highlight(it, colors.checkHighlight, { pulseAlpha.value }, geometry) }
    }

    @Composable
    override fun MoveHints(state: BoardDisplayState, geometry: BoardGeometry) {
        Canvas(modifier = Modifier.fillMaxSize(), onDraw = MoveDotsLambda(geometry, state))
    }

    @Composable
    override fun SquareHighlights(state: BoardDisplayState, geometry: BoardGeometry) {
        Canvas(modifier = Modifier.fillMaxSize(), onDraw = CanvasDrawLambda(0, geometry, state))
    }

    override suspend fun follow(square: AnimatedSquare) {
        // Only AnchoredPieceAnimation is accepted; any other AnimatedSquare throws
        // ClassCastException here.
        val square = square as AnchoredPieceAnimation
        square.animationState.scale = 2f
        square.animationState.fade = 2f

        square.animateTruthDiff(truthDiffAnimatable)
    }

    override suspend fun animateMarker(held: AnimationMarker) {
        (held as HeldPieceAnimation).piece.offsetAnimatable.animateTo(Offset.Zero, animationSpec)
    }
}
