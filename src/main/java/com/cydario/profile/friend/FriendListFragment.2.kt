package com.cydario.profile.friend

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.cydario.profile.FriendData
import com.cydario.profile.friend.composables.ChallengePopup
import com.cydario.utils.ValueListener
import com.cydario.utils.applyFragmentManagerBundle
import com.cydario.utils.dismissDialogByTag
import com.cydario.utils.showDialogIfAbsent
import com.cydario.utils_ui.ErrorDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import org.orbitmvi.orbit.compose.collectSideEffect

/**
 * UI for the list of friends.
 */
@AndroidEntryPoint
internal class FriendListFragment : HiltFriendFragment(), ValueListener {

    /**
     * viewModels() scopes the view model to this fragment, so its state outlives configuration
     * changes.
     */
    private val viewModel: FriendListViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The whole screen is drawn by Compose inside this single view.
        return ComposeView(requireContext()).apply {
            setContent {
                FriendListScreen()
            }
        }
    }

    @Composable
    private fun FriendListScreen() {
        // Collection pauses while the lifecycle is below STARTED, so no state is gathered off
        // screen.
        val state by viewModel.state.collectAsStateWithLifecycle()

        // Side effects are collected but not acted on here.
        viewModel.collectSideEffect { }

        val error = state.error?.resolveComposable()
        // Keyed on the resolved message, so this reruns only when it changes. A message shows the
        // dialog and null dismisses it, so the dialog follows state.
        LaunchedEffect(error) {
            if (error != null) {
                val errorDialog = ErrorDialogFragment()
                errorDialog.applyFragmentManagerBundle { putString(ErrorDialogFragment.BUNDLE_ERROR_MESSAGE, error) }
                // showDialogIfAbsent stops a second copy on reruns. The tag must match the one in
                // dismissDialogByTag and onValue.
                errorDialog.showDialogIfAbsent(parentFragmentManager = childFragmentManager, tag = "ErrorDialogFragment")
            } else {
                childFragmentManager.dismissDialogByTag(tag = "ErrorDialogFragment")
            }
        }

        ChallengePopup(
            state = state,
            onChallengeDismissed = { viewModel.dispatchEvent(FriendListViewModel.Event.ChallengePopupDismissed) },
        )

        FriendListContent(
            state = state,
            onFriendProfileClicked = ::onFriendProfileClicked,
            onFriendRemoveClicked = ::onFriendRemoveClicked,
            onAddFriendClicked = ::onAddFriendClicked,
            onFriendRequestAccepted = ::onFriendRequestAccepted,
            onSearchQueryChanged = ::onSearchQueryChanged,
            onFriendChallenged = ::onFriendChallenged,
            onRefreshRequested = ::onRefreshRequested,
            onFriendRequestDeclined = ::onFriendRequestDeclined,
            onLoadMoreRequested = ::onLoadMoreRequested,
        )
    }

    private fun onFriendProfileClicked(friendData: FriendData) {
        viewModel.dispatchEvent(
            FriendListViewModel.Event.ChallengeOnlineFriendClicked(friendData.playerInfo),
        )
    }

    private fun onFriendRemoveClicked(friendData: FriendData) {
        viewModel.dispatchEvent(FriendListViewModel.Event.OnlineFriendClicked(friendData))
    }

    private fun onAddFriendClicked() {
        viewModel.dispatchEvent(FriendListViewModel.Event.Refresh)
    }

    private fun onFriendRequestAccepted(request: com.cydario.profile.friend.FriendListViewModel.FriendRequest) {
        viewModel.dispatchEvent(FriendListViewModel.Event.AcceptRequest(request))
    }

    private fun onSearchQueryChanged(query: String) {
        viewModel.dispatchEvent(FriendListViewModel.Event.SearchTermChanged(query))
    }

    private fun onFriendChallenged(friendData: FriendData) {
        viewModel.dispatchEvent(FriendListViewModel.Event.FriendClicked(friendData))
    }

    private fun onRefreshRequested() {
        viewModel.dispatchEvent(FriendListViewModel.Event.ClickOutside)
    }

    private fun onFriendRequestDeclined(request: com.cydario.profile.friend.FriendListViewModel.FriendRequest) {
        viewModel.dispatchEvent(FriendListViewModel.Event.RejectRequest(request))
    }

    private fun onLoadMoreRequested() {
        viewModel.dispatchEvent(FriendListViewModel.Event.ChallengePopupDismissed)
    }

    /**
     * Dialogs report back with their tag. The error tag clears the error in state, and that null
     * error then dismisses the dialog. Other tags are ignored.
     */
    override fun onValue(tag: String) {
        when (tag) {
            "ErrorDialogFragment" -> viewModel.dispatchEvent(
                FriendListViewModel.Event.ErrorDismissed,
            )
        }
    }
}
