/*
 * Builds a vertically scrolling column that fills its parent box, forwards its scroll position to
 * onScroll on every composition, and pads its top by an amount chosen from the window
 * configuration.
 */
package com.cydario.onboarding.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.cydario.utils_ui.compose.theme.headerTopPadding
import com.cydario.utils_ui.compose.theme.screenHorizontalPadding
import com.cydario.utils_ui.compose.theme.screenVerticalPadding
import com.cydario.utils_ui.compose.util.DeviceType
import com.cydario.utils_ui.compose.util.isPhoneLandscape
import com.cydario.utils_ui.compose.util.rememberWindowConfiguration

/**
 * A scrollable section inside the screen content. Reports its scroll position to [onScroll].
 */
@Composable
fun BoxScope.Section(
    modifier: Modifier = Modifier,
    verticalArrangement: Arrangement.Vertical = Arrangement.Bottom,
    onScroll: (Int) -> Unit,
    content: @Composable ColumnScope.(isPhoneLandscape: Boolean) -> Unit,
) {
    val configuration = rememberWindowConfiguration()
    val isPhoneLandscape = configuration.isPhoneLandscape()
    val scrollState = rememberScrollState()
    // Reading scrollState.value during composition makes this recompose whenever the scroll
    // changes, so onScroll gets each new pixel position.
    onScroll(scrollState.value)
    // Padding comes after verticalScroll, so it sits inside the scrolled content and scrolls away
    // with it.
    val scrollModifier = modifier
        .fillMaxSize()
        .verticalScroll(scrollState)
        .padding(horizontal = screenHorizontalPadding, vertical = screenVerticalPadding)
    // Landscape phones are checked first and end up with screenVerticalPadding twice at the top;
    // other devices get headerTopPadding, and LARGE_TABLET adds screenHorizontalPadding to that.
    val paddedModifier = when {
        isPhoneLandscape -> scrollModifier.padding(top = screenVerticalPadding)
        configuration.deviceType != DeviceType.LARGE_TABLET -> scrollModifier.padding(top = headerTopPadding)
        else -> scrollModifier.padding(top = screenHorizontalPadding + headerTopPadding)
    }
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = verticalArrangement,
        modifier = paddedModifier.align(Alignment.Center),
    ) {
        // Passes the same landscape flag used for the padding, so content need not read the
        // configuration again.
        content(isPhoneLandscape)
    }
}
