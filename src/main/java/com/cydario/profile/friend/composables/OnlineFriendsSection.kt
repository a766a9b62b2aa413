/*
 * Renders the online-friends section: a titled column on the surface background above a
 * horizontally scrolling row of friend cards. The row's content is a FriendsRowContent object held
 * in remember, keyed on the list and both callbacks. The same content instance is reused until one
 * of them changes. If the caller passes new lambdas on every recomposition, a new instance is
 * built each time.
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
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import com.cydario.R
import com.cydario.profile.FriendData
import com.cydario.utils_ui.compose.component.ThemedText
import com.cydario.utils_ui.compose.theme.itemSpacing
import com.cydario.utils_ui.compose.theme.sectionHorizontalPadding
import com.cydario.utils_ui.compose.theme.sectionTitle
import com.cydario.utils_ui.compose.theme.sectionVerticalPadding
import com.cydario.utils_ui.compose.theme.surfaceBackground
import com.cydario.utils_ui.compose.theme.textPrimary

@Composable
fun OnlineFriendsSection(
    onlineFriends: List<FriendData>,
    modifier: Modifier = Modifier,
    onFriendClick: (FriendData) -> Unit,
    onFriendAction: (FriendData) -> Unit
) {
    // background comes before padding, so the vertical padding area is also filled with the
    // surface color.
    Column(
        modifier = modifier
            .background(Color.surfaceBackground)
            .padding(vertical = sectionVerticalPadding)
            .fillMaxWidth()
    ) {
        ThemedText(
            text = stringResource(R.string.online_friends),
            modifier = Modifier.padding(start = sectionHorizontalPadding),
            color = Color.textPrimary,
            style = TextStyle.sectionTitle
        )

        Spacer(modifier = Modifier.height(itemSpacing))

        // contentPadding lines the first and last cards up with the title's start inset while
        // letting cards scroll out to the edge. spacedBy puts itemSpacing only between cards, not
        // at the ends.
        LazyRow(
            contentPadding = PaddingValues(horizontal = sectionHorizontalPadding),
            horizontalArrangement = Arrangement.spacedBy(itemSpacing),
            content = remember(onlineFriends, onFriendClick, onFriendAction) {
                FriendsRowContent(onlineFriends, onFriendClick, onFriendAction)
            }
        )
    }
}
