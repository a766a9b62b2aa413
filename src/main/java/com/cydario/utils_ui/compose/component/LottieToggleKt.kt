package com.cydario.utils_ui.compose.component

import androidx.annotation.RawRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieClipSpec
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition

/**
 * Lottie animation from [contentRes] that plays the frames of [range] (all of them when null)
 * each time [value] turns true, and rests on its first frame while it is false.
 */
@Composable
fun LottieToggle(modifier: Modifier, @RawRes contentRes: Int, value: Boolean, range: IntRange?) {
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(contentRes))
    val progress by animateLottieCompositionAsState(
        composition = composition,
        isPlaying = value,
        restartOnPlay = true,
        clipSpec = range?.let { LottieClipSpec.Frame(it.first, it.last) },
    )
    LottieAnimation(composition = composition, progress = { if (value) progress else 0f }, modifier = modifier)
}
