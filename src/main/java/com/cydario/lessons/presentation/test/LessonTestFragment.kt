/*
 * Runs a lesson test screen. User input goes to LessonsTestViewModel as events: board moves,
 * button taps, the toolbar audio item, back presses and dialog results. The view model's state is
 * collected in two places. In Compose it draws the chessboard with hinted squares. On view start
 * it updates the views, the toolbar menu, sound playback and three tagged dialogs. onCreate must
 * set initialLesson before anything reads currentLesson. Dialog results come back through onValue
 * and onMessage, matched by tag, and the sound player is released whenever audio stops, the
 * fragment stops or the view is destroyed.
 */
package com.cydario.lessons.presentation.test

import android.content.res.ColorStateList
import android.content.res.Configuration
import android.os.Bundle
import android.text.Html
import android.view.MenuItem
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.core.os.BundleCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.dorvolio.chessboard.File
import com.dorvolio.chessboard.Rank
import com.dorvolio.chessboard.Square
import com.dorvolio.chessboard.SquareRegistry
import com.dorvolio.chessboard.v2.ChessBoardState
import com.cydario.R
import com.cydario.api.lesson.LessonDetailsItem
import com.cydario.backend.image_load.ImageUrlResolver
import com.cydario.chessboard.compose.Board
import com.cydario.chessboard.compose.BoardStateHolder
import com.cydario.chessboard.compose.rememberChessboardController
import com.cydario.lessons.databinding.FragmentLessonsTestBinding
import com.cydario.lessons.presentation.test.complete.ArgsBundleInitializer
import com.cydario.lessons.presentation.test.complete.LessonCompleteFragment
import com.cydario.model.engine.AudioController
import com.cydario.utils.MessageListener
import com.cydario.utils.ValueListener
import com.cydario.utils.applyFragmentBundle
import com.cydario.utils.applyFragmentManagerBundle
import com.cydario.utils.collectOnViewStarted
import com.cydario.utils.dismissDialogByTag
import com.cydario.utils.setStartDrawableRes
import com.cydario.utils.showDialogIfAbsent
import com.cydario.utils.sound.RemoteSoundPlayer
import com.cydario.utils.viewBinding
import com.cydario.utils.widget.setDebounceOnClickListener
import com.cydario.utils_ui.TwoButtonBottomSheetDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Implements MessageListener and ValueListener so that the dialogs shown in childFragmentManager
 * can report results; each callback routes by the dialog's tag.
 */
@AndroidEntryPoint
class LessonTestFragment : LessonsTestFragmentBase(), MessageListener, ValueListener {

    /**
     * Read for the mute flag in onCreate and on audio menu clicks, and asked to raise the volume
     * when the IncreaseVolume effect arrives.
     */
    @Inject
    lateinit var soundController: AudioController
    @Inject
    lateinit var chessboardSetup: BoardStateHolder
    /**
     * Turns the audio URL from state into the URL handed to remoteSoundPlayer.
     */
    @Inject
    lateinit var urlFixer: ImageUrlResolver

    /**
     * Plays lesson audio; released in onStop, in onDestroyView and on every update whose audio
     * state is not Playing.
     */
    @Inject
    lateinit var remoteSoundPlayer: RemoteSoundPlayer

    private val viewModel: LessonsTestViewModel by viewModels()
    /**
     * Valid only while the view exists; it is used from collectors that run while the view is
     * started, and from the window insets listener.
     */
    private val binding: FragmentLessonsTestBinding by viewBinding(FragmentLessonsTestBinding::bind)

    /**
     * URL of the sound last started. It is cleared every time the player is released, so a later
     * Playing state with the same URL starts playback again.
     */
    private var lastSoundUrl: String = ""

    /**
     * Enabled from creation and registered per view lifecycle, so system back goes to the view
     * model as an event instead of popping the fragment.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            viewModel.send(LessonsTestViewModel.Event.OnBackPressed)
        }
    }

    /**
     * Receives the board state after a move; renderChessboard remembers a reference to it.
     */
    private fun onBoardMove(it: ChessBoardState) {
        viewModel.send(LessonsTestViewModel.Event.OnBoardSettled(it))
    }

