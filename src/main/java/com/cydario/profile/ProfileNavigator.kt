/*
 * Adds default methods to Navigator that push each profile-related screen through addFragment,
 * using the fragment's class name as its tag.
 */
package com.cydario.profile

import com.cydario.mygames.presentation.MyGamesFragment
import com.cydario.profile.friend.FriendListFragment
import com.cydario.profile.friend.FriendProfileFragment
import com.cydario.profile.user.UserProfileFragment
import com.cydario.utils.applyFragmentBundle
import com.cydario.utils.navigation.Navigator

interface ProfileNavigator : Navigator {

    fun navigateToFriendList() {
        addFragment(
            FriendListFragment(),
            "FriendListFragment",
        )
    }

    fun navigateToUserProfile() {
        addFragment(
            UserProfileFragment(),
            "UserProfileFragment",
        )
    }

    fun navigateToMyGames() {
        addFragment(
            MyGamesFragment(),
            "MyGamesFragment",
        )
    }

    fun navigateToFriendProfile(friendData: FriendData) {
        addFragment(
            FriendProfileFragment().apply {
                // Stores the FriendData in the fragment's arguments under the key "friendData",
                // written with FriendData's Parcelable implementation; the reading side must use
                // the same key.
                applyFragmentBundle {
                    putParcelable("friendData", friendData)
                }
            },
            "FriendProfileFragment",
        )
    }
}
