/*
 * Renders a centered dialog body: a title line, a subdued body line, then a row with a cancel
 * button and a confirm button of equal width. Neither button closes anything itself. Each only
 * sends an event through onEvent, so the caller's view model decides what dismissal and
 * confirmation actually do.
 */
package com.cydario.lessons.presentation.learntoplay

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import com.cydario.R
import com.cydario.utils_ui.compose.component.ButtonStyle
import com.cydario.utils_ui.compose.component.TextButton
import com.cydario.utils_ui.compose.component.ThemedText
import com.cydario.utils_ui.compose.theme.bodyBold
import com.cydario.utils_ui.compose.theme.standardSpacing
import com.cydario.utils_ui.compose.theme.titleT1
import com.cydario.utils_ui.compose.theme.toneD
import com.cydario.utils_ui.compose.theme.toneSubtle
import androidx.compose.ui.res.stringResource

@Composable
private fun ActionButtonsContent(
    primaryText: String,
    secondaryText: String,
    onEvent: (LearnToPlayViewModel.Event) -> Unit,
    confirmText: String,
) {
    // standardSpacing serves as the outer padding and as the gap between children. The row also
    // adds its own top padding, so it sits two spacings below the body text.
    Column(
        modifier = Modifier.padding(standardSpacing),
        verticalArrangement = Arrangement.spacedBy(standardSpacing),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        ThemedText(
            text = primaryText,
            color = Color.toneD,
            style = titleT1.copy(textAlign = TextAlign.Center),
        )
        ThemedText(
            text = secondaryText,
            color = Color.toneSubtle,
            style = bodyBold.copy(textAlign = TextAlign.Center),
        )
        Row(
            modifier = Modifier.fillMaxWidth().padding(top = standardSpacing),
            horizontalArrangement = Arrangement.spacedBy(standardSpacing),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) on both buttons splits the row width evenly after the gap. The cancel
            // label always comes from resources, while the confirm label is supplied by the caller
            // through confirmText.
            TextButton(
                modifier = Modifier.weight(1f),
                text = stringResource(R.string.cancel),
                style = ButtonStyle.SECONDARY_ON_LIGHT,
                onClick = { onEvent(LearnToPlayViewModel.Event.OnDialogDismissed) },
            )
            TextButton(
                modifier = Modifier.weight(1f),
                text = confirmText,
                style = ButtonStyle.PRIMARY,
                onClick = { onEvent(LearnToPlayViewModel.Event.OnDialogConfirmed) },
            )
        }
    }
}
