/*
 * Lays out a speech bubble. speechBubble fills bubbleContainer with an optional row of caller
 * content and text, followed by an optional caption. bubbleContainer draws the bubble as a
 * background with a SpeechBubbleShape. It then pads by the arrow inset from SpeechBubbleDefaults
 * and by theme padding, so children stay inside the body and off the arrow. The arrow position
 * therefore drives the shape, the padding and the minimum width together.
 */
package com.cydario.utils_ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.cydario.utils_ui.compose.component.ThemedText
import com.cydario.utils_ui.compose.theme.AppTheme
import com.cydario.utils_ui.compose.theme.Paddings
import com.cydario.utils_ui.compose.theme.notation
import com.cydario.utils_ui.compose.theme.notationMedium
import com.cydario.utils_ui.compose.theme.secondary
import com.cydario.utils_ui.compose.theme.tone_e
import com.cydario.utils_ui.compose.theme.withShape

object SpeechBubbles {

    @Composable
    fun speechBubble(
        modifier: Modifier,
        arrowPosition: BarPosition = BarPosition.LeftPosition,
        content: (@Composable RowScope.() -> Unit)? = null,
        text: String = "",
        color: Color = Color.tone_e,
        caption: String,
    ) = bubbleContainer(modifier, arrowPosition) {
        speechBubbleContent(content, text, caption, color)
    }

    @Composable
    private fun ColumnScope.speechBubbleContent(
        content: (@Composable RowScope.() -> Unit)? = null,
        text: String = "",
        caption: String,
        color: Color
    ) {
        // The row appears only if there is caller content or non-empty text. With neither, only
        // the caption shows; if the caption is empty too, the column stays empty.
        if (content != null || text.isNotEmpty()) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(AppTheme.itemSpacing),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Caller content is emitted before the text, so it sits on the text's start side,
                // separated by itemSpacing.
                content?.invoke(this)
                if (text.isNotEmpty()) {
                    bubbleText(color = color, text = text)
                }
            }
        }
        if (caption.isNotEmpty()) {
            bubbleCaption(text = caption)
        }
    }

    @Composable
    fun bubbleContainer(
        modifier: Modifier,
        arrowPosition: BarPosition,
        content: @Composable ColumnScope.() -> Unit
    ) {
        // The key is only arrowPosition, compared by equality, so the same shape instance is kept
        // across recompositions until the position changes.
        val shape = remember(arrowPosition) {
            SpeechBubbleShape(
                cornerRadius = Paddings.spaceDefault,
                arrowPosition = arrowPosition
            )
        }
        // Sets the extra minimum width: a left arrow gives 84dp, and a bottom arrow adds 14dp for
        // 98dp.
        val arrowSize = when (arrowPosition) {
            BarPosition.LeftPosition -> 0.dp
            is BarPosition.BottomPosition -> SpeechBubbleDefaults.arrowSize.height
        }
        // The background is applied before both paddings, so it fills the full size, arrow
        // included. The first padding keeps content out of the arrow strip, and the second adds
        // theme spacing inside the body.
        Column(
            modifier = modifier
                .defaultMinSize(minWidth = 84.dp + arrowSize)
                .withShape(shape)
                .background(Color.secondary, shape)
                .padding(SpeechBubbleDefaults.paddingFor(arrowPosition))
                .padding(
                    horizontal = AppTheme.horizontalPadding,
                    vertical = AppTheme.verticalPadding
                ),
            verticalArrangement = Arrangement.spacedBy(AppTheme.itemSpacing, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally,
            content = content
        )
    }

    @Composable
    private fun bubbleText(
        modifier: Modifier = Modifier,
        text: String,
        color: Color,
    ) {
        ThemedText(
            text = text,
            modifier = modifier,
            color = color,
            style = TextStyle.notation,
        )
    }

    @Composable
    private fun bubbleCaption(
        modifier: Modifier = Modifier,
        text: String,
    ) {
        // Captions are cut at two lines and always use tone_e, whatever color the bubble text is
        // given.
        ThemedText(
            text = text,
            modifier = modifier,
            maxLines = 2,
            style = TextStyle.notationMedium,
            color = Color.tone_e
        )
    }
}
