package com.cydario.onboarding.presentation

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Scroll callback of [OnboardingScaffold]: the header image loses as much height as the content
 * has scrolled, in pixels, keeping at least 40dp, and grows back as the content scrolls back.
 * Each call starts again from [imageHeight], so offsets do not add up.
 */
class HeaderImageHeightUpdater(
    private val density: Density,
    private val imageHeight: Dp,
    private val currentImageHeight: MutableState<Dp>,
) : (Int) -> Unit {
    override fun invoke(scrollPosition: Int) {
        currentImageHeight.value = (imageHeight - with(density) { scrollPosition.toDp() }).coerceAtLeast(40.dp)
    }
}
