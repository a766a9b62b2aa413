/*
 * Draws two small round markers: a dot of exact size in the highlight colour, and a badge of at
 * least a given size that can carry a count in the badge text style.
 */
package com.cydario.utils_ui.compose.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.cydario.utils_ui.compose.theme.badgeLabel
import com.cydario.utils_ui.compose.theme.badgeText
import com.cydario.utils_ui.compose.theme.error
import com.cydario.utils_ui.compose.theme.highlight

/** A round dot that marks a selected item. */
@Composable
fun IndicatorBadge(modifier: Modifier = Modifier, size: Dp) {
    // size sets both sides to the same value, so the circle-shaped background stays a true circle.
    Box(modifier = modifier.size(size).background(Color.highlight, CircleShape))
}

/** A round badge in [color]; it shows [count] when one is given. */
@Composable
fun NumberBadge(
    modifier: Modifier = Modifier,
    count: Int? = null,
    color: Color = Color.error,
    size: Dp = 20.dp,
) {
    // defaultMinSize lets the box grow. One digit fits in the 20 dp circle, but a count such as
    // 128 widens it, and CircleShape on a wider box gives a pill with round ends.
    Box(modifier = modifier.defaultMinSize(size, size).background(color, CircleShape), contentAlignment = Alignment.Center) {
        // A null count leaves a plain coloured dot at the minimum size, while zero still shows
        // "0".
        if (count != null) {
            // The 4 dp side padding keeps wide counts away from the curved ends.
            ThemedText(text = count.toString(), modifier = Modifier.padding(horizontal = 4.dp), color = Color.badgeText, style = TextStyle.badgeLabel)
        }
    }
}
