/*
 * Draws a full-width bottom bar that holds one primary button, for a single continue action. The
 * bar paints an elevated background, then centres a button stretched across the bar.
 */
package com.cydario.onboarding.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.cydario.R
import com.cydario.utils_ui.compose.component.PrimaryButton
import com.cydario.utils_ui.compose.theme.buttonMinHeight
import com.cydario.utils_ui.compose.theme.elevatedBackgroundColor
import com.cydario.utils_ui.compose.theme.extraLargeSpacing
import com.cydario.utils_ui.compose.theme.largeSpacing
import com.cydario.utils_ui.compose.contentPadding as withNavigationBarPadding

/**
 * The text parameter defaults to the "next" string resource, which is resolved during composition.
 * The text and onClick values go to PrimaryButton unchanged, including null.
 */
@Composable
fun ContinueButton(
    text: String? = stringResource(R.string.next),
    enabled: Boolean,
    onClick: (() -> Unit)?,
) {
    // The background comes before the paddings, so its colour also covers the navigation-bar inset
    // and the spacing. The bottom spacing is larger than the top spacing.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(elevatedBackgroundColor)
            .withNavigationBarPadding()
            .padding(horizontal = largeSpacing)
            .padding(top = largeSpacing, bottom = extraLargeSpacing),
        contentAlignment = Alignment.Center,
    ) {
        PrimaryButton(
            modifier = Modifier
                .defaultMinSize(minHeight = buttonMinHeight)
                .fillMaxWidth(),
            text = text,
            enabled = enabled,
            onClick = onClick,
        )
    }
}
