package com.cydario.profile

import android.os.Bundle
import com.cydario.mygames.presentation.MyGamesFragment
import com.cydario.profile.friend.FriendListFragment
import com.cydario.profile.friend.FriendProfileFragment
import com.cydario.profile.user.UserProfileFragment
import com.cydario.utils.applyFragmentBundle
import com.cydario.utils.navigation.Navigator

interface ProfileNavigator : Navigator {

    fun navigateToFriendList() {
        // Each navigation adds a new fragment instance under a fixed tag.
        addFragment(
            fragment = FriendListFragment(),
            tag = "FriendListFragment",
        )
    }

    fun navigateToUserProfile() {
        addFragment(
            fragment = UserProfileFragment(),
            tag = "UserProfileFragment",
        )
    }

    fun navigateToMyGames() {
        addFragment(
            fragment = MyGamesFragment(),
            tag = "MyGamesFragment",
        )
    }

    fun navigateToFriendProfile(friendData: FriendData) {
        addFragment(
            fragment = FriendProfileFragment().apply {
                applyFragmentBundle {
                    Bundle().apply {
                        // The profile screen receives the friend only through this bundle entry,
                        // so the key and FriendData's parcel layout must match whatever reads it.
                        putParcelable("friendData", friendData)
                    }
                }
            },
            tag = "FriendProfileFragment",
        )
    }
}
