/*
 * Draws an error-colored box that fills the enclosing box and writes its own measured height into
 * targetOffset, so readers of that state get the summary's height in pixels.
 */
package com.cydario.gamereview.review.presentation.composables

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import com.cydario.utils_ui.compose.theme.error

internal class SummaryVisibilityContent(

    private val boxScope: BoxScope,

    private val targetOffset: MutableFloatState,

) {

    @Composable
    operator fun AnimatedVisibilityScope.invoke() {
        // matchParentSize needs the BoxScope receiver, so the stored scope is applied with with().
        // The box takes the parent's size without affecting how the parent is measured. The
        // remembered callback runs after each layout, so a 240px-tall parent sets targetOffset to
        // 240f.
        Box(
            modifier = with(boxScope) { Modifier.matchParentSize() }
                .onGloballyPositioned(
                    remember {
                        { coordinates: LayoutCoordinates ->
                            targetOffset.floatValue = coordinates.size.height.toFloat()
                        }
                    },
                )
                .background(Color.error),
        )
    }
}
