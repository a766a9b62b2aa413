/*
 * Shows a single line of text centred in a rounded, tinted box whose height and text style come
 * from a StyledTextType, which defaults to M. The box has a fixed height, and text that does not
 * fit is cut with an ellipsis, so a long string never makes the label taller.
 */
package com.cydario.utils_ui.compose.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.cydario.utils_ui.compose.theme.body
import com.cydario.utils_ui.compose.theme.bodySmall
import com.cydario.utils_ui.compose.theme.caption
import com.cydario.utils_ui.compose.theme.cornerRadiusDefault
import com.cydario.utils_ui.compose.theme.labelBackground
import com.cydario.utils_ui.compose.theme.spaceDefault
import com.cydario.utils_ui.compose.theme.toneK

/**
 * Padding follows background in the chain, so it adds space inside the coloured area, not around
 * it.
 */
@Composable
fun StyledText(
    text: String,
    modifier: Modifier = Modifier,
    type: StyledTextType = StyledTextType.M
) = Box(
        modifier = modifier
            .height(type.height)
            .background(Color.labelBackground, RoundedCornerShape(cornerRadiusDefault))
            .padding(horizontal = spaceDefault),
        contentAlignment = Alignment.Center
    ) {
        // maxLines 1 with Ellipsis keeps the text within the fixed height set by the type.
        ThemedText(
            text = text,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            color = Color.toneK,
            style = type.style
        )
    }

/** Height and text style of a styled label. */
enum class StyledTextType(val height: Dp, val style: TextStyle) {
    /**
     * Heights go up by 8dp from S to L, each with a larger text style.
     */
    S(24.dp, TextStyle.caption),
    M(32.dp, TextStyle.bodySmall),
    L(40.dp, TextStyle.body),
}
