/*
 * Draws one of two icons chosen by kind: 0 centres a 24 dp check mark in the caller's box scope,
 * and any other value draws a gray search icon sized Spacing.large that ignores the scope.
 * FriendRequestCard uses CheckButtonContent(0) for its accept button.
 */
package com.cydario.profile.friend.composables

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.cydario.R
import com.cydario.utils_ui.compose.component.Icon as AppIcon
import com.cydario.utils_ui.compose.theme.Spacing

/**
 * Button contents; [kind] 0 draws the check icon of a button, any other value the search icon of a pill.
 */
class CheckButtonContent(private val kind: Int) {
    @Composable
    operator fun invoke(scope: Any) {
        when (kind) {
            // The cast throws ClassCastException if scope is not a BoxScope. The cast is needed
            // because align exists only inside BoxScope.
            0 -> with(scope as BoxScope) {
                AppIcon(
                    painter = painterResource(R.drawable.ic_mark_bold_check),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.Center)
                        .size(24.dp),
                )
            }
            else -> {
                // No scope is read here, so any argument works.
                AppIcon(
                    painter = painterResource(R.drawable.ic_tool_search),
                    contentDescription = "Search",
                    size = Spacing.large,
                    tint = Color.Gray,
                )
            }
        }
    }
}
