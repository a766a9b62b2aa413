package com.cydario.onboarding.presentation.guest

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import com.cydario.onboarding.presentation.GuestScrollableColumn

/**
 * Each call builds a new composable lambda; the scroll listener is handed straight to
 * GuestScrollableColumn.
 */
internal fun GuestContentBoxContent(
    onSignUpClick: () -> Unit,
): @Composable BoxScope.(scrollListener: (Int) -> Unit) -> Unit = { scrollListener ->
    GuestScrollableColumn(
        scrollListener = scrollListener,
        content = GuestScrollableColumnContent(onSignUpClick),
    )
}
