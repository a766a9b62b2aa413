/*
 * Runs when an online friend is clicked: it asks the view model's profileRouter to open that
 * friend's profile and leaves the state untouched.
 */
package com.cydario.profile.friend

import com.cydario.profile.FriendData
import org.orbitmvi.orbit.syntax.Syntax

internal class OnlineFriendClickedAction(
    private val friendListViewModel: FriendListViewModel,
    private val friend: FriendData,
) : suspend (Syntax<FriendListViewModel.State, *>) -> Unit {
    override suspend fun invoke(syntax: Syntax<FriendListViewModel.State, *>) {
        friendListViewModel.profileRouter.navigateToFriend(friend)
    }
}
