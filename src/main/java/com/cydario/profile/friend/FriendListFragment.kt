/*
 * Hosts the friend list in a Compose view. It observes the view model's state and side effects,
 * shows or dismisses an error dialog as the resolved error changes, and turns each UI callback
 * into a FriendListViewModel event. State flows one way from viewModel.stateFlow into
 * FriendListContent and ChallengePopup, and input flows back only through dispatchEvent. As a
 * ValueListener, it reports the error dialog's close as ErrorDismissed.
 */
package com.cydario.profile.friend

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.fragment.app.viewModels
import androidx.fragment.compose.content
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.cydario.profile.FriendData
import com.cydario.utils.chess.PlayerInfo
import com.cydario.profile.friend.composables.ChallengePopup
import com.cydario.utils.ValueListener
import com.cydario.utils.applyFragmentManagerBundle
import com.cydario.utils.dismissDialogByTag
import com.cydario.utils.showDialogIfAbsent
import com.cydario.utils_ui.ErrorDialogFragment
import org.orbitmvi.orbit.compose.collectSideEffect

/**
 * UI for the list of friends.
 */
class FriendListFragment : HiltFriendFragment(), ValueListener {

    /**
     * Scoped to this fragment by viewModels(), so the view model and its state outlive view
     * recreation but not the fragment.
     */
    private val viewModel: FriendListViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return content {
            // The side-effect collector keeps a reference to this fragment so it can reach
            // whichever view is current.
            FriendListScreen(onSideEffect = FragmentStateCollector(this@FriendListFragment))
        }
    }

    @Composable
    private fun FriendListScreen(onSideEffect: suspend (FriendListViewModel.SideEffect) -> Unit) {
        // collectAsStateWithLifecycle stops collecting below STARTED and picks up the latest state
        // on return.
        val state by viewModel.stateFlow.collectAsStateWithLifecycle()

        viewModel.collectSideEffect(sideEffect = onSideEffect)

        // The resolved message is a String, and the effect below is keyed on it, so it reruns only
        // when the text changes.
        val error = state.error?.resolveComposable()
        LaunchedEffect(error) {
            // A non-null message shows the dialog under the ErrorDialogFragment tag through
            // showDialogIfAbsent; null dismisses the dialog with that tag.
            if (error != null) {
                val errorDialog = ErrorDialogFragment()
                errorDialog.applyFragmentManagerBundle { putString("message", error) }
                errorDialog.showDialogIfAbsent(fragmentManager = childFragmentManager, tag = "ErrorDialogFragment")
            } else {
                childFragmentManager.dismissDialogByTag(tag = "ErrorDialogFragment")
            }
        }

        ChallengePopup(
            state = state,
            onDismiss = { viewModel.dispatchEvent(FriendListViewModel.Event.ChallengePopupDismissed) },
        )

        // Each callback maps to one event: onRefresh dispatches Refresh, onAddClicked dispatches
        // ClickOutside, onSearchClicked dispatches FriendClicked, and both onChallengeSent and
        // onChallengeRemove dispatch ChallengeOnlineFriendClicked.
        FriendListComposables.FriendListContent(
            state = state,
            paginate = { requireActivity().onBackPressedDispatcher.onBackPressed() },
            onSearchClicked = ::onFriendChallenged,
            onRejectClicked = ::onFriendRequestDeclined,
            onAcceptClicked = ::onFriendRequestAccepted,
            onFilterUpdate = ::onSearchQueryChanged,
            onRefresh = ::onAddFriendClicked,
            onAddClicked = ::onRefreshRequested,
            onChallengeSent = ::onChallengeOnlineFriend,
            onChallengeRemove = ::onChallengeOnlineFriend,
        )
    }

    private fun onChallengeOnlineFriend(playerInfo: PlayerInfo) {
        viewModel.dispatchEvent(FriendListViewModel.Event.ChallengeOnlineFriendClicked(playerInfo))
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

    /**
     * Only the ErrorDialogFragment tag is handled, by dispatching ErrorDismissed; other tags are
     * ignored.
     */
    override fun onValue(tag: String) {
        when (tag) {
            "ErrorDialogFragment" -> viewModel.dispatchEvent(
                FriendListViewModel.Event.ErrorDismissed,
            )
        }
    }
}
