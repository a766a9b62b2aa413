/*
 * Acts as a reusable function object that fills a LazyRow. Invoking it on a LazyListScope adds one
 * FriendCard per friend, and a click on a card passes that friend to onFriendClick.
 */
package com.cydario.profile.friend.composables

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import com.cydario.profile.FriendData

/** Lazy row content that shows one card per friend, with extra friend callbacks. */
class FriendsRowActionsContent(
    private val friends: List<FriendData>,
    private val onFriendClick: (FriendData) -> Unit,
    private val onFriendAction: (FriendData) -> Unit,
    private val onFriendRemove: (FriendData) -> Unit
) : (LazyListScope) -> Unit {

    override fun invoke(lazyRow: LazyListScope) {
        // No key is given, so items are identified by their position in the list.
        lazyRow.items(friends) { friend ->
            FriendCard(
                friendData = friend,
                onClick = { onFriendClick(friend) }
            )
        }
    }

}
