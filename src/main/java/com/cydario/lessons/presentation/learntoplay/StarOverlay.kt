/*
 * Animates a star over a board square: while not earned it pops in and then pulses, and once
 * earned it rises and fades until it stops drawing. Three Animatables split the work: progress
 * sets the base scale, animatedValue the pulse, and fadeOut the lift, fade and extra growth. Both
 * effects restart whenever earned changes.
 */
package com.cydario.lessons.presentation.learntoplay

import android.view.animation.BounceInterpolator
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.round
import com.dorvolio.chessboard.Square
import com.cydario.R
import com.cydario.chessboard.compose.overlay.OverlayMetrics
import kotlinx.coroutines.delay
import kotlin.math.absoluteValue

private val appearEasing = EaseOutQuadEasing()
private val bounceInterpolator = BounceInterpolator()
private val blinkEasing = DelegatingEasing()

// Samples the platform bounce curve.
fun bounceInterpolation(fraction: Float): Float = bounceInterpolator.getInterpolation(fraction)

@Composable
private fun Star(
    pointToDraw: Offset,
    starThickness: Float,
    earned: Boolean,
) {
    val inspectionMode = LocalInspectionMode.current
    val progress = remember { Animatable(initialValue = if (inspectionMode) 1f else 0f) }
    val animatedValue = remember { Animatable(initialValue = 0f) }
    val fadeOut = remember { Animatable(initialValue = 0f) }

    LaunchedEffect(earned) {
        if (earned) {
            // Progress keeps its last value here, so the star lifts and fades from the size it
            // already had.
            fadeOut.animateTo(targetValue = 1f, animationSpec = tween(durationMillis = 400, easing = appearEasing))
        } else {
            // Resets the fade and replays the 200 ms pop-in from scale 0.
            fadeOut.snapTo(0f)
            progress.snapTo(0f)
            progress.animateTo(targetValue = 1f, animationSpec = tween(durationMillis = 200, easing = appearEasing))
        }
    }

    LaunchedEffect(earned) {
        if (earned) {
            // Cancelling the previous effect leaves animatedValue where it stopped, so any pulse
            // at that moment stays frozen.
            return@LaunchedEffect
        }

        animatedValue.snapTo(targetValue = 0f)
        delay(1000)
        // Runs until earned changes or the star leaves composition: a 1.2 s sweep of animatedValue
        // from 0 to 1, then a 1 s pause.
        while (true) {
            animatedValue.animateTo(
                targetValue = 1f,
                animationSpec = tween(durationMillis = 1200, easing = blinkEasing),
            )
            animatedValue.snapTo(targetValue = 0f)
            delay(1000)
        }
    }

    if (fadeOut.value >= 1f) {
        return
    }

    // Triangle wave over each blink, peaking at 0.2 halfway through.
    val pulseCoefficient = 0.2f
    // Example: animatedValue 0.25 gives base -0.5, factor 0.5 and pulse 0.1.
    val base = animatedValue.value * 2f - 1f
    val factor = 1f - base.absoluteValue
    val pulse = factor * pulseCoefficient
    // Growth approaches 0.5 as fadeOut nears 1, so the star swells while it fades.
    val growth = 0.5f * fadeOut.value

    Image(
        painter = painterResource(id = R.drawable.ic_star),
        contentDescription = null,
        modifier = Modifier
            .offset { pointToDraw.round() }
            .size(starThickness.dp)
            .graphicsLayer {
                val scale = progress.value + pulse + growth
                scaleX = scale
                scaleY = scale
                alpha = 1f - fadeOut.value
                // The star lifts by up to its own thickness as it fades.
                translationY = -starThickness.dp.toPx() * fadeOut.value
            }
            .padding((0.1f * starThickness).dp),
    )
}

@Composable
internal fun OverlayMetrics.drawStarOnSquare(
    square: Square,
    earned: Boolean,
) {
    // Star reads the metrics' thickness value as dp, both for its size and for its lift.
    Star(toPoint(square), thickness.value, earned)
}
