/*
 * Draws a cross in place of the check used by CheckButtonContent: kind 0 centres a 24 dp cross
 * tinted checkedColor in the caller's box scope, and any other kind draws a gray search icon that
 * ignores the scope. FriendRequestCard uses CloseButtonContent(0) for its decline button.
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
import com.cydario.utils_ui.compose.theme.checkedColor

/**
 * Button contents; [kind] 0 draws the cross icon of a button, any other value the search icon of a pill.
 */
class CloseButtonContent(private val kind: Int) {
    @Composable
    operator fun invoke(scope: Any) {
        when (kind) {
            // Throws ClassCastException if scope is not a BoxScope, since align needs that
            // receiver.
            0 -> with(scope as BoxScope) {
                AppIcon(
                    painter = painterResource(R.drawable.ic_mark_bold_cross),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.Center)
                        .size(24.dp),
                    tint = Color.checkedColor,
                )
            }
            else -> {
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
