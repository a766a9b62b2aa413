/*
 * Renders the area under an item according to its PurchaseState and reports that area's measured
 * height to the caller. PurchaseStateContent picks a buy button, one of three "cannot purchase"
 * messages, or nothing when the item is owned. The outer layout modifier writes each measured
 * height into remembered state. A LaunchedEffect keyed on that state then forwards the value to
 * onHeightChanged after composition, not from inside the measure pass.
 */
package com.cydario.avatar.presentation.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.layout
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.cydario.R
import com.cydario.avatar.model.PurchaseState
import com.cydario.utils_ui.compose.component.ThemedText
import com.cydario.utils_ui.compose.theme.bodyBold
import com.cydario.utils_ui.compose.theme.bodyMedium
import com.cydario.utils_ui.compose.theme.cornerRadius
import com.cydario.utils_ui.compose.theme.highlightBackground
import com.cydario.utils_ui.compose.theme.highlightTextColor
import com.cydario.utils_ui.compose.theme.screenPadding
import com.cydario.utils_ui.compose.theme.toneH

/**
 * The same requiredStars value picks the plural form and fills the format argument. So with 3 the
 * "3 stars" wording is built from the plural resource.
 */
@Composable
private fun StarsRequiredMessage(requiredStars: Int, modifier: Modifier) {
    Box(
        modifier = modifier.padding(screenPadding),
    ) {
        StyledText(
            pluralStringResource(
                id = R.plurals.reach_number_stars_to_unlock_e,
                count = requiredStars,
                requiredStars,
            ),
        )
    }
}

/**
 * The background is applied before the padding, so the padding sits inside the rounded highlight
 * rather than around it.
 */
@Composable
private fun GoldRequiredMessage(modifier: Modifier) {
    ThemedText(
        text = stringResource(R.string.become_gold_to_unlock_this_e),
        modifier = modifier
            .background(highlightBackground, RoundedCornerShape(cornerRadius))
            .padding(screenPadding),
        style = bodyMedium.copy(textAlign = TextAlign.Center),
        color = highlightTextColor,
    )
}

@Composable
private fun GemsRequiredMessage(modifier: Modifier) {
    Box(
        modifier = modifier.padding(screenPadding),
    ) {
        StyledText(stringResource(R.string.you_need_more_gems_to_buy_e))
    }
}

/**
 * Stacks the "buy" label above the purchase-state view, centered horizontally and spaced by
 * screenPadding.
 */
@Composable
private fun BuyButton(
    purchaseState: PurchaseState.CanPurchase,
    modifier: Modifier,
    onClick: () -> Unit,
) {
    Column(
        modifier = modifier.padding(screenPadding),
        verticalArrangement = Arrangement.spacedBy(screenPadding),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        StyledText(stringResource(R.string.buy))
        showPurchaseState(
            purchaseState,
            modifier = Modifier.fillMaxWidth(),
            onClick = onClick,
        )
    }
}

/**
 * Shared bold, centered, toneH style for the stars and gems messages and the buy label.
 */
@Composable
private fun StyledText(text: String, modifier: Modifier = Modifier) = ThemedText(
    text = text,
    modifier = modifier,
    style = bodyBold.copy(textAlign = TextAlign.Center),
    color = Color.toneH,
)

@Composable
fun PurchaseStateContent(
    purchaseState: PurchaseState,
    modifier: Modifier,
    onHeightChanged: (Int) -> Unit,
    onItemButonClicked: () -> Unit,
) {
    // Starts at 0, so the caller's first callback receives 0 before any real measurement arrives.
    val height = remember { mutableIntStateOf(0) }
    // Reports every new measured height to the caller
    LaunchedEffect(height.intValue) {
        onHeightChanged(height.intValue)
    }
    // Remembered so the layout block keeps calling one stable function across recompositions.
    val updateHeight: (Int) -> Unit = remember { { measuredHeight -> height.intValue = measuredHeight } }
    Box(
        modifier = modifier
            .fillMaxWidth()
            .layout { measurable, constraints ->
                val placeable = measurable.measure(constraints)
                // Runs on every measure pass. Repeated measurements of the same height leave the
                // effect key unchanged.
                updateHeight(placeable.height)
                layout(placeable.width, placeable.height) {
                    placeable.place(0, 0)
                }
            },
    ) {
        // Relaxes the minimum height to 0, so the content is measured at its own height rather
        // than stretched to a height the parent enforces.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .applyPurchaseOverlay(purchaseState)
                .layout { measurable, constraints ->
                    val placeable = measurable.measure(constraints.copy(minHeight = 0))
                    layout(placeable.width, placeable.height) {
                        placeable.place(0, 0)
                    }
                },
            contentAlignment = Alignment.BottomCenter,
        ) {
            val contentModifier = Modifier.fillMaxWidth()
            // Owned draws nothing here, so the inner box holds only whatever applyPurchaseOverlay
            // contributes.
            when (purchaseState) {
                is PurchaseState.Owned -> {}

                is PurchaseState.CanPurchase -> {
                    BuyButton(purchaseState, contentModifier, onItemButonClicked)
                }

                // Matched by value rather than by type check, unlike the other branches.
                PurchaseState.CannotPurchase.GoldRequired -> {
                    GoldRequiredMessage(modifier = contentModifier)
                }

                is PurchaseState.CannotPurchase.NotEnoughStars -> {
                    StarsRequiredMessage(
                        requiredStars = purchaseState.requiredStars,
                        modifier = contentModifier,
                    )
                }

                is PurchaseState.CannotPurchase.NotEnoughGems -> {
                    GemsRequiredMessage(modifier = contentModifier)
                }
            }.let {}
        }
    }
}
