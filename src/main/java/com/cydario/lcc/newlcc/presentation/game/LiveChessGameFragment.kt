/*
 * Fragment that shows the live chess game screen in Compose and registers itself as a live screen
 * that needs the live connection. It ties the view model to the fragment's resumed state, resuming
 * it in onResume and suspending it in onPause.
 */
package com.cydario.lcc.newlcc.presentation.game

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.fragment.compose.content
import com.cydario.avatar.presentation.AvatarAnimationControllerImpl
import com.cydario.chessboard.compose.BoardStateHolder
import com.cydario.lcc.newlcc.ui.LiveChessUiRegistry
import com.cydario.lcc.newlcc.ui.LiveConnectionBehaviour
import com.cydario.lcc.newlcc.ui.LiveScreenDelegate
import com.cydario.lcc.newlcc.ui.LiveScreenDelegateImpl
import javax.inject.Inject

/**
 * Live screen behaviour comes from a LiveScreenDelegateImpl created for each fragment instance.
 */
class LiveChessGameFragment : BaseGameFragment(), LiveScreenDelegate by LiveScreenDelegateImpl() {

    companion object {
        fun newInstance(): LiveChessGameFragment = LiveChessGameFragment()
    }

    @Inject
    lateinit var chessboardSetup: BoardStateHolder

    @Inject
    lateinit var avatarAnimationController: AvatarAnimationControllerImpl

    /** The live screens' registry: a started game screen keeps the live client connected. */
    @Inject
    lateinit var liveChessUiRegistry: LiveChessUiRegistry

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initLive(this, liveChessUiRegistry, LiveConnectionBehaviour.REQUIRES_LIVE_CONNECTION)
    }

    /**
     * Scoped to this fragment and created lazily on first access, so the same view model is kept
     * across configuration changes.
     */
    private val viewModel by viewModels<LiveChessGameViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = content {
        LiveChessGameScreen(
            viewModel = viewModel,
            avatarAnimationController = avatarAnimationController,
            chessboardSetup = chessboardSetup,
        )
    }

    override fun onResume() {
        super.onResume()
        viewModel.resume()
    }

    override fun onPause() {
        super.onPause()
        // Paired with resume() in onResume, so each pause of the fragment is matched by a suspend
        // call on the view model.
        viewModel.suspend()
    }
}
