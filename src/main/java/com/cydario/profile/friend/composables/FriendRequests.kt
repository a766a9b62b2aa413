/*
 * Lays out a titled section on the secondary background with a horizontally scrolling row of
 * friend request cards. Each card's click, accept and decline lambdas capture its own request and
 * forward it to onFriendClick, onFriendAction and onFriendRemove, so the caller decides what each
 * action does.
 */
package com.cydario.profile.friend.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import com.cydario.R
import com.cydario.profile.friend.FriendListViewModel.FriendRequest
import com.cydario.utils_ui.compose.component.ThemedText
import com.cydario.utils_ui.compose.theme.backgroundSecondary
import com.cydario.utils_ui.compose.theme.primaryText
import com.cydario.utils_ui.compose.theme.screenHorizontalPadding
import com.cydario.utils_ui.compose.theme.sectionTitle
import com.cydario.utils_ui.compose.theme.sectionVerticalPadding
import com.cydario.utils_ui.compose.theme.smallSpacing

@Composable
fun FriendRequests(
    requests: List<FriendRequest>,
    modifier: Modifier,
    onFriendClick: (FriendRequest) -> Unit,
    onFriendAction: (FriendRequest) -> Unit,
    onFriendRemove: (FriendRequest) -> Unit,
) {
    // The caller's modifier comes first, so its placement applies outside the section's own
    // background and padding.
    Column(
        modifier = modifier
            .background(Color.backgroundSecondary)
            .padding(vertical = sectionVerticalPadding)
            .fillMaxWidth(),
    ) {
        ThemedText(
            text = stringResource(id = R.string.friend_requests),
            modifier = Modifier.padding(start = screenHorizontalPadding),
            style = TextStyle.sectionTitle,
            color = Color.primaryText,
        )

        Spacer(modifier = Modifier.height(smallSpacing))

        // Content padding, rather than modifier padding, lets cards scroll to the screen edges
        // while the first card still lines up with the title's start padding.
        LazyRow(
            contentPadding = PaddingValues(horizontal = screenHorizontalPadding),
            horizontalArrangement = Arrangement.spacedBy(smallSpacing),
        ) {
            // With an empty request list the row shows no cards, but the title and spacer above it
            // still show.
            items(requests) { request ->
                FriendRequestCard(
                    request = request,
                    onClick = { onFriendClick(request) },
                    onAccept = { onFriendAction(request) },
                    onDecline = { onFriendRemove(request) },
                )
            }
        }
    }
}
