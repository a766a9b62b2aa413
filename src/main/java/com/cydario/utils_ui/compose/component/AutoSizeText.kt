/*
 * Wraps BasicText with step-based auto-sizing and merges textAlign into the style. When the
 * style's font size is set, it becomes the upper bound of the search.
 */
package com.cydario.utils_ui.compose.component

import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.isSpecified

/**
 * Text that shrinks its font, from the style's size down, until it fits [maxLines] lines.
 */
@Composable
fun AutoSizeText(
    text: String,
    modifier: Modifier = Modifier,
    maxLines: Int = 1,
    overflow: TextOverflow = TextOverflow.Clip,
    style: TextStyle = TextStyle.Default,
    textAlign: TextAlign = TextAlign.Unspecified,
) {
    // BasicText has no textAlign parameter of its own, so the alignment travels inside the copied
    // style.
    BasicText(
        text = text,
        modifier = modifier,
        style = style.copy(textAlign = textAlign),
        overflow = overflow,
        maxLines = maxLines,
        autoSize = if (style.fontSize.isSpecified) {
            // A set font size caps the search: with an 18 sp style the text starts at 18 sp and
            // steps down until it fits.
            TextAutoSize.StepBased(maxFontSize = style.fontSize)
        } else {
            // When the style has no font size, StepBased uses its own default bounds.
            TextAutoSize.StepBased()
        },
    )
}
