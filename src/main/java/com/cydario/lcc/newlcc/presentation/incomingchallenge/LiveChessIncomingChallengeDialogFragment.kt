/*
 * Shows an incoming live-chess challenge in a dialog that cannot be cancelled from outside and
 * renders the view model's state only once it is Loaded. The fragment injects itself in onCreate
 * so that the lazily built view model can use the injected factory when it is first read in
 * onViewCreated. The accept, decline and close controls each send an event to the view model's
 * state store and then cancel the dialog. Companion helpers show and dismiss the dialog under one
 * shared TAG, so callers never hold a reference to the fragment.
 */
package com.cydario.lcc.newlcc.presentation.incomingchallenge

import com.cydario.utils.dismissDialogByTag
import com.cydario.utils.showDialogIfAbsent
import com.cydario.utils.widget.setDebounceOnClickListener
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import com.cydario.R
import com.cydario.lcc.newlcc.presentation.liveFragmentInjector
import com.cydario.databinding.IncomingChallengeDialogBinding
import com.cydario.utils.collectOnViewStarted
import com.cydario.utils.interfaces.AvatarLoader
import javax.inject.Inject

class LiveChessIncomingChallengeDialogFragment : DialogFragment(R.layout.dialog_incoming_challenge) {

    @Inject
    internal lateinit var factory: LiveChessIncomingChallengeDialogViewModelFactory
    /**
     * This is created lazily on first access, so the factory must already be injected by then, or
     * the lateinit read throws.
     */
    private val viewModel by viewModels<LiveChessIncomingChallengeDialogViewModel> { factory }

    @Inject
    internal lateinit var avatarLoader: AvatarLoader

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside taps cannot dismiss the dialog, so every close goes through a
        // handler below that first dispatches an event.
        isCancelable = false
        // This must run before onViewCreated touches viewModel, because the viewModels delegate
        // reads the injected factory.
        liveFragmentInjector().inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = IncomingChallengeDialogBinding.bind(view)

        // Only a Loaded state is drawn, and any other state leaves the views as they were.
        viewModel.stateStore.state.collectOnViewStarted(this) {
            if (it != LiveChessIncomingChallengeDialogViewModel.State.Idle &&
                it is LiveChessIncomingChallengeDialogViewModel.State.Loaded
            ) {
                binding.render(it)
            }
        }

        // Closing from the header counts as declining all challenges, the same as the decline
        // button.
        binding.header.setOnCloseClickListener {
            viewModel.stateStore.dispatch(LiveChessIncomingChallengeDialogViewModel.Event.OnAllChallengesDeclined)
            dialog?.cancel()
        }

        binding.decline.setDebounceOnClickListener {
            viewModel.stateStore.dispatch(LiveChessIncomingChallengeDialogViewModel.Event.OnAllChallengesDeclined)
            dialog?.cancel()
        }

        binding.accept.setDebounceOnClickListener {
            // The event is dispatched before cancelling, so the view model receives the choice
            // even though the dialog closes at once.
            viewModel.stateStore.dispatch(LiveChessIncomingChallengeDialogViewModel.Event.OnChallengeAccepted)
            dialog?.cancel()
        }
    }

    private fun IncomingChallengeDialogBinding.render(state: LiveChessIncomingChallengeDialogViewModel.State.Loaded) {
        header.setTitle(state.title)

        val playerInfo = state.playerInfo

        name.text = playerInfo.username
        // The rating is formatted into a string resource, and the row is hidden when ratingVisible
        // is false.
        rating.text = getString(R.string.rating_with_arg, playerInfo.rating)
        rating.isVisible = playerInfo.ratingVisible

        timeControls.text = state.timeControls

        avatarLoader.load(
            avatar,
            playerInfo.avatar,
            R.dimen.playAvatar,
        )
    }

    companion object {
        /**
         * The show and dismiss helpers both use this tag to find the dialog in the
         * FragmentManager.
         */
        const val TAG = "LiveChessIncomingChallengeDialogFragment"

        fun showIfNecessary(fragmentManager: FragmentManager) {
            LiveChessIncomingChallengeDialogFragment().showDialogIfAbsent(fragmentManager, TAG)
        }

        fun dismissIfNecessary(fragmentManager: FragmentManager) {
            fragmentManager.dismissDialogByTag(TAG)
        }
    }
}
