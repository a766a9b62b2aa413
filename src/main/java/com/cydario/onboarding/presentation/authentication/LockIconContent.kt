/*
 * Draws the closed-lock drawable as a row icon, tinted with the shared input icon colour so it
 * matches the other input field icons.
 */
package com.cydario.onboarding.presentation.authentication

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.cydario.R
import com.cydario.utils_ui.compose.component.Icon
import com.cydario.utils_ui.compose.theme.InputIconColor

@Composable
fun RowScope.LockIconContent() {
    Icon(painterResource(R.drawable.ic_lock_closed), null, tint = InputIconColor)
}
