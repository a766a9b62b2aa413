package com.cydario.utils_ui.compose

/**
 * A progress bar's values: it animates [from] one value to [progress] out of [maxProgress], and
 * may change colour once complete.
 */
data class ProgressBarState(
    val from: Float = 0f,
    val progress: Float = 0f,
    val maxProgress: Float = 1f,
    val changeColorOnComplete: Boolean = false,
)
