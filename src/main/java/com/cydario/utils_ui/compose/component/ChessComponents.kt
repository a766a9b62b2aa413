/*
 * Wraps BasicTextField in a themed field whose colors default to TextFieldPalette. ChessTextField
 * sets the text selection colors through the private provider, then gives BasicTextField a
 * TextFieldDecorationBox that draws the background, border, icons and placeholder around the inner
 * text. Focus is read from the interaction source and turned into the border's alpha. That only
 * works because the same source is passed on to BasicTextField, which is what reports focus into
 * it.
 */
package com.cydario.utils_ui.compose.component

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation
import com.cydario.utils_ui.compose.theme.TextFieldPalette
import com.cydario.utils_ui.compose.theme.body

/**
 * Overrides LocalTextSelectionColors for its content: the handle takes the given color, while the
 * selection background always comes from the palette.
 */
@Composable
private fun ContentColor(color: Color, content: @Composable () -> Unit) {
    CompositionLocalProvider(
        LocalTextSelectionColors provides TextSelectionColors(
            handleColor = color,
            backgroundColor = TextFieldPalette.selectionBackground,
        ),
        content = content,
    )
}

/**
 * The maxLines default follows singleLine, so true gives 1 and false gives Int.MAX_VALUE. A null
 * label becomes an empty placeholder, which is never shown. The current value is handed to the
 * decoration as its label, so the placeholder disappears once text is typed. elevated, not
 * enabled, switches the decoration's pill shape.
 */
@Composable
fun ChessTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier,
    backgroundColor: Color = TextFieldPalette.background,
    borderColor: Color = TextFieldPalette.border,
    enabled: Boolean = true,
    textStyle: TextStyle = TextStyle.body,
    textColor: Color = TextFieldPalette.text,
    cursorColor: Color = TextFieldPalette.cursor,
    selectionHandleColor: Color = TextFieldPalette.cursor,
    placeholderColor: Color = TextFieldPalette.placeholder,
    elevated: Boolean = false,
    label: String?,
    leadingIcon: (@Composable RowScope.() -> Unit)?,
    trailingIcon: (@Composable RowScope.() -> Unit)?,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    singleLine: Boolean,
    maxLines: Int = if (singleLine) 1 else Int.MAX_VALUE,
    minLines: Int = 1,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) {
    // The border is only visible while the field is focused.
    val borderAlpha = if (interactionSource.collectIsFocusedAsState().value) 1f else 0f
    // Selection handles use selectionHandleColor, which defaults to the cursor color.
    ContentColor(color = selectionHandleColor) {
        // The typed text gets textColor by copying it into the style, but the decoration receives
        // the uncopied style and draws the placeholder in placeholderColor. The decoration box is
        // rebuilt each time the lambda runs, so it always carries the latest focus alpha.
        BasicTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = modifier,
            enabled = enabled,
            textStyle = textStyle.copy(color = textColor),
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = singleLine,
            maxLines = maxLines,
            minLines = minLines,
            visualTransformation = visualTransformation,
            interactionSource = interactionSource,
            cursorBrush = SolidColor(cursorColor),
            decorationBox = { innerTextField -> TextFieldDecorationBox(
                enabled = elevated,
                background = backgroundColor,
                borderColor = borderColor,
                borderWidth = borderAlpha,
                leadingIcon = leadingIcon,
                trailingIcon = trailingIcon,
                placeholder = label.orEmpty(),
                label = value,
                minLines = minLines,
                maxLines = maxLines,
                textColor = placeholderColor,
                textStyle = textStyle,
            )(innerTextField) },
        )
    }
}
