/*
 * Acts as a function object that fills a LazyRow with one FriendCard per friend. Clicking a card
 * passes that friend to onFriendClick.
 */
package com.cydario.profile.friend.composables

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import com.cydario.profile.FriendData

/** Lazy row content that shows one card per friend. */
class FriendsRowContent(
    private val friends: List<FriendData>,
    private val onFriendClick: (FriendData) -> Unit,
    private val onFriendAction: (FriendData) -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(lazyRow: LazyListScope) {
        // Without a key, items are tracked by index, so reordering the list reuses item state by
        // position.
        lazyRow.items(friends) { friend ->
            FriendCard(
                friendData = friend,
                onClick = { onFriendClick(friend) }
            )
        }
    }
}
