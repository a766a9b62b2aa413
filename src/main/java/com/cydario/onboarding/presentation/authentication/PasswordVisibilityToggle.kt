/*
 * Builds the trailing row content for a password field: an eye icon that flips the shared
 * passwordVisible state when tapped.
 */
package com.cydario.onboarding.presentation.authentication

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.cydario.R
import com.cydario.utils_ui.compose.component.Icon

/**
 * Because passwordVisible is read inside the lambda, toggling it recomposes this content with the
 * other drawable.
 */
internal fun passwordVisibilityToggle(
    password: String,
    passwordVisible: MutableState<Boolean>,
): @Composable RowScope.() -> Unit = {
    val resId = when (passwordVisible.value) {
        // The icon follows the current state: visible text shows ic_eye_closed, and hidden text
        // shows ic_eye_on.
        true -> R.drawable.ic_eye_closed
        false -> R.drawable.ic_eye_on
    }

    // The toggle is only shown once something has been typed.
    if (password.length > 0) {
        Icon(
            painterResource(resId),
            stringResource(R.string.password),
            onClick = { passwordVisible.value = !passwordVisible.value },
        )
    }
}
