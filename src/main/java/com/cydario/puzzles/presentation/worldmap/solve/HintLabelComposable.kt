/*
 * Composable that wraps SpeechBubble, reordering its own parameters into that call and deriving
 * the bubble's modifier from the caller's modifier and whether the text is empty.
 */
package com.cydario.puzzles.presentation.worldmap.solve

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.cydario.utils_ui.compose.BarPosition
import com.cydario.utils_ui.compose.SpeechBubbles.speechBubble as SpeechBubble

/**
 * Text of length 1 or more yields 1.0f and empty text yields 0.0f; every other argument is
 * forwarded unchanged.
 */
@Composable
fun HintLabelComposable(
    text: String,
    content: @Composable (Modifier) -> Unit,
    backgroundColor: Color,
    contentDescription: String,
    modifier: Modifier,
    arrowPosition: BarPosition
) {
    // The bubble stays invisible while there is no text to show
    SpeechBubble(
        p1.a_2.a(modifier, if (text.length > 0) 1.0f else 0.0f),
        arrowPosition,
        content,
        text,
        backgroundColor,
        contentDescription
    )
}
