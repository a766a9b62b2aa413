/*
 * Decoration for a text field: a rounded row with a background and border. The row holds an
 * optional leading icon, a weighted box with the placeholder and the inner text field, and an
 * optional trailing icon. All styling is fixed when the instance is built, and invoking it with
 * the inner text field only lays these parts out.
 */
package com.cydario.utils_ui.compose.component

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import com.cydario.utils_ui.compose.theme.CornerRadii
import com.cydario.utils_ui.compose.theme.Spacing
import com.cydario.utils_ui.compose.theme.StrokeWidths
import com.cydario.utils_ui.compose.theme.withPillShape

class TextFieldDecorationBox(
    private val enabled: Boolean,
    private val background: Color,
    private val borderColor: Color,
    private val borderWidth: Float,
    private val leadingIcon: (@Composable RowScope.() -> Unit)?,
    private val trailingIcon: (@Composable RowScope.() -> Unit)?,
    private val placeholder: String,
    private val label: String,
    private val minLines: Int,
    private val maxLines: Int,
    private val textColor: Color,
    private val textStyle: TextStyle,
) : @Composable (@Composable () -> Unit) -> Unit {
    @Composable
    override fun invoke(
        innerTextField: @Composable () -> Unit,
    ) {
        val shape = RoundedCornerShape(CornerRadii.medium)
        // enabled only decides whether withPillShape wraps the row before the background. A
        // borderWidth of 0 yields a fully transparent border that keeps the thin stroke, so focus
        // changes color but not size.
        Row(
            modifier = (if (enabled) Modifier.withPillShape(shape) else Modifier)
                .background(background, shape)
                // borderWidth is used as the alpha of the border color
                .border(StrokeWidths.thinWidth, borderColor.copy(alpha = borderWidth), shape)
                .padding(Spacing.medium),
            horizontalArrangement = Arrangement.spacedBy(Spacing.medium, Alignment.Start),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Icons are invoked in the Row scope, so they can use row modifiers such as weight or
            // alignment.
            leadingIcon?.invoke(this)
            // Weight 1 gives the text area all the width left after the icons and spacing.
            Box(
                modifier = Modifier.weight(1f),
                contentAlignment = Alignment.CenterStart,
            ) {
                // The placeholder shows only when one is set and the text is empty. It is drawn
                // before the inner field, so the field and its cursor stack on top. Its height
                // follows the same line limits.
                if (placeholder.isNotEmpty() && label.isEmpty()) {
                    ThemedText(
                        placeholder, Modifier, TextOverflow.Ellipsis, false,
                        maxLines = maxLines, minLines = minLines, color = textColor, style = textStyle,
                    )
                }
                innerTextField()
            }
            trailingIcon?.invoke(this)
        }
    }
}