    private fun onRetryClick(view: View) {
        viewModel.send(LessonsTestViewModel.Event.OnRetryClick)
    }

    private fun onGoBackClick(view: View) {
        viewModel.send(LessonsTestViewModel.Event.OnLessonBackClick)
    }

    private fun onHintClick(view: View) {
        viewModel.send(LessonsTestViewModel.Event.OnHintClick)
    }

    /**
     * Passed as the callback argument of playSound; it reports OnAudioFinished to the view model.
     */
    private fun onHintDismissed() {
        viewModel.send(LessonsTestViewModel.Event.OnAudioFinished)
    }

    /**
     * Padding is set to absolute values, so repeated inset dispatches do not add up. In portrait,
     * only the toolbar top and the root bottom take insets. In landscape, all root padding is
     * replaced; with a left inset of 40 and a padding dimen of 16, the left padding becomes 56.
     * Other orientations leave padding as it is. Returning CONSUMED stops the insets from reaching
     * child views.
     */
    private fun applyWindowInsets(v: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        // Inset type mask
        val insets = windowInsets.getInsets(647)
        when (resources.configuration.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> {
                binding.toolbar.setPadding(
                    binding.toolbar.paddingLeft,
                    insets.top,
                    binding.toolbar.paddingRight,
                    binding.toolbar.paddingBottom,
                )
                binding.root.setPadding(
                    binding.root.paddingLeft,
                    binding.root.paddingTop,
                    binding.root.paddingRight,
                    insets.bottom,
                )
            }
            Configuration.ORIENTATION_LANDSCAPE -> {
                val horizontalSpacing = resources.getDimensionPixelSize(R.dimen.padding)
                val verticalSpacing = resources.getDimensionPixelSize(R.dimen.spaceSmall)
                binding.root.setPadding(
                    insets.left + horizontalSpacing,
                    insets.top + verticalSpacing,
                    insets.right + horizontalSpacing,
                    insets.bottom + verticalSpacing,
                )
            }
        }
        return WindowInsetsCompat.CONSUMED
    }

    /**
     * Calls the same callback as system back, so toolbar navigation and the back gesture take one
     * path.
     */
    private fun handleBackPress() {
        backPressedCallback.handleOnBackPressed()
    }

    /**
     * Sends the mute flag as read at click time. It returns true only for the audio item, so other
     * items stay unhandled.
     */
    private fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.audio -> {
                val isMuted = soundController.isMuted()
                viewModel.send(LessonsTestViewModel.Event.OnAudioClick(isMuted))
                return true
            }

