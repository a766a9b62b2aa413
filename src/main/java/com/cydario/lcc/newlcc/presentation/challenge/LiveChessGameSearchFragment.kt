/*
 * Hosts the live game search screen: a board with player and opponent panels, and challenge,
 * search and error dialogs that follow the view model's state. Injection in onCreate supplies the
 * view model factory, the UI registry passed to initLive and the board theme source. Once the view
 * exists, each emitted state refreshes both player panels and then shows or dismisses each child
 * dialog according to the state's type. Closing a dialog is reported back to the view model as an
 * event through onDialogDismiss.
 */
package com.cydario.lcc.newlcc.presentation.challenge

import com.cydario.utils.OnDialogDismissListener
import com.cydario.utils.dismissDialogByTag
import com.cydario.utils.showDialogIfAbsent
import com.cydario.utils.withArgs
import com.cydario.utils.collectOnViewStarted
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.cydario.R
import com.cydario.chessboard.theme.ChessboardThemeSource
import com.cydario.lcc.newlcc.presentation.liveFragmentInjector
import com.cydario.databinding.FragmentSlowChessBinding
import com.cydario.lcc.newlcc.presentation.challenge.LiveChessGameSearchViewModel.Event
import com.cydario.lcc.newlcc.presentation.challenge.LiveChessGameSearchViewModel.State
import com.cydario.lcc.newlcc.ui.LiveChessUiRegistry
import com.cydario.lcc.newlcc.ui.LiveConnectionBehaviour
import com.cydario.lcc.newlcc.ui.LiveScreenDelegate
import com.cydario.lcc.newlcc.ui.LiveScreenDelegateImpl
import com.cydario.utils_ui.ErrorDialogFragment
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LiveChessGameSearchFragment :
    Fragment(R.layout.fragment_slow_chess),
    OnDialogDismissListener,
    LiveScreenDelegate by LiveScreenDelegateImpl() {

    @Inject
    internal lateinit var factory: LiveChessGameSearchViewModelFactory

    @Inject
    lateinit var liveChessUiRegistry: LiveChessUiRegistry

    @Inject
    lateinit var themeLoader: ChessboardThemeSource

    /**
     * The view model is created lazily on first access, so factory must be injected before then.
     */
    private val viewModel by viewModels<LiveChessGameSearchViewModel> { factory }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs before onViewCreated, which is where viewModel is first read and the lazy
        // delegate needs factory.
        liveFragmentInjector().inject(this)
        initLive(this, liveChessUiRegistry, LiveConnectionBehaviour.REQUIRES_LIVE_CONNECTION)
    }

    /**
     * Turns a child dialog's tag into a view model event, and tags not listed here are ignored.
     * The declined and the failed error dialogs share the ErrorDialogFragment tag, so closing
     * either one sends OnDeclinedMessageClosed.
     */
    override fun onDialogDismiss(tag: String) {
        when (tag) {
            "LiveChessGameSearchDialogFragment" -> {
                viewModel.dispatchEvent(Event.OnSearchCancelled)
            }
            "ErrorDialogFragment" -> {
                viewModel.dispatchEvent(Event.OnDeclinedMessageClosed)
            }
            "LiveChessGameChallengeDialogFragment" -> {
                viewModel.dispatchEvent(Event.OnChallengeCancelled)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = FragmentSlowChessBinding.bind(view)

        binding.chessboardView.setBoardSizeListener { width, boardSize ->
            onBoardSizeChanged(binding, width, boardSize)
        }

        // The collector runs while the view is started and handles every state in full. Each block
        // shows its dialog for the matching state type and dismisses it for any other type.
        viewModel.state.collectOnViewStarted(this) { state ->
            binding.playerView.setPlayerInfo(state.playerInfo)
            binding.opponentView.setPlayerInfo(state.opponentInfo)

            if (state is State.Waiting) {
                LiveChessGameChallengeDialogFragment.showIfNecessary(
                    fragmentManager = childFragmentManager,
                    playerInfo = state.opponentInfo.playerInfo,
                    timeControls = state.timeControls,
                )
            } else {
                LiveChessGameChallengeDialogFragment.dismissIfNecessary(childFragmentManager)
            }

            if (state is State.Searching) {
                LiveChessGameSearchDialogFragment.showIfNecessary(
                    fragmentManager = childFragmentManager,
                    timeControls = state.timeControls,
                )
            } else {
                LiveChessGameSearchDialogFragment.dismissIfNecessary(childFragmentManager)
            }

            if (state is State.Declined) {
                ErrorDialogFragment().apply { withArgs { putString("message", state.message) } }
                    .showDialogIfAbsent(childFragmentManager, "ErrorDialogFragment")
            } else {
                childFragmentManager.dismissDialogByTag("ErrorDialogFragment")
            }

            // Declined and Failed share one dialog tag, so the dismissal below skips Declined.
            // Otherwise this block would close the error dialog that the block above has just
            // shown for a Declined state.
            if (state is State.Failed) {
                ErrorDialogFragment().apply { withArgs { putString("message", state.message) } }
                    .showDialogIfAbsent(childFragmentManager, "ErrorDialogFragment")
            } else if (state !is State.Declined) {
                childFragmentManager.dismissDialogByTag("ErrorDialogFragment")
            }
        }
    }

    // Loads the equipped board theme once the board has a size, off the main thread, then applies it
    // on the main thread.
    private fun onBoardSizeChanged(binding: FragmentSlowChessBinding, width: Int, boardSize: Int) {
        // The coroutine is tied to the view lifecycle, so the load is cancelled when the view is
        // destroyed. A board size of zero is skipped.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            if (boardSize != 0) {
                // first() takes only the current theme, so a later theme change is applied only
                // when the board reports a size again.
                val theme = themeLoader.boardStyle.first()
                withContext(Dispatchers.Main) {
                    binding.chessboardView.theme = theme
                }
            }
        }
    }

    companion object {
        const val TAG = "LiveChessGameSearchFragment"

        fun newInstance(): LiveChessGameSearchFragment {
            return LiveChessGameSearchFragment()
        }
    }
}
