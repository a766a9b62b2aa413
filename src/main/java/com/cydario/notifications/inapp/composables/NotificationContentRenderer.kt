/*
 * Draws one of four screens, chosen by an integer tag, from a single untyped content value.
 */
package com.cydario.notifications.inapp.composables

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.cydario.notifications.inapp.InAppNotification
import com.cydario.profile.friend.FriendStatsFragment
import com.cydario.profile.friend.FriendStatsScreen
import com.cydario.profile.friend.FriendStatsViewModel
import com.cydario.utils_ui.compose.ActionContent
import com.cydario.video.presentation.browse.BrowseFragment

/* synthetic */ class NotificationContentRenderer(
    private val contentType: Int,
    private val content: Any?,
) {

    /**
     * Picks contentType 2 and stores onClick as content; flags is not read.
     */
    constructor(onClick: () -> Unit, flags: Int) : this(2, onClick)

    @Suppress("UNCHECKED_CAST")
    @Composable
    fun Content() {
        // 0 draws a notification card, 1 the friend stats screen, 2 an action button, and any
        // other value the browse screen. Content must match its type or the cast throws
        // ClassCastException.
        when (contentType) {
            // Content must be a Message2; any other InAppNotification fails the second cast.
            0 -> NotificationCardComposable.RenderNotification(
                (content as InAppNotification) as InAppNotification.Message2
            )
            1 -> {
                val fragment = content as FriendStatsFragment
                // The view model comes from Hilt, and its state is collected only while the
                // lifecycle is active.
                val viewModel = hiltViewModel<FriendStatsViewModel>()
                val state by viewModel.state.collectAsStateWithLifecycle()
                FriendStatsScreen(
                    state = state,
                    onBackClick = { fragment.dismiss() },
                    onEvent = viewModel.rememberEventHandler(),
                )
            }
            // The stored lambda becomes the button's click handler.
            2 -> ActionContent(onClick = content as () -> Unit)
            else -> (content as BrowseFragment).BrowseScreen()
        }
    }
}
