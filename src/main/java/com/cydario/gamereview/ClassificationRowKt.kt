/*
 * Renders one move classification in one of three layouts picked by ClassificationRow: the label
 * alone, the icon beside a count, or the icon and count stacked above the label. Every layout
 * colours its text with the classification's colour. The icon layouts reuse ClassificationIcon, so
 * a classification without an icon shows only its number and label. The private helpers are
 * reached only through ClassificationRow's when.
 */
package com.cydario.gamereview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import com.dorvolio.compengine.Classification
import com.cydario.utils_ui.compose.component.ThemedText
import androidx.compose.ui.text.TextStyle
import com.cydario.utils_ui.compose.theme.spacing
import com.cydario.utils_ui.compose.theme.bodySmallBold
import com.cydario.utils_ui.compose.theme.heading3
import com.cydario.utils_ui.compose.theme.heading5

@Composable
private fun IconNumberRow(classification: Classification, modifier: Modifier, number: Int) {
    Row(
        modifier = modifier.padding(spacing),
        horizontalArrangement = Arrangement.spacedBy(spacing),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Uses the icon's default size of 24; the label-bearing layout below uses 32 with a larger
        // heading.
        ClassificationIcon(classification)
        ThemedText(
            text = number.toString(),
            color = classification.getColor(),
            style = TextStyle.heading5,
        )
    }
}

@Composable
private fun IconNumberLabelRow(classification: Classification, modifier: Modifier, number: Int) {
    Column(
        modifier = modifier.padding(spacing),
        verticalArrangement = Arrangement.spacedBy(spacing),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(spacing),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            ClassificationIcon(classification, size = 32f)
            ThemedText(
                text = number.toString(),
                color = classification.getColor(),
                style = TextStyle.heading3,
            )
        }
        // The nested label gets no modifier, so the caller's modifier and padding apply once, to
        // the whole column.
        LabelOnlyRow(classification)
    }
}

@Composable
private fun LabelOnlyRow(classification: Classification, modifier: Modifier = Modifier) {
    // The label wraps to at most two lines and is cut off, not ellipsized, when longer.
    ThemedText(
        text = classification.getLabel().resolveComposable(),
        color = classification.getColor(),
        style = TextStyle.bodySmallBold,
        modifier = modifier,
        maxLines = 2,
        overflow = TextOverflow.Clip,
    )
}

@Composable
fun ClassificationRow(
    classification: Classification,
    modifier: Modifier = Modifier,
    number: Int = 0,
    displayMode: ClassificationDisplayMode = ClassificationDisplayMode.ICON_NUMBER_LABEL,
) {
    // number defaults to 0 and is ignored in LABEL_ONLY mode; without an explicit mode, icon,
    // number and label are all shown.
    when (displayMode) {
        ClassificationDisplayMode.LABEL_ONLY -> LabelOnlyRow(classification, modifier)
        ClassificationDisplayMode.ICON_NUMBER -> IconNumberRow(classification, modifier, number)
        ClassificationDisplayMode.ICON_NUMBER_LABEL -> {
            IconNumberLabelRow(classification, modifier, number)
        }
    }
}
