/*
 * Builds the guest learn tab. GuestLessonsSection puts the lessons header icon into
 * OnboardingScaffold, which hands a scroll listener to its content. GuestLessonsContentBox passes
 * that listener on to GuestScrollableColumn, around the log-in column with its play and sign-up
 * buttons.
 */
package com.cydario.onboarding.presentation.guest

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import com.cydario.R
import com.cydario.onboarding.presentation.GuestScrollableColumn
import com.cydario.onboarding.presentation.OnboardingScaffold

@Composable
internal fun BoxScope.GuestLessonsContentBox(
    onPlayClick: () -> Unit,
    onSignUpClick: () -> Unit,
    scrollListener: (Int) -> Unit,
) {
    // The column's own lambda argument is ignored, so only the listener and the two click
    // callbacks reach the content.
    GuestScrollableColumn(scrollListener = scrollListener) { _ ->
        LogInColumnContent(onPlayClick, onSignUpClick)
    }
}

/** Guest learn tab: the lessons header image over [GuestLessonsContentBox]. */
@Composable
internal fun GuestLessonsSection(
    navigateToLearnToPlay: () -> Unit,
    navigateToLessonsHome: () -> Unit,
) {
    OnboardingScaffold(iconRes = R.drawable.ic_guest_lessons) { scrollListener ->
        GuestLessonsContentBox(navigateToLearnToPlay, navigateToLessonsHome, scrollListener)
    }
}
