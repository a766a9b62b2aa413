package com.cydario.onboarding.presentation.signup.email

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import b0.b1_2
import com.cydario.R
import com.cydario.utils_ui.compose.component.Icon
import com.cydario.utils_ui.compose.component.ThemedText
import com.cydario.utils_ui.compose.theme.heading3
import com.cydario.utils_ui.compose.theme.inputIconTint

// Leading icon of the email text input.
internal val emailInputIcon: @Composable b1_2.() -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_message_envelope),
        contentDescription = null,
        tint = inputIconTint,
    )
}

// Centered single-line toolbar title.
internal val friendsToolbarTitle: @Composable b1_2.() -> Unit = {
    ThemedText(
        text = stringResource(R.string.friends),
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = heading3.copy(textAlign = TextAlign.Center),
    )
}
