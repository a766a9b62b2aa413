/*
 * Shows a centred column with a no-connection icon, an optional retry message and an optional
 * retry button, spaced by defaultSpacing and centred vertically. The enabled flag only chooses
 * between two sets of theme colours, and the button receives onClick either way.
 */
package com.cydario.utils_ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.cydario.R
import com.cydario.utils_ui.compose.component.Icon
import com.cydario.utils_ui.compose.component.ButtonLabel
import com.cydario.utils_ui.compose.component.ThemedText as Text
import com.cydario.utils_ui.compose.theme.bodyBold
import com.cydario.utils_ui.compose.theme.borderColor
import com.cydario.utils_ui.compose.theme.defaultSpacing
import com.cydario.utils_ui.compose.theme.offColor
import com.cydario.utils_ui.compose.theme.toneA
import com.cydario.utils_ui.compose.theme.toneB
import com.cydario.utils_ui.compose.theme.toneD
import com.cydario.utils_ui.compose.theme.toneE

@Composable
fun NetworkError(
    modifier: Modifier,
    retryMessage: String = stringResource(R.string.network_error_please_try_again),
    enabled: Boolean = true,
    onClick: (() -> Unit)?,
) {
    // Icon, message and button colours are set together, so each state uses one matching set:
    // toneB, offColor and toneA when enabled, and toneE, borderColor and toneD otherwise.
    val textColor: Color
    val iconColor: Color
    val buttonTextColor: Color
    if (enabled) {
        textColor = Color.toneB
        iconColor = Color.offColor
        buttonTextColor = Color.toneA
    } else {
        textColor = Color.toneE
        iconColor = Color.borderColor
        buttonTextColor = Color.toneD
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(defaultSpacing, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The icon is fixed at 96dp and is described for accessibility by the network error title
        // string.
        Icon(
            painter = painterResource(R.drawable.ic_no_connection),
            size = 96.dp,
            contentDescription = stringResource(R.string.network_error_title),
            tint = iconColor,
        )
        // An empty retryMessage drops the text entirely rather than leaving an empty slot between
        // the icon and the button.
        if (retryMessage.isNotEmpty()) {
            Text(
                text = retryMessage,
                color = textColor,
                style = TextStyle.bodyBold.copy(textAlign = TextAlign.Center),
            )
        }
        // A null onClick hides the retry button, so the view can show the error without offering a
        // retry.
        if (onClick != null) {
            ButtonLabel(text = stringResource(R.string.retry), textColor = buttonTextColor, onClick = onClick)
        }
    }
}
