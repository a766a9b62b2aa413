package com.cydario.profile.friend

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.fragment.app.viewModels
import androidx.fragment.compose.content
import androidx.lifecycle.compose.collectAsStateWithLifecycle

/**
 * A friend's profile. ProfileNavigator hands the friend over in the "friendData" argument, which
 * the view model reads from its saved state.
 */
class FriendProfileFragment : HiltFriendFragment() {

    private val viewModel: FriendProfileViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = content {
        val state by viewModel.stateFlow.collectAsStateWithLifecycle()
        FriendProfileScreen(
            state = state,
            onBackClicked = { requireActivity().onBackPressedDispatcher.onBackPressed() },
            onEvent = viewModel.rememberEventHandler(),
        )
    }
}
