/*
 * Plays the animated loading vector once it enters composition, optionally tinted. The atEnd flag
 * is kept in remembered state and flipped in a LaunchedEffect keyed on the image, and the painter
 * animates toward the state that atEnd selects.
 */
package com.cydario.utils_ui.compose.component

import androidx.compose.animation.graphics.ExperimentalAnimationGraphicsApi
import androidx.compose.animation.graphics.res.animatedVectorResource
import androidx.compose.animation.graphics.res.rememberAnimatedVectorPainter
import androidx.compose.animation.graphics.vector.AnimatedImageVector
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import com.cydario.R

@OptIn(ExperimentalAnimationGraphicsApi::class)
@Composable
fun LoadingAnimation(
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
) {
    val image = AnimatedImageVector.animatedVectorResource(R.drawable.ic_animated_loading)
    // remember keeps the flag across recompositions, so a recomposition does not reset it to false
    // and restart the animation.
    var atEnd by remember { mutableStateOf(false) }

    // Flipping the state once starts the animated vector
    LaunchedEffect(image) {
        atEnd = !atEnd
    }
    // Color.Unspecified, the default, means no tint is applied and the drawable keeps its own
    // colours.
    Image(
        painter = rememberAnimatedVectorPainter(image, atEnd),
        contentDescription = "Timer",
        modifier = modifier,
        contentScale = ContentScale.Fit,
        colorFilter = if (color != Color.Unspecified) ColorFilter.tint(color) else null,
    )
}
