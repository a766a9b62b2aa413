/*
 * Shows a draggable star wheel and reports user actions and animation milestones back to
 * StarWheelViewModel as events. StarWheelScreen layers the panel under an error dialog,
 * RewardsPanelPreview crossfades between the wheel and a one-shot Lottie clip, and
 * StarWheelContent owns the wheel's rotation. The flow runs as follows: dragging turns the wheel,
 * and a release with nonzero velocity while AwaitingSpin sends OnSpinInitiated. Both waiting
 * states play one 360-degree turn, and a finished turn in CalculatingRewardSpin sends
 * OnRewardSpinCalculated. DisplayingSector then plays a clip whose end sends OnSpinFinished.
 * Rotation and spin bookkeeping live inside StarWheelContent; everything else comes from the
 * passed State.
 */
package com.cydario.starwheel

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.toSize
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.cydario.R
import com.cydario.utils_ui.compose.component.ButtonStyle
import com.cydario.utils_ui.compose.component.ThemedText as Text
import com.cydario.utils_ui.compose.component.TextButton
import androidx.compose.foundation.layout.displayCutoutPadding as cutoutInsetsPadding
import com.cydario.utils_ui.compose.dialog.ErrorDialog as showErrorDialog
import androidx.compose.foundation.layout.navigationBarsPadding as navigationBarInsetsPadding
import androidx.compose.foundation.layout.statusBarsPadding as statusBarInsetsPadding
import com.cydario.utils_ui.compose.theme.buttonVerticalPadding
import com.cydario.utils_ui.compose.theme.maxContentWidth
import com.cydario.utils_ui.compose.theme.primaryText
import com.cydario.utils_ui.compose.theme.screenBackground
import com.cydario.utils_ui.compose.theme.screenHorizontalPadding
import com.cydario.utils_ui.compose.theme.sectionSpacing
import com.cydario.utils_ui.compose.theme.titleTextStyle
import com.composables.core.rememberDialogState

/**
 * Plays the raw Lottie resource given by index exactly once and calls onSpinFinished when playback
 * completes.
 */
@Composable
private fun SpinWheelLottie(
    index: Int,
    onSpinFinished: () -> Unit,
    modifier: Modifier = Modifier
) {
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(index))
    val progress by animateLottieCompositionAsState(
        composition = composition,
        iterations = 1
    )
    // The effect restarts on every progress frame, but only the frame at full progress calls back.
    // Progress then stays at 1, so the callback is not repeated while the clip sits on its last
    // frame.
    LaunchedEffect(progress) {
        if (progress.toDouble() >= 1.0) onSpinFinished()
    }
    Box(modifier = modifier
        .fillMaxSize(fraction = 1f)
    ) {
        // The clip takes 90% of the box and is pinned to the top, so it leaves a margin below
        // rather than around.
        LottieAnimation(
            composition = composition,
            progress = { progress },
            modifier = Modifier
                .fillMaxSize(fraction = 0.9f)
                .align(Alignment.TopCenter)
        )
    }
}

/**
 * Turns drags into wheel rotation and drives the spin animation from the state. rotation is what
 * gets drawn. It is written by the drag callbacks while dragging and mirrored from animatable
 * otherwise.
 */
