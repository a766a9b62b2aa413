/*
 * Wraps the guest puzzles content in GuestScrollableColumn, passing the scroll listener through
 * and handing the play and sign-up callbacks to GuestPuzzlesScrollableContent.
 */
package com.cydario.onboarding.presentation.guest

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import com.cydario.onboarding.presentation.GuestScrollableColumn

@Composable
internal fun BoxScope.GuestPuzzlesContentBox(
    onPlayClick: () -> Unit,
    onSignUpClick: () -> Unit,
    scrollListener: (Int) -> Unit,
) {
    GuestScrollableColumn(scrollListener = scrollListener) { _ ->
        GuestPuzzlesScrollableContent(onPlayClick, onSignUpClick)
    }
}
