package com.cydario.onboarding.presentation.guest

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import com.cydario.onboarding.presentation.GuestScrollableColumn

/**
 * Same scrollable shell as the puzzles box, filled with LogInColumnContent, where onPlayClick
 * drives the learn-to-play card.
 */
@Composable
internal fun BoxScope.GuestLessonsContentBox(
    onPlayClick: () -> Unit,
    onSignUpClick: () -> Unit,
    scrollListener: (Int) -> Unit,
) {
    GuestScrollableColumn(scrollListener = scrollListener) { _ ->
        LogInColumnContent(onPlayClick, onSignUpClick)
    }
}
