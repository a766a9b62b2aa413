/*
 * Fragment that hosts the Compose world-solve screen, passing it the view model and the injected
 * dependencies, and forwards each resume to the view model as an OnResume event.
 */
package com.cydario.puzzles.presentation.worldmap.solve

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.fragment.compose.content
import com.cydario.avatar.presentation.AvatarAnimationControllerImpl
import com.cydario.chessboard.model.PlayerStatus
import com.cydario.chessboard.theme.ChessboardThemeSource
import com.cydario.model.engine.AudioController
import com.cydario.utils.interfaces.SoundPlayer
import com.cydario.utils.navigation.AnalyticsNavigator
import com.cydario.utils.navigation.Navigator
import javax.inject.Inject

class WorldSolveFragment : HiltBaseFragment() {

    @Inject
    lateinit var soundPlayer: SoundPlayer

    @Inject
    lateinit var soundController: AudioController

    @Inject
    lateinit var chessboardThemeLoader: ChessboardThemeSource

    @Inject
    lateinit var chessboardStorage: PlayerStatus

    @Inject
    lateinit var router: Navigator

    @Inject
    lateinit var flowRouter: AnalyticsNavigator

    @Inject
    lateinit var avatarAnimationController: AvatarAnimationControllerImpl

    /**
     * Created lazily by the fragment viewModels delegate, so it is scoped to this fragment and
     * survives configuration changes.
     */
    private val viewModelDelegate: PuzzleWorldSolveViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = content {
        // The last three arguments are positional callbacks: back through router, the PUZZLES_HOME
        // analytics event through NavigationCallback kind 0, and back through flowRouter.
        WorldSolveScreen(
            viewModelDelegate,
            chessboardThemeLoader,
            soundPlayer,
            soundController,
            chessboardStorage,
            avatarAnimationController,
            router::popBackStack,
            NavigationCallback(0, this@WorldSolveFragment),
            { flowRouter.popBackStack() },
        )
    }

    override fun onResume() {
        super.onResume()
        // Dispatched after super.onResume, so it fires on every return to the foreground, not only
        // on first creation.
        viewModelDelegate.dispatchEvent(PuzzleWorldSolveViewModel.Event.OnResume)
    }
}
