/*
 * Builds the bottom-anchored purchase area of the upgrade screen: a full-width primary button
 * whose label switches between two string resources, an optional secondary restore button, and a
 * centered caption. Every value arrives as a parameter and both clicks go straight back through
 * the callbacks. The composable keeps no state, so the caller decides the label, whether the
 * primary button is enabled and whether the restore button exists.
 */
package com.cydario.upgrade.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.cydario.R
import com.cydario.utils_ui.compose.component.Button
import com.cydario.utils_ui.compose.component.ButtonStyle
import com.cydario.utils_ui.compose.component.ThemedText as Text
import com.cydario.utils_ui.compose.theme.AppTypography
import com.cydario.utils_ui.compose.theme.LayoutDimensions

@Composable
internal fun UpgradeContent(
    modifier: Modifier = Modifier,
    isTrialEnabled: Boolean,
    subscriptionButtonsEnabled: Boolean,
    restoreButtonText: String?,
    onUpgradeClicked: () -> Unit,
    onRestorePurchaseClicked: () -> Unit,
) {
    // Bottom-center alignment pins the column to the bottom whenever the caller's modifier gives
    // the box more height than the column needs.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.BottomCenter,
    ) {
        // widthIn comes before fillMaxWidth, so the column fills narrow screens but stops at
        // maxContentWidth on wide ones, where the box centers it.
        Column(
            modifier = Modifier
                .padding(
                    horizontal = LayoutDimensions.horizontalPadding,
                    vertical = LayoutDimensions.verticalContainerPadding,
                )
                .widthIn(max = LayoutDimensions.maxContentWidth)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(LayoutDimensions.itemSpacing),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Only this button receives subscriptionButtonsEnabled. The restore button gets no
            // enabled argument, so that flag does not reach it.
            Button(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(
                    id = if (isTrialEnabled) {
                        R.string.start_free_trial
                    } else {
                        R.string.upgrade_to_gold
                    },
                ),
                enabled = subscriptionButtonsEnabled,
                onClick = onUpgradeClicked,
            )

            // A null text drops the restore button completely rather than disabling it. A non-null
            // value is shown as given, not looked up as a resource.
            if (restoreButtonText != null) {
                Button(
                    modifier = Modifier.fillMaxWidth(),
                    text = restoreButtonText,
                    style = ButtonStyle.SECONDARY,
                    onClick = onRestorePurchaseClicked,
                )
            }

            Text(
                text = stringResource(R.string.subscription_renews_until_canceled_on_google_play),
                modifier = Modifier.fillMaxWidth(),
                style = AppTypography.caption.copy(textAlign = TextAlign.Center),
            )
        }
    }
}
