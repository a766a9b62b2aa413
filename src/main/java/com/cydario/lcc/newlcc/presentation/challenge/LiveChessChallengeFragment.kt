/*
 * Shows a screen for choosing a friend to challenge and starting a game, and requires a live
 * connection. onCreate injects the dependencies before it starts the live delegate. The view
 * model, built from the injected factory, receives friend taps and Play taps as events. Its state
 * flow is collected while the view is started, and each state sets the loading indicator and the
 * error panel, then the friends grid, its selection and the visibility of the Play button.
 */
package com.cydario.lcc.newlcc.presentation.challenge

import com.cydario.utils.widget.setDebounceOnClickListener
import com.cydario.utils.collectOnViewStarted
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.cydario.R
import com.cydario.lcc.newlcc.presentation.liveFragmentInjector
import com.cydario.databinding.FragmentChessChallengeBinding
import com.cydario.lcc.newlcc.presentation.challenge.LiveChessChallengeViewModel.Event
import com.cydario.lcc.newlcc.presentation.challenge.LiveChessChallengeViewModel.Metadata
import com.cydario.lcc.newlcc.presentation.challenge.LiveChessChallengeViewModel.State
import com.cydario.lcc.newlcc.ui.LiveChessUiRegistry
import com.cydario.lcc.newlcc.ui.LiveConnectionBehaviour
import com.cydario.lcc.newlcc.ui.LiveScreenDelegate
import com.cydario.lcc.newlcc.ui.LiveScreenDelegateImpl
import com.cydario.slowchess.FriendsAdapter
import com.cydario.utils.interfaces.AvatarLoader
import com.cydario.utils.viewBinding
import com.cydario.video.presentation.setProgress
import javax.inject.Inject

class LiveChessChallengeFragment :
    Fragment(R.layout.fragment_chess_challenge),
    LiveScreenDelegate by LiveScreenDelegateImpl() {

    companion object {
        fun newInstance(): LiveChessChallengeFragment = LiveChessChallengeFragment()

        const val TAG = "LiveChessChallengeFragment"
    }

    @Inject
    internal lateinit var factory: LiveChessChallengeViewModelFactory

    /**
     * The factory is read only on first access, so the view model must not be used before onCreate
     * has run the injection.
     */
    private val viewModel: LiveChessChallengeViewModel by viewModels { factory }

    @Inject
    lateinit var liveChessUiRegistry: LiveChessUiRegistry

    @Inject
    internal lateinit var avatarLoader: AvatarLoader

    /**
     * Built on first use, after injection, so avatarLoader is already set; NONE skips
     * synchronization.
     */
    private val adapter: FriendsAdapter by lazy(LazyThreadSafetyMode.NONE) {
        FriendsAdapter(avatarLoader) { friend ->
            viewModel.dispatchEvent(Event.OnFriendClicked(friend))
        }
    }

    private val binding: FragmentChessChallengeBinding by viewBinding(FragmentChessChallengeBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before initLive and before any use of the lateinit factory, registry
        // or avatarLoader.
        liveFragmentInjector().inject(this)
        initLive(this, liveChessUiRegistry, LiveConnectionBehaviour.REQUIRES_LIVE_CONNECTION)
    }

    override fun onDestroyView() {
        // The adapter lives as long as the fragment, so it is detached here to let the
        // RecyclerView be released with the view.
        binding.friends.adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            toolbar.setTitle(R.string.fast_chess_with_c)
            toolbar.setNavigationOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
            play.setDebounceOnClickListener { viewModel.dispatchEvent(Event.PlayClicked) }

            // Pull-to-refresh does nothing here; the layout is used only to show progress, and
            // refresh is enabled only while the state is Connecting.
            refreshLayout.setOnRefreshListener { }

            // The number of grid columns comes from a resource, so it can differ by device
            // configuration.
            friends.layoutManager = GridLayoutManager(requireContext(), resources.getInteger(R.integer.contentColumns))
            friends.adapter = adapter

            viewModel.state.collectOnViewStarted(this@LiveChessChallengeFragment) { state ->
                val isLoading = state is State.Connecting
                refreshLayout.setEnableRefresh(isLoading)
                refreshLayout.setProgress(isLoading)

                // resolveError runs before render, so showPlayButton from the metadata overrides
                // the Play visibility set for the non-error case.
                resolveError(state)

                state.metadata.render(this)
            }
        }
    }

    /**
     * Pushes the friend list and the selected index into the adapter, then shows or hides the
     * no-kids message and the Play button.
     */
    private fun Metadata.render(binding: FragmentChessChallengeBinding) {
        adapter.submitFriends(displayedFriends)
        adapter.setSelectedIndex(selectedIndex)
        binding.noKidsAvailable.isVisible = showNoKidsMessage
        binding.play.isVisible = showPlayButton
    }

    private fun FragmentChessChallengeBinding.resolveError(state: State) {
        val isError = state is State.Error
        friends.isVisible = !isError
        play.isVisible = !isError
        error.root.isVisible = isError

        if (isError) {
            // The cast cannot fail here because isError came from the same type check.
            val errorState = state as State.Error
            error.title.setText(errorState.titleRes)
            error.message.setText(errorState.messageRes)
            error.icon.isVisible = errorState.iconVisible
        }
    }
}
