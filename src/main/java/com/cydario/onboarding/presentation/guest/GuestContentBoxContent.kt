/*
 * Builds the guest Me tab. GuestMeSection gives OnboardingScaffold the Me icon, a horizontal image
 * offset in whole pixels, and a box-content lambda. GuestContentBoxContent builds that lambda,
 * which forwards the scaffold's scroll listener to GuestScrollableColumn along with the Me column
 * from GuestScrollableColumnContent.
 */
package com.cydario.onboarding.presentation.guest

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import com.cydario.R
import com.cydario.onboarding.presentation.GuestScrollableColumn
import com.cydario.onboarding.presentation.OnboardingScaffold
import com.cydario.utils_ui.compose.theme.AppTheme

/**
 * Returns a lambda instead of drawing, so the scaffold decides when to call it inside its BoxScope
 * and which scroll listener to pass.
 */
internal fun GuestContentBoxContent(
    onSignUpClick: () -> Unit,
): @Composable BoxScope.(scrollListener: (Int) -> Unit) -> Unit = { scrollListener ->
    GuestScrollableColumn(
        scrollListener = scrollListener,
        content = GuestScrollableColumnContent(onSignUpClick),
    )
}

/** Guest Me tab: the Me header image, moved in by the large padding, over [GuestContentBoxContent]. */
@Composable
internal fun GuestMeSection(onSignUpClick: () -> Unit) {
    // The offset is converted through LocalDensity because the scaffold takes pixels; for example,
    // a 24.dp padding at density 2 becomes 48.
    OnboardingScaffold(
        iconRes = R.drawable.ic_guest_me,
        imageOffsetX = with(LocalDensity.current) { AppTheme.largePadding.roundToPx() },
        content = GuestContentBoxContent(onSignUpClick),
    )
}
