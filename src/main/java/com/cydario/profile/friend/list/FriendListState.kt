package com.cydario.profile.friend.list

import com.cydario.profile.FriendData
import com.cydario.utils_ui.StringResource

/** A friend in the list, with the spinner of a request that runs for them. */
data class FriendListItem(val friend: FriendData, val isLoading: Boolean)

/** The friends shown and the message about the last request, if any. */
data class FriendListState(val items: List<FriendListItem>, val message: StringResource?)
