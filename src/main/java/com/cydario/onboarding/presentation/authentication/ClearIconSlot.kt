/*
 * Shows a clear icon only while the input has non-whitespace text, so "  " shows nothing; tapping
 * it sends an empty string to the listener to reset the input.
 */
package com.cydario.onboarding.presentation.authentication

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.cydario.R
import com.cydario.utils_ui.compose.component.Icon

@Composable
internal fun ClearIconSlot(inputContent: String, listener: (String) -> Unit) {
    if (inputContent.isNotBlank()) {
        Icon(
            painter = painterResource(R.drawable.ic_mark_bold_cross),
            contentDescription = stringResource(id = R.string.remove),
            onClick = { listener("") },
        )
    }
}
