/*
 * Hosts the learn-to-play screen in a ComposeView and connects it to LearnToPlayViewModel.
 * onCreate sends OnCreate with Onboarding or Lessons mode, read from the IS_ONBOARDING argument.
 * The composable collects the view model's state and routes every UI event back through sendEvent,
 * and system back presses become OnBackPressed events.
 */
package com.cydario.lessons.presentation.learntoplay

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.cydario.chessboard.compose.BoardStateHolder
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
internal class LearnToPlayFragment : LearnToPlayBaseFragment() {

    @Inject
    lateinit var chessboardSetup: BoardStateHolder

    private val viewModelDelegate: LearnToPlayViewModel by viewModels()

    /**
     * Enabled from construction, so while registered it consumes every back press and leaves the
     * decision to the view model.
     */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            getViewModel().sendEvent(LearnToPlayViewModel.Event.OnBackPressed)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModelDelegate.sendEvent(
            LearnToPlayViewModel.Event.OnCreate(
                mode = if (requireArguments().getBoolean("IS_ONBOARDING")) {
                    LearnToPlayViewModel.ScreenMode.Onboarding
                } else {
                    LearnToPlayViewModel.ScreenMode.Lessons
                }
            )
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                LearnToPlayScreen()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed and
        // registered again when a new view is created.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)
    }

    @Composable
    private fun LearnToPlayScreen() {
        // Collection pauses while the lifecycle is below STARTED, the default minimum state, so no
        // recomposition runs while the screen is hidden.
        val state = viewModelDelegate.state.collectAsStateWithLifecycle().value
        LearnToPlayScreen(state, chessboardSetup) { event -> dispatchAction(event) }
    }

    private fun dispatchAction(event: LearnToPlayViewModel.Event) {
        viewModelDelegate.sendEvent(event)
    }

    private fun getViewModel() = viewModelDelegate
}
