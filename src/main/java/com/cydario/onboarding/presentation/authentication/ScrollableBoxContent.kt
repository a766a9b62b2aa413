/*
 * Wraps Position for the login state in a horizontally padded Section, passing the listener to
 * Position and the scroll listener to the Section.
 */
package com.cydario.onboarding.presentation.authentication

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.cydario.onboarding.presentation.Section
import com.cydario.utils_ui.compose.theme.defaultPadding

@Composable
internal fun ScrollableBoxContent(
    state: LoginViewModel.State,
    listener: (Any?) -> Unit,
    scrollListener: (Any?) -> Unit,
) {
    Section(
        modifier = Modifier.padding(horizontal = defaultPadding),
        verticalArrangement = b0.e_2.b(),
        scrollListener = scrollListener,
    ) {
        Position(state = state, listener = listener)
    }
}
