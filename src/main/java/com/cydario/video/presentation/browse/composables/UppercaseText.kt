/*
 * Shows a heading-styled label in upper case, with a start padding passed as a plain Float and
 * converted to dp.
 */
package com.cydario.video.presentation.browse.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.cydario.utils_ui.compose.component.ThemedText
import com.cydario.utils_ui.compose.theme.ColorScheme
import com.cydario.utils_ui.compose.theme.heading5
import java.util.Locale

@Composable
fun UppercaseText(text: String, startPadding: Float, modifier: Modifier = Modifier) {
    // Upper-casing uses the device's default locale, so the result can differ by locale. In
    // Turkish, for example, "i" becomes "İ".
    ThemedText(
        text = text.uppercase(Locale.getDefault()),
        modifier = modifier.padding(start = startPadding.dp),
        style = TextStyle.heading5,
        color = ColorScheme.schemeO,
    )
}