            else -> return false
        }
    }

    private fun onContinueClick(view: View) {
        viewModel.send(LessonsTestViewModel.Event.OnContinueClick)
    }

    @Composable
    private fun renderChessboard() {
        // Recomposes on each state emission while the lifecycle is at least started; in Idle
        // nothing is drawn.
        val state by viewModel.state.collectAsStateWithLifecycle()
        if (state is LessonsTestViewModel.State.Idle) return

        val metadata = state.metadata
        val position = metadata.state
        val side = metadata.side
        val hintedSquares = metadata.hintedSquares

        // Squares marked '2' or '3' in the "/"-separated rank mask
        val redArrowSquares: Set<Square> = remember(hintedSquares) {
            // Each "/"-separated segment is one rank, top rank first, and each character is one
            // file, with no digit run-lengths. In "00000000/00300000", the '3' at index 2 of
            // segment 1 marks File.values()[2] on Rank.topBottomValues[1]. Characters past index 7
            // and segments past the eighth are skipped.
            buildSet {
                // An empty hintedSquares splits into one empty segment, which yields an empty set.
                hintedSquares
                    .split("/")
                    .forEachIndexed { rankIndex, rank ->
                        for (charIdx in rank.indices) {
                            when (rank[charIdx]) {
                                '2', '3' -> {
                                    val square = if (charIdx in 0..7 && rankIndex in 0..7) {
                                        SquareRegistry.getSquare(File.values()[charIdx], Rank.topBottomValues[rankIndex])
                                    } else {
                                        null
                                    }
                                    if (square != null) {
                                        add(square)
                                    }
                                }
                                else -> {}
                            }
                        }
                    }
            }
        }
        // Keyed on the fragment, so the controller gets the same function instance across
        // recompositions instead of a new bound reference each time.
        val sideToMove = remember(this) { ::onBoardMove }

        // Built from the position, side and hinted squares in the current metadata.
        val controller = rememberChessboardController(
            newState = position,
            onStateChanged = sideToMove,
            side = side,
            hintedSquares = redArrowSquares,
        )
        // Moves are accepted only while metadata.chessboardEnabled is true.
        Board(
            controller = controller,
            setup = chessboardSetup,
            isInteractive = metadata.chessboardEnabled,
        )
    }

    /**
     * Shows the hint button only for UserMove with a hint state other than Unavailable.
     * DeductionConfirmation shows the score-warning dialog and Displayed shows the hint text; any
     * other state dismisses each dialog by tag. This keeps the dialogs in step with state, also
     * after recreation. It ends by rendering the metadata with updateUi.
     */
    private fun bindHintButton(
        binding: FragmentLessonsTestBinding,
        state: LessonsTestViewModel.State.TopicState,
    ) {
        val hintButton = binding.hintButton
        val userMove = state as? LessonsTestViewModel.State.TopicState.UserMove
        val showHint = userMove != null && userMove.hintState !is LessonsTestViewModel.HintState.Unavailable
        hintButton.visibility = if (showHint) View.VISIBLE else View.GONE
        if (userMove != null && userMove.hintState is LessonsTestViewModel.HintState.DeductionConfirmation) {
            val title = getString(R.string.lesson_hint_score_reduction_warning)
            val dialog = TwoButtonBottomSheetDialogFragment()
            dialog.applyFragmentBundle { putString("message", title) }
            // Showing by tag only when absent keeps repeated emissions of the same state from
            // stacking duplicate dialogs.
            dialog.showDialogIfAbsent(childFragmentManager, TWO_BUTTON_DIALOG_TAG)
        } else {
            childFragmentManager.dismissDialogByTag(TWO_BUTTON_DIALOG_TAG)
        }
        if (userMove != null && userMove.hintState is LessonsTestViewModel.HintState.Displayed) {
            val hintText = (userMove.hintState as LessonsTestViewModel.HintState.Displayed).hint.hint
            val dialog = HintBottomSheetDialogFragment()
            dialog.applyFragmentBundle { putString("message", hintText) }
            dialog.showDialogIfAbsent(childFragmentManager, HINT_DIALOG_TAG)
        } else {
            childFragmentManager.dismissDialogByTag(HINT_DIALOG_TAG)
        }

        updateUi(binding, state.metadata)
    }

    /**
     * Falls back to initialLesson while the state is Idle, so it throws if read before onCreate
     * has set that field.
     */
    private val currentLesson: LessonDetailsItem
        get() {
            val state = viewModel.state.value
            val fallback = initialLesson
            return if (state is LessonsTestViewModel.State.Idle) {
                fallback
            } else {
                state.metadata.lessonDetails
            }
        }

    /**
     * Renders everything in the metadata except the board. That covers progress, comment,
     * description, button visibility and the toolbar menu, and it starts or releases sound.
     */
    private fun updateUi(binding: FragmentLessonsTestBinding, metadata: LessonsTestViewModel.ScreenMetadata) {
        binding.lessonProgress.setProgress(metadata.lessonProgress)

        binding.comment.run {
            text = metadata.comment.resolve(requireContext())
            setStartDrawableRes(metadata.commentIconRes)
        }

        binding.description.run {
            // The resolved description is parsed as HTML, with paragraphs separated by single line
            // breaks.
            text = Html.fromHtml(
                metadata.description.resolve(requireContext()),
                Html.FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH,
            )
        }

        // INVISIBLE keeps the continue button's space in the layout, while the other buttons use
        // GONE and collapse.
        binding.continueButton.visibility = if (metadata.continueButtonVisible) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }

        binding.progressButton.visibility = if (metadata.loadingButtonVisible) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.retryButton.visibility = if (metadata.retryButtonVisible) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.goBackButton.visibility = if (metadata.goBackButtonVisible) {
            View.VISIBLE
        } else {
            View.GONE
        }
        val audioState = metadata.audioState

        val toolbar = binding.toolbar
        // Each update clears the menu and inflates it again, so the items reflect only the latest
        // audio state. Unavailable inflates toolbar_end_padding_menu instead of the audio menu.
        when (audioState) {
            LessonsTestViewModel.AudioState.Unavailable -> {
                toolbar.menu.clear()
                toolbar.inflateMenu(R.menu.toolbar_end_padding_menu)
            }

            is LessonsTestViewModel.AudioState.Playing -> {
                toolbar.menu.clear()
                toolbar.inflateMenu(R.menu.lessons_toolbar_audio_menu)
            }

            is LessonsTestViewModel.AudioState.Stopped -> {
                toolbar.menu.clear()
                toolbar.inflateMenu(R.menu.lessons_toolbar_audio_menu)
                val audioMenuItem = toolbar.menu.findItem(R.id.audio)
                // Only Stopped tints the audio icon. Playing inflates fresh items, so the tint
                // does not carry over.
                audioMenuItem.iconTintList = ColorStateList.valueOf(toolbar.context.getColor(R.color.semiWhite))
            }
        }.apply { /*All cases must be covered*/ }

        when (audioState) {
            is LessonsTestViewModel.AudioState.Playing -> {
                // Two Playing states in a row with URL "a" start playback once. A Stopped state in
                // between clears lastSoundUrl, so "a" plays again.
                if (lastSoundUrl != audioState.url) {
                    remoteSoundPlayer.playSound(urlFixer.resolve(audioState.url), ::onHintDismissed)
                    lastSoundUrl = audioState.url
                }
                Unit
            }
            is LessonsTestViewModel.AudioState.Stopped, LessonsTestViewModel.AudioState.Unavailable -> {
                remoteSoundPlayer.releaseMediaPlayer()
                lastSoundUrl = ""
            }
        }.apply { /*All cases must be covered*/ }
    }

    /**
     * Set in onCreate, before any view work reads currentLesson.
     */
    private lateinit var initialLesson: LessonDetailsItem

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state is preferred, so after recreation the lesson saved from currentLesson wins
        // over the original argument. Without either, the !! throws.
        initialLesson = savedInstanceState?.let {
            BundleCompat.getParcelable(it, LESSON_ARGUMENT_KEY, LessonDetailsItem::class.java)
        } ?: BundleCompat.getParcelable(requireArguments(), LESSON_ARGUMENT_KEY, LessonDetailsItem::class.java)!!
        // Sound counts as enabled only when sound effects are enabled and audio is not muted.
        val isSoundEnabled = soundController.areSoundEffectsEnabled() && !soundController.isMuted()
        // Sent on every onCreate, including recreation, with the sound flag read at that moment.
        viewModel.send(LessonsTestViewModel.Event.OnCreate(initialLesson, isSoundEnabled))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)

        binding.run {
            ViewCompat.setOnApplyWindowInsetsListener(root) { v, insets -> applyWindowInsets(v, insets) }
            toolbar.setNavigationOnClickListener { handleBackPress() }
            // Set once per view. At first creation the state may still be Idle, so initialLesson
            // supplies the level.
            lessonProgress.setLevel(currentLesson.lesson.level)

            toolbar.setOnMenuItemClickListener(::onMenuItemClick)
            continueButton.setDebounceOnClickListener(listenerBlock = ::onContinueClick)

            retryButton.setDebounceOnClickListener(listenerBlock = ::onRetryClick)
            goBackButton.setDebounceOnClickListener(listenerBlock = ::onGoBackClick)
            hintButton.setDebounceOnClickListener(listenerBlock = ::onHintClick)

            // The Compose content collects state by itself, independently of the collector below.
            chessBoardView.setContent {
                renderChessboard()
            }
        }
        // On every emission, the completion dialog is shown if absent or dismissed.
        viewModel.state.collectOnViewStarted(this) { state ->
            // The reward dialog shows only while a passed, rewarded lesson is complete.
            if (state is LessonsTestViewModel.State.LessonComplete && state.isPassed && state.isRewardEarned) {
                // Score and rewards balance reach the dialog through ArgsBundleInitializer.
                LessonCompleteFragment().apply { applyFragmentManagerBundle(ArgsBundleInitializer(state.score, state.rewardsBalance)) }
                    .showDialogIfAbsent(childFragmentManager, LESSON_COMPLETE_DIALOG_TAG)
            } else {
                childFragmentManager.dismissDialogByTag(LESSON_COMPLETE_DIALOG_TAG)
            }
            when (state) {
                // Idle has no metadata yet; the other states render theirs.
                LessonsTestViewModel.State.Idle -> Unit
                is LessonsTestViewModel.State.TopicState -> bindHintButton(binding, state)
                else -> updateUi(binding, state.metadata)
            }.apply { /*All cases must be covered*/ }
        }

        viewModel.effects.collectOnViewStarted(this) { effect ->
            when (effect) {
                // Audio was switched on while the device volume is at its minimum.
                LessonsTestViewModel.Effect.VolumeEffect.IncreaseVolume -> soundController.raiseVolume()
            }.apply { /*All cases must be covered*/ }
        }
    }

    override fun onDestroyView() {
        // Releases the player before the view is torn down, even if onStop did not already.
        remoteSoundPlayer.releaseMediaPlayer()
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saves the current lesson details under the argument key, which onCreate reads back.
        outState.putParcelable(LESSON_ARGUMENT_KEY, currentLesson)
    }

    override fun onStart() {
        super.onStart()
        viewModel.send(LessonsTestViewModel.Event.OnStart)
    }

    override fun onStop() {
        super.onStop()
        // Releasing here and clearing lastSoundUrl lets a Playing state seen after a restart start
        // playback again.
        viewModel.send(LessonsTestViewModel.Event.OnStop)
        remoteSoundPlayer.releaseMediaPlayer()
        lastSoundUrl = ""
    }

    /**
     * Each tag names the dialog that closed; tags that match neither dialog are ignored.
     */
    override fun onValue(tag: String) {
        if (tag == TWO_BUTTON_DIALOG_TAG) {
            viewModel.send(LessonsTestViewModel.Event.OnHintDeductionClosed)
        } else if (tag == HINT_DIALOG_TAG) {
            viewModel.send(LessonsTestViewModel.Event.OnHintClosed)
        }
    }

    override fun onMessage(messageCode: Int, tag: String) {
        // Only the positive action on the confirmation dialog accepts the score deduction; other
        // codes and tags are ignored.
        if (tag == TWO_BUTTON_DIALOG_TAG &&
            messageCode == R.id.positiveAction
        ) {
            viewModel.send(LessonsTestViewModel.Event.OnHintDeductionAccepted)
        }
    }

    companion object {
        /**
         * One key serves both the fragment arguments and the saved instance state.
         */
        private const val LESSON_ARGUMENT_KEY = "lesson"
        private const val TWO_BUTTON_DIALOG_TAG = "TwoButtonBottomSheetDialogFragment"
        private const val HINT_DIALOG_TAG = "HintBottomSheetDialogFragment"
        private const val LESSON_COMPLETE_DIALOG_TAG = "LessonCompleteDialogFragment"
    }
}
