/*
 * Wraps BasicText for themed text. ThemedText copies the caller's colour and alignment into the
 * style it is given, while TitleText always applies the default text colour.
 */
package com.cydario.utils_ui.compose.component

import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import com.cydario.utils_ui.compose.theme.caption
import com.cydario.utils_ui.compose.theme.heading
import com.cydario.utils_ui.compose.theme.defaultTextColor

/**
 * Colour and alignment are copied in last, so they override any values the style carries. The
 * defaults are the caption style, the default text colour, unspecified alignment and unlimited
 * lines without overflow handling.
 */
@Composable
fun ThemedText(
    text: String,
    modifier: Modifier = Modifier,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    color: Color = defaultTextColor,
    style: TextStyle = TextStyle.caption,
    textAlign: TextAlign = TextAlign.Unspecified
) {
    BasicText(
        text = text,
        modifier = modifier,
        style = style.copy(color = color, textAlign = textAlign),
        overflow = overflow,
        softWrap = softWrap,
        maxLines = maxLines,
        minLines = minLines
    )
}

/** A screen's headline: [text] in [headlineTextStyle], the text colour. */
@Composable
fun TitleText(
    text: String,
    modifier: Modifier = Modifier,
    headlineTextStyle: TextStyle = TextStyle.heading,
) {
    // Any colour already in headlineTextStyle is replaced, so callers cannot recolour the title
    // through the style.
    BasicText(text = text, modifier = modifier, style = headlineTextStyle.copy(color = defaultTextColor))
}
