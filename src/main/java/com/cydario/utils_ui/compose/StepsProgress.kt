/*
 * Holds step progress as two plain counts and draws it as a row of equal bars. Each bar's colour
 * depends only on whether its index is below currentStep, and neither value is clamped.
 */
package com.cydario.utils_ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.cydario.utils_ui.compose.theme.progressFill
import com.cydario.utils_ui.compose.theme.progressTrack

/** How far a run of steps has come: [currentStep] of [stepCount] steps are done. */
data class StepsProgress(
    val currentStep: Int,
    val stepCount: Int,
)

/** One segment a step, the done ones filled. */
@Composable
fun StepsProgressIndicator(progress: StepsProgress, modifier: Modifier = Modifier) {
    /**
     * The bars are 4 dp apart and share the rest of the width through weight(1f). Five steps in a
     * 100 dp row leave 100 − 4·4 = 84 dp, so each bar is 16.8 dp wide.
     */
    Row(modifier = modifier, horizontalArrangement = Arrangement.spacedBy(4.dp)) {
        // A stepCount of zero or less draws no bars. The step index starts at 0, so currentStep 2
        // fills bars 0 and 1. A currentStep at or above stepCount fills them all, and zero or less
        // fills none.
        repeat(progress.stepCount) { step ->
            Box(
                modifier = Modifier
                    .weight(1f)
                    .height(8.dp)
                    .background(
                        color = if (step < progress.currentStep) progressFill else progressTrack,
                        shape = RoundedCornerShape(4.dp),
                    ),
            )
        }
    }
}
