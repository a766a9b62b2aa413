/*
 * Builds the Me tab's column content as a ColumnScope lambda with a shouldFillMaxHeight flag;
 * GuestContentBoxContent passes it as the content of GuestScrollableColumn. The title and subtitle
 * sit between two weighted spacers, followed by a fixed secondarySpacerHeight gap and the sign-up
 * button, which is capped at LayoutDimensions.height.
 */
package com.cydario.onboarding.presentation.guest

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.cydario.R
import com.cydario.utils_ui.compose.component.TextButton
import com.cydario.utils_ui.compose.theme.AppTheme
import com.cydario.utils_ui.compose.theme.LayoutDimensions

internal fun GuestScrollableColumnContent(
    onSignUpClick: () -> Unit,
): @Composable ColumnScope.(shouldFillMaxHeight: Boolean) -> Unit = { shouldFillMaxHeight ->
    Spacer(Modifier.weight(1f))
    ShowTitleAndSubtitle(R.string.me, R.string.log_in_to_edit_avatar)
    Spacer(Modifier.weight(1f))
    Spacer(Modifier.height(AppTheme.secondarySpacerHeight))
    if (!shouldFillMaxHeight) {
        // Only when the flag is false, an extra fixed wideSize gap is added above the button; when
        // true, just the weighted spacers and secondarySpacerHeight separate them.
        Spacer(Modifier.size(LayoutDimensions.wideSize))
    }
    TextButton(
        modifier = Modifier
            .fillMaxWidth(1f)
            .heightIn(max = LayoutDimensions.height)
            .padding(horizontal = AppTheme.spacing),
        text = stringResource(R.string.sign_up),
        onClick = onSignUpClick,
    )
}
