package com.cydario.onboarding.presentation.signup.password

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.cydario.R
import com.cydario.utils_ui.compose.component.Icon
import com.cydario.utils_ui.compose.theme.ColorScheme

/**
 * Lock icon shown inside the password text input.
 */
internal val LockIconContent: @Composable RowScope.() -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.ic_lock_closed),
        contentDescription = null,
        tint = ColorScheme.schemeE
    )
}
