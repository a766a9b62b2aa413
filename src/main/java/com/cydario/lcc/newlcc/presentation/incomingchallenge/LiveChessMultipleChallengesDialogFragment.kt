package com.cydario.lcc.newlcc.presentation.incomingchallenge

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.cydario.R
import com.cydario.lcc.newlcc.presentation.liveFragmentInjector
import com.cydario.databinding.ErrorStateBinding
import com.cydario.utils.collectLatestWhileStarted
import com.cydario.utils.dismissIfNecessary
import com.cydario.utils.showIfNecessary
import com.cydario.utils.widget.setDebounceOnClickListener
import com.cydario.utils_ui.DialogTopView
import com.cydario.utils_ui.SpacingItemDecoration
import com.google.android.material.button.MaterialButton

class LiveChessMultipleChallengesDialogFragment : DialogFragment(R.layout.dialog_multiple_challenges) {

    internal lateinit var avatarLoader: com.cydario.utils.interfaces.AvatarLoader

    internal lateinit var factory: LiveChessMultipleChallengesDialogViewModelFactory

    /**
     * The factory lambda runs on first access, which happens after the injection in onCreate.
     */
    private val viewModel by viewModels<LiveChessMultipleChallengesDialogViewModel> { factory }

    /**
     * Built on first use in onViewCreated. After that, every state update goes to this same
     * adapter.
     */
    private val adapter by lazy(LazyThreadSafetyMode.NONE) {
        MultipleChallengesAdapter(
            avatarLoader,
            onAcceptButtonClickListener = { challenge ->
                viewModel.stateStore.dispatchEvent(LiveChessMultipleChallengesDialogViewModel.Event.OnChallengeAccepted(challenge))
                dialog?.cancel()
            },
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside taps can't close the dialog. Each button dispatches an event
        // before calling cancel(), so the dialog never closes without a decision being sent.
        isCancelable = false
        // Must run before the view model is first used. The viewModels delegate only reads the
        // factory on first access, and the adapter needs avatarLoader.
        liveFragmentInjector().inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Look up the required views, remembering which one is missing
        var missingId = R.id.arc
        val arc = ViewBindings.findChildViewById<DialogTopView>(view, R.id.arc)
        if (arc != null) {
            missingId = R.id.challengesList
            val challengesList = ViewBindings.findChildViewById<RecyclerView>(view, R.id.challengesList)
            if (challengesList != null) {
                missingId = R.id.declineAll
                val declineAll = ViewBindings.findChildViewById<MaterialButton>(view, R.id.declineAll)
                if (declineAll != null) {
                    val layout = view as FrameLayout
                    val binding = ErrorStateBinding(layout, arc, challengesList, declineAll, 0)

                    (binding.declineAll as MaterialButton).setDebounceOnClickListener {
                        viewModel.stateStore.dispatchEvent(LiveChessMultipleChallengesDialogViewModel.Event.OnAllChallengesDeclined)
                        dialog?.cancel()
                    }

                    val list = binding.challengesList as RecyclerView
                    list.adapter = adapter
                    list.addItemDecoration(SpacingItemDecoration(
                        requireContext(),
                        R.dimen.space
                    ))

                    // Collects only while the view is started. A newer state cancels the handling
                    // of an older one.
                    viewModel.stateStore.state.collectLatestWhileStarted(this) { state ->
                        when (state) {
                            // Idle leaves whatever list is already shown.
                            LiveChessMultipleChallengesDialogViewModel.State.Idle -> Unit
                            is LiveChessMultipleChallengesDialogViewModel.State.Loaded -> {
                                adapter.challenges = state.challenges
                            }
                        }
                    }

                    (binding.arc as DialogTopView).setOnCloseClickListener {
                        // Closing from the top bar counts as declining every challenge.
                        viewModel.stateStore.dispatchEvent(LiveChessMultipleChallengesDialogViewModel.Event.OnAllChallengesDeclined)
                        dialog?.cancel()
                    }
                    return
                }
            }
        }
        // Reached only when a lookup returned null. missingId is updated before each lookup, so it
        // names the first view that was absent.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
    
    companion object {
        /**
         * Fragment tag shared by the show and dismiss helpers, so both act on the same instance.
         */
        const val TAG = "LiveChessMultipleChallengesDialogFragment"

        fun dismissIfNecessary(fragmentManager: FragmentManager) {
            fragmentManager.dismissIfNecessary(TAG)
        }

        fun showIfNecessary(fragmentManager: FragmentManager) {
            LiveChessMultipleChallengesDialogFragment().showIfNecessary(fragmentManager, TAG)
        }
    }
}
