/*
 * Draws a centred celebration column: a heading, a message taken from CongratsUiState's string
 * resource, and two full-width buttons that report the player's choice as a boolean to the caller.
 * CydaRioAppTheme wraps its content in a full-size box filled with the page background, so
 * anything passed to it sits over that colour. Neither composable holds state; the screen changes
 * only when the caller runs it again with another uiState.
 */
package com.cydario.bots.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.cydario.R
import com.cydario.utils_ui.compose.component.Button
import com.cydario.utils_ui.compose.component.ButtonStyle
import com.cydario.utils_ui.compose.component.ThemedText
import com.cydario.utils_ui.compose.theme.body
import com.cydario.utils_ui.compose.theme.heading1
import com.cydario.utils_ui.compose.theme.pageBackground

/** What the celebration screen congratulates the player on; DefeatBotFragment shows DefeatBot. */
enum class CongratsUiState(val messageRes: Int) {
    /**
     * Each entry carries only the string resource for the message, which is all the screen reads,
     * so a new entry needs just its resource id.
     */
    DefeatBot(R.string.congrats_you_defeated_the_bot),
}

/** The screens of this package draw on the app's page background. */
@Composable
internal fun CydaRioAppTheme(content: @Composable () -> Unit) {
    // The background is drawn before content runs, so content paints over it; Box places its
    // children at the top-start corner unless they align themselves.
    Box(modifier = Modifier.fillMaxSize().background(Color.pageBackground)) {
        content()
    }
}

/**
 * The celebration after a win: a title, the message of [uiState], and the choice to play a bot
 * now (true) or not (false), handed to [onStartClick].
 */
@Composable
internal fun CongratsAfterDailyPuzzle(
    uiState: CongratsUiState,
    onStartClick: (Boolean) -> Unit,
) {
    // spacedBy with CenterVertically keeps 16 dp between the four children and centres the whole
    // group vertically when it is shorter than the screen; the 24 dp padding is applied inside the
    // full size.
    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        ThemedText(
            text = stringResource(R.string.congratulations),
            style = TextStyle.heading1.copy(textAlign = TextAlign.Center),
        )
        ThemedText(
            text = stringResource(uiState.messageRes),
            style = TextStyle.body.copy(textAlign = TextAlign.Center),
        )
        // The primary button reports true and the secondary one below reports false, so both
        // choices reach the caller through the same callback.
        Button(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.play),
            onClick = { onStartClick(true) },
        )
        Button(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.congrats_not_now),
            style = ButtonStyle.SECONDARY,
            onClick = { onStartClick(false) },
        )
    }
}
