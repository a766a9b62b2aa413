/*
 * Hosts the puzzle world map as Compose content inside a Hilt fragment. It collects the view
 * model's state flow into Compose state, renders it with WorldMapContent, and routes user events
 * back through the view model's event handler. Descendant composables get map bytes through
 * LocalLandmarkRivLoader. The fragment sends OnResume on each resume, and while its view is
 * started it turns side effects into dialogs shown or dismissed by tag, or into navigation to the
 * solve screen.
 */
package com.cydario.puzzles.presentation.worldmap

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.State
import androidx.fragment.app.viewModels
import androidx.fragment.compose.content
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.cydario.avatar.model.AvatarManager
import com.cydario.avatar.presentation.AvatarAnimationControllerImpl
import com.cydario.puzzles.presentation.worldmap.solve.WorldSolveFragment
import com.cydario.utils.navigation.Navigator
import com.cydario.utils.showDialogIfAbsent
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class WorldMapFragment : HiltWorldMapFragmentBase() {

    /**
     * Hilt fills these fields in onAttach, before onCreateView runs, so reading them earlier
     * throws UninitializedPropertyAccessException.
     */
    @Inject
    internal lateinit var avatarManager: AvatarManager

    @Inject
    lateinit var avatarAnimationController: AvatarAnimationControllerImpl

    @Inject
    lateinit var router: Navigator

    /**
     * The viewModels delegate scopes the view model to this fragment, so it outlives configuration
     * changes.
     */
    private val viewModel by viewModels<PuzzleWorldMapViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = content {
        // Collection pauses while the lifecycle is below STARTED, so the map does not update in
        // the background.
        val state = viewModel.stateFlow.collectAsStateWithLifecycle()
        // Providing downloadMapBytes as a function reference lets nested composables load landmark
        // data without a reference to the view model.
        CompositionLocalProvider(LocalLandmarkRivLoader provides viewModel::downloadMapBytes) {
            AvatarContent(state)
        }
    }

    /**
     * Takes the State holder rather than its value, so state.value is read inside this
     * composable's scope.
     */
    @Composable
    private fun AvatarContent(state: State<PuzzleWorldMapViewModel.State>) {
        WorldMapContent(
            state = state.value,
            avatarManager = avatarManager,
            avatarController = avatarAnimationController,
            onEvent = viewModel.rememberEventHandler(),
        )
    }

    override fun onResume() {
        super.onResume()
        // This is dispatched on every resume, not only the first one.
        viewModel.dispatchEvent(PuzzleWorldMapViewModel.Event.OnResume)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Effects are collected in the view lifecycle scope. repeatOnLifecycle restarts collection
        // on each STARTED and cancels it when stopped, so dialog transactions only run while the
        // view is started.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.sideEffectFlow.collect { effect ->
                    when (effect) {
                        PuzzleWorldMapViewModel.ViewEffect.ShowWorldsDialog -> {
                            WorldsDialogFragment().showDialogIfAbsent(
                                fragmentManager = childFragmentManager,
                                tag = "WorldsDialogFragment",
                            )
                        }

                        // The lookup uses the same tag the dialog was shown with. The safe cast
                        // makes this a no-op when no matching dialog is attached.
                        PuzzleWorldMapViewModel.ViewEffect.DismissWorldsDialog -> {
                            (childFragmentManager.findFragmentByTag("WorldsDialogFragment") as? WorldsDialogFragment)
                                ?.dismiss()
                        }

                        PuzzleWorldMapViewModel.ViewEffect.ShowClouds -> {
                            // The tag check keeps a repeated ShowClouds from stacking a second
                            // cloud dialog.
                            if (childFragmentManager.findFragmentByTag("CloudTransitionDialogFragment") == null) {
                                CloudTransitionDialogFragment().show(
                                    childFragmentManager, "CloudTransitionDialogFragment",
                                )
                            }
                        }

                        // Like the worlds dialog, this is a no-op when no cloud dialog is
                        // attached.
                        PuzzleWorldMapViewModel.ViewEffect.HideClouds -> {
                            (childFragmentManager.findFragmentByTag("CloudTransitionDialogFragment") as? CloudTransitionDialogFragment)
                                ?.dismiss()
                        }

                        is PuzzleWorldMapViewModel.ViewEffect.NavigateToSolve -> {
                            // The solve screen is added through the router under its own tag, and
                            // its inputs travel only as Bundle arguments with plain string keys.
                            router.addFragment(
                                WorldSolveFragment().apply {
                                    arguments = Bundle().apply {
                                        putString(
                                            "arg_path_code",
                                            effect.pathCode,
                                        )
                                        putString(
                                            "arg_world_code",
                                            effect.worldCode,
                                        )
                                        // The three progress integers are written only when the
                                        // effect carries progress, so the Bundle lacks those keys
                                        // when it is null.
                                        effect.progress?.let { progress ->
                                            putInt(
                                                "arg_level_number",
                                                progress.levelNumber,
                                            )
                                            putInt(
                                                "arg_puzzle_count",
                                                progress.puzzleCount,
                                            )
                                            putInt(
                                                "arg_completed_puzzles",
                                                progress.completedPuzzles,
                                            )
                                        }
                                    }
                                },
                                "PuzzleWorldSolveFragment",
                            )
                        }
                    }
                }
            }
        }
    }
}