@Composable
private fun StarWheelContent(
    modifier: Modifier = Modifier,
    state: StarWheelViewModel.State,
    onEvent: (StarWheelViewModel.Event) -> Unit
) {
    val isSpinEnabled = state is StarWheelViewModel.State.AwaitingSpin
    var isDragging by remember { mutableStateOf(false) }
    var size by remember { mutableStateOf(Size.Zero) }
    var rotation by remember { mutableFloatStateOf(0f) }
    var spinVelocity by remember { mutableFloatStateOf(0f) }
    // Starts at 0 and is snapped to the dragged angle before any spin animation, so the animation
    // never jumps back to an older angle.
    val animatable = remember { Animatable(rotation) }
    var lastHapticStep by remember { mutableIntStateOf(0) }
    // The three spin values are saveable so they survive recreation, unlike rotation and
    // animatable.
    var spinStartRotation by rememberSaveable { mutableFloatStateOf(0f) }
    var spinTargetRotation by rememberSaveable { mutableFloatStateOf(0f) }
    var spinEndRotation by rememberSaveable { mutableFloatStateOf(0f) }
    val haptic = LocalHapticFeedback.current

    // Mirrors the running animation into the displayed rotation
    LaunchedEffect(isDragging, animatable.isRunning, animatable.targetValue) {
        // Returning while dragging keeps the collector below from overwriting rotation with stale
        // animation values. The effect is cancelled as soon as isDragging changes.
        if (isDragging) return@LaunchedEffect
        if (animatable.isRunning) {
            // This collect suspends for as long as the animation runs, and the effect is
            // relaunched when isRunning turns false.
            snapshotFlow { animatable.value }.collect { rotation = it }
        } else if (state is StarWheelViewModel.State.AwaitingSpin) {
            // When idle and awaiting a spin, start and target are reset to the current angle, so
            // no old target is mistaken for a pending one.
            spinStartRotation = rotation
            spinTargetRotation = rotation
        }
    }

    LaunchedEffect(rotation) {
        // Emits one haptic tick for each 30 degrees crossed. For example, 45 degrees gives step 1,
        // and reaching 61 degrees gives step 2 and a tick.
        val step = (rotation / 30f).toInt()
        if (step != lastHapticStep) {
            lastHapticStep = step
            haptic.performHapticFeedback(HapticFeedbackType.TextHandleMove)
        }
    }

    LaunchedEffect(spinVelocity) {
        if (spinVelocity != 0f && state is StarWheelViewModel.State.AwaitingSpin) {
            // The animatable must hold the dragged angle before the view model moves into its
            // waiting states, because the turn below starts from animatable.value.
            animatable.snapTo(rotation)
            onEvent(StarWheelViewModel.Event.OnSpinInitiated)
        }
    }

    // Both states map to true, so moving from RequestingSector to CalculatingRewardSpin does not
    // relaunch the effect below, and one turn spans both states.
    val isWaitingForResult = state is StarWheelViewModel.State.RequestingSector ||
        state is StarWheelViewModel.State.CalculatingRewardSpin
    LaunchedEffect(isWaitingForResult) {
        if (isWaitingForResult) {
            spinStartRotation = animatable.value
            // For example, a start of 90 gives a target of 450. Leaving both waiting states flips
            // the key and cancels this effect, which also cancels animateTo.
            spinTargetRotation = spinStartRotation + 360f
            animatable.animateTo(spinTargetRotation)
        }
    }

    // spinEndRotation records which target has already been reported. Recompositions while
    // Spinning and idle therefore send OnRewardSpinCalculated at most once per target. It is saveable, so
    // that holds across recreation too.
    LaunchedEffect(state, animatable.isRunning) {
        if (state is StarWheelViewModel.State.CalculatingRewardSpin && !animatable.isRunning &&
            spinEndRotation != spinTargetRotation
        ) {
            // With the 450 target, the event is sent once the turn has stopped, and further runs
            // see 450 == 450 and stay quiet.
            spinEndRotation = spinTargetRotation
            onEvent(StarWheelViewModel.Event.OnRewardSpinCalculated)
        }
    }

    // size is measured here and used both by the gesture detector and by the arrow sizing below.
    // It is Size.Zero until the first measurement.
    Box(
        modifier = modifier
            .fillMaxSize(fraction = 1f)
            .onSizeChanged { size = it.toSize() }
            .spinGestureDetector(
                enabled = isSpinEnabled,
                size = size,
                onSpinStart = { isDragging = true },
                onSpin = { delta -> rotation += delta },
                onSpinEnd = { velocity ->
                    isDragging = false
                    spinVelocity = velocity
                }
            )
    ) {
        // Rotating through graphicsLayer turns only the drawn image and leaves the layout and
        // touch area unchanged.
        Image(
            painter = painterResource(R.drawable.star_wheel),
            contentDescription = stringResource(R.string.spin_the_wheel),
            modifier = Modifier
                .fillMaxSize(fraction = 1f)
                .graphicsLayer { rotationZ = rotation }
        )
        val density = LocalDensity.current
        // The arrow is sized relative to the measured wheel width
        val arrowSize = remember(size) {
            // For example, a width of 727 px gives 200 px, which is 100 dp at density 2 and 130 dp
            // after the 1.3 scale.
            with(density) { (size.width * 2 / 7.27f).toDp() }
        } * 1.3f
        // The arrow is shifted up by 65% of its own height, which is -84.5 dp in that example, so
        // it overhangs the top of the wheel.
        Image(
            painter = painterResource(R.drawable.star_wheel_arrow),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.TopCenter)
                .height(arrowSize)
                .offset(y = arrowSize * -0.65f),
            contentScale = ContentScale.FillHeight
        )
    }
}

