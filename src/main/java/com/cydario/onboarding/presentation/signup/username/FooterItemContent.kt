/*
 * Centers a full-width see-more button whose click runs the caller's onRetryClick, used as the
 * list footer.
 */
package com.cydario.onboarding.presentation.signup.username

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.cydario.utils_ui.compose.SeeMoreButton

@Composable
fun FooterItemContent(
    onRetryClick: () -> Unit,
) {
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center,
    ) {
        // In the fragment this callback dispatches OnRetryClicked, so pressing see-more sends a
        // retry event.
        SeeMoreButton(onShowMoreClicked = onRetryClick)
    }
}
