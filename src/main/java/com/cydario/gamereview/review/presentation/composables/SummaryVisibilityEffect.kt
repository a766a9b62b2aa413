/*
 * Sets both ready flags to true once the evaluation is a number and the scroll state has a
 * positive range.
 */
package com.cydario.gamereview.review.presentation.composables

import androidx.compose.runtime.MutableState
import androidx.compose.foundation.ScrollState
import kotlinx.coroutines.CoroutineScope

private class SummaryVisibilityEffect(

    private val evaluation: Float,

    private val boardCoordinates: ScrollState,

    private val isBoardReady: MutableState<Boolean>,

    private val isBoardReady2: MutableState<Boolean>,

    ) {
    suspend operator fun CoroutineScope.invoke() {
        // A NaN evaluation or a zero maxValue returns early, and nothing here ever sets the flags
        // back to false.
        if (evaluation.isNaN() || boardCoordinates.maxValue <= 0) {
            return
        }
        isBoardReady.value = true
        isBoardReady2.value = true
    }
}
