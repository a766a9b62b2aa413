/*
 * Opens the profile of a clicked friend through the view model's profile router.
 */
package com.cydario.profile.friend

import com.cydario.profile.FriendData

internal fun FriendListViewModel.OnFriendClickedEffect(friendData: FriendData) {
    profileRouter.openProfile(friendData)
}
