/*
 * Hosts the games screen in a fragment whose view is Compose content running ScreenContent. That
 * composable collects view model state and passes it, together with the injected theme source, to
 * MyGamesScreen; user actions go back to the view model through its event handler. Each time the
 * fragment starts, it asks the view model to load games and challenges.
 */
package com.cydario.mygames.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import androidx.fragment.compose.content
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.cydario.chessboard.theme.ChessboardThemeSource
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class MyGamesFragment : BaseHiltFragment() {

    /**
     * Hilt fills this field when the fragment attaches, and reading it before then throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var chessboardThemeLoader: ChessboardThemeSource

    private val viewModel by viewModels<MyGamesViewModel>()

    @Composable
    fun ScreenContent() {
        // Collection pauses while the lifecycle is below STARTED, so the screen gets no state
        // updates while the fragment is stopped.
        val state = viewModel.stateFlow.collectAsStateWithLifecycle()
        MyGamesScreen(
            state = state.value,
            chessboardThemeLoader = chessboardThemeLoader,
            onBack = { requireActivity().onBackPressedDispatcher.onBackPressed() },
            onAction = viewModel.rememberEventHandler(),
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = content {
        ScreenContent()
    }

    override fun onStart() {
        super.onStart()
        // Because this runs on every start, the data reloads each time the fragment returns to the
        // started state, not only on first creation.
        viewModel.dispatchEvent(MyGamesViewModel.MyGamesEvent.LoadGamesAndChallenges)
    }
}
