/*
 * Builds the rewards balance top bar. RewardsBalanceScreen reads state from a Hilt-provided
 * BalanceMenuBarViewModel and turns clicks into view-model events. RewardsBalanceView draws the
 * filled, padded bar. RewardsBalanceLayout hands four slots to RewardsBalanceMeasurePolicy, which
 * finds them by layout id.
 */
package com.cydario.rewards.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.cydario.rewards.model.RewardsBalance
import com.cydario.utils_ui.compose.systemBarsInsetPadding as insetsPadding
import com.cydario.utils_ui.compose.theme.TopBarBackground
import com.cydario.utils_ui.compose.theme.contentSpacing
import com.cydario.utils_ui.compose.theme.horizontalPadding
import com.cydario.utils_ui.compose.theme.verticalPadding

@Composable
private fun RewardsBalanceLayout(
    hasExtraButton: Boolean,
    balance: @Composable BoxScope.() -> Unit,
    content: @Composable BoxScope.() -> Unit,
    extraButton: @Composable BoxScope.() -> Unit,
    menu: @Composable BoxScope.() -> Unit,
    modifier: Modifier = Modifier,
) {
    val layoutDirection = LocalLayoutDirection.current
    val density = LocalDensity.current
    // Horizontal window insets are handled by the measure policy
    val insets = WindowInsets.systemBars
    // Both sides are read in pixels for the current density and layout direction, so the policy
    // receives plain ints.
    val insetRight = insets.getRight(density, layoutDirection)
    val insetLeft = insets.getLeft(density, layoutDirection)
    // Converts the contentSpacing dimension to whole pixels so the measure policy works only in
    // ints.
    val spacing = with(density) { contentSpacing.roundToPx() }
    // Keyed on all four inputs, so a new policy is built only when spacing, an inset or
    // hasExtraButton changes, such as when insets shift on rotation.
    val measurePolicy = remember(spacing, insetRight, insetLeft, hasExtraButton) {
        RewardsBalanceMeasurePolicy(spacing, insetRight, insetLeft, hasExtraButton)
    }
    // All four slots are always emitted, each wrapped in a Box tagged with its layout id, so the
    // policy can match children by id rather than by order. An empty extraButton slot still
    // exists, and hasExtraButton tells the policy whether it counts.
    Layout(
        content = {
            Box(modifier = Modifier.layoutId("balance"), content = { balance() })
            Box(modifier = Modifier.layoutId("content"), content = { content() })
            Box(modifier = Modifier.layoutId("extraButton"), content = { extraButton() })
            Box(modifier = Modifier.layoutId("menu"), content = { menu() })
        },
        modifier = modifier,
        measurePolicy = measurePolicy,
    )
}

@Composable
fun RewardsBalanceView(
    balance: RewardsBalance,
    onMenuClick: () -> Unit,
    onGemsClick: () -> Unit,
    expanded: Boolean,
    modifier: Modifier,
    color: Color,
    enabled: Boolean,
    leadingContent: @Composable (BoxScope.() -> Unit),
    trailingContent: @Composable (BoxScope.() -> Unit),
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(color)
            .insetsPadding()
            .padding(horizontal = horizontalPadding, vertical = verticalPadding),
    ) {
        // enabled becomes hasExtraButton. leadingContent fills the extraButton slot and
        // trailingContent fills the content slot.
        RewardsBalanceLayout(
            hasExtraButton = enabled,
            balance = {
                RewardsBalanceMenuBarContent(balance = balance, onClick = onGemsClick)(this)
            },
            content = trailingContent,
            extraButton = leadingContent,
            menu = {
                BalanceMenuBarDividerContent(showDivider = expanded, onClick = onMenuClick)(this)
            },
        )
    }
}

@Composable
internal fun RewardsBalanceScreen(
    modifier: Modifier = Modifier,
    color: Color = TopBarBackground,
    enabled: Boolean = true,
    leadingContent: @Composable (BoxScope.() -> Unit) = {},
    trailingContent: @Composable (BoxScope.() -> Unit) = {},
    viewModel: BalanceMenuBarViewModel = hiltViewModel(),
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so the
    // bar stops updating in the background.
    val state by viewModel.stateFlow.collectAsStateWithLifecycle()
    val balance = state.balance
    RewardsBalanceView(
        balance = balance,
        onMenuClick = { viewModel.dispatchEvent(BalanceMenuBarViewModel.Event.OnMenuClicked) },
        onGemsClick = { viewModel.dispatchEvent(BalanceMenuBarViewModel.Event.OnGemsClicked) },
        expanded = state.hasPending(),
        modifier,
        color,
        enabled,
        leadingContent,
        trailingContent,
    )
}