/**
 * Stacks a centred title and square wheel area above a close button, inside the status bar,
 * navigation bar and cutout insets.
 */
@Composable
private fun RewardsPanelPreview(
    state: StarWheelViewModel.State,
    onEvent: (StarWheelViewModel.Event) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxSize(1f)
            .statusBarInsetsPadding()
            .navigationBarInsetsPadding()
            .cutoutInsetsPadding(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The weight gives this box all the height the button does not use, and its content is
        // centred within it.
        Box(modifier = Modifier.weight(1f)) {
            Column(
                modifier = Modifier.align(Alignment.Center),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = stringResource(R.string.spin_the_wheel_nl_earn_rewards),
                    color = primaryText,
                    style = titleTextStyle().copy(textAlign = TextAlign.Center)
                )
                Spacer(modifier = Modifier.height(sectionSpacing))
                Spacer(modifier = Modifier.height(36.dp))
                Box(
                    modifier = Modifier
                        .padding(horizontal = screenHorizontalPadding)
                        .widthIn(max = maxContentWidth)
                        .aspectRatio(1f)
                ) {
                    // The wheel is kept for every state except DisplayingSector. It fades out when
                    // the sector clip fades in over the same square.
                    AnimatedContent(
                        targetState = state !is StarWheelViewModel.State.DisplayingSector,
                        modifier = Modifier.fillMaxSize(1f),
                        transitionSpec = { fadeIn() togetherWith fadeOut() },
                        contentAlignment = Alignment.Center
                    ) { showWheel ->
                        if (showWheel) {
                            StarWheelContent(state = state, onEvent = onEvent)
                        }
                    }
                    // This is keyed on the whole state, so any state change runs a crossfade here,
                    // while content appears only for DisplayingSector.
                    AnimatedContent(
                        targetState = state,
                        modifier = Modifier.fillMaxSize(1f),
                        transitionSpec = { fadeIn() togetherWith fadeOut() },
                        contentAlignment = Alignment.Center
                    ) { targetState ->
                        if (targetState is StarWheelViewModel.State.DisplayingSector) {
                            SpinWheelLottie(
                                index = targetState.sector.animationRes,
                                onSpinFinished = { onEvent(StarWheelViewModel.Event.OnSpinFinished) }
                            )
                        }
                    }
                }
            }
        }
        // Alpha 0 hides the button but keeps its space, so the layout does not shift when feedback
        // becomes visible. The enabled check stops a hidden button from taking clicks.
        TextButton(
            modifier = Modifier
                .alpha(if (state.isFeedbackVisible) 1f else 0f)
                .padding(horizontal = screenHorizontalPadding)
                .padding(vertical = buttonVerticalPadding)
                .widthIn(max = maxContentWidth)
                .fillMaxWidth(1f),
            icon = R.drawable.star_wheel_close,
            style = ButtonStyle.SECONDARY_ON_LIGHT,
            enabled = state.isSpinEnabled && state.isFeedbackVisible,
            onClick = { onEvent(StarWheelViewModel.Event.OnBackPressed) }
        )
    }
}

/**
 * Public entry point that draws the screen background, the rewards panel and an error dialog
 * driven by the Error state.
 */
@Composable
fun StarWheelScreen(
    state: StarWheelViewModel.State,
    onEvent: (StarWheelViewModel.Event) -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxSize(fraction = 1f)
            .background(Color.screenBackground)
    ) {
        RewardsPanelPreview(state = state, onEvent = onEvent)
        val errorDialogState = rememberDialogState(false)
        // Visibility is reassigned from the state on every recomposition of this function, so the
        // dialog follows whether the state is Error.
        errorDialogState.visible = state is StarWheelViewModel.State.Error
        // Dismissing hides the dialog right away and then tells the view model through
        // OnErrorDismissed.
        showErrorDialog(
            dialogState = errorDialogState,
            onDismiss = {
                errorDialogState.visible = false
                onEvent(StarWheelViewModel.Event.OnErrorDismissed)
            }
        )
    }
}
