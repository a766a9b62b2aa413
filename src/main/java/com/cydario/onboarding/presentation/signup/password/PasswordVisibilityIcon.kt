/*
 * Builds a trailing-icon slot for a text field row whose picture and click both go through the
 * caller's passwordVisible state, so each tap flips that shared flag and the caller's field
 * recomposes with the new visibility; with empty text the slot draws nothing.
 */
package com.cydario.onboarding.presentation.signup.password

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.cydario.R
import com.cydario.utils_ui.compose.component.Icon

/**
 * Icon that toggles the password visibility; shown only once some text was entered.
 */
internal fun PasswordVisibilityIcon(
    text: String,
    passwordVisible: MutableState<Boolean>
): @Composable RowScope.() -> Unit = {
    val image = if (passwordVisible.value) R.drawable.ic_eye_closed else R.drawable.ic_eye_on
    if (text.isNotEmpty()) {
        // Tapping while passwordVisible is false sets it to true, and the icon switches to
        // ic_eye_closed.
        Icon(
            painter = painterResource(id = image),
            contentDescription = stringResource(id = R.string.password),
            onClick = remember { { passwordVisible.value = !passwordVisible.value } }
        )
    }
}
