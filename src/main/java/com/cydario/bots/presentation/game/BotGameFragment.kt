/*
 * Runs a game against a bot. onCreate reads the bot, navigation mode and optional finished game
 * from the arguments, and sends them to BotsGameViewModel with any saved side-selection data. Taps
 * on buttons, the bot animation, move history and dialogs, plus back presses, become
 * viewModel.onEvent calls. State and one-off effects come back through collectors started in
 * onViewCreated, and through Compose views that collect the ViewModel flows themselves. One
 * main-thread Handler runs the delayed chat hide and the side-selection dialog, and the runnables
 * are tracked so onPause and onDestroy can cancel them.
 */
package com.cydario.bots.presentation.game

import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.os.BundleCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.doOnPreDraw
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.rive.runtime.kotlin.core.Alignment
import com.dorvolio.chessboard.CastlingMove
import com.dorvolio.chessboard.fromSquare
import com.dorvolio.chessboard.toSquare
import com.cydario.R
import com.cydario.bots.databinding.BotsFragmentBinding as FragmentBotGameBinding
import com.cydario.bots.model.AnimationSource
import com.cydario.bots.model.Bot
import com.cydario.bots.model.BotAnimation
import com.cydario.bots.model.BotSections
import com.cydario.bots.model.BotVisuals
import com.cydario.bots.model.getBackgroundResForRatio
import com.cydario.bots.model.getVisuals
import com.cydario.bots.navigation.BotGameNavigationMode
import com.cydario.bots.presentation.playBotAnimation
import com.cydario.chessboard.captures.CapturedPieces
import com.cydario.chessboard.captures.CapturedPiecesRow
import com.cydario.chessboard.compose.BoardArrow
import com.cydario.chessboard.compose.BoardStateHolder
import com.cydario.chessboard.compose.Chessboard
import com.cydario.chessboard.compose.rememberChessboardController
import com.cydario.chessboard.player.MoveHistoryAdapter
import com.cydario.chessboard.player.SideSelectionDialogFragment
import com.cydario.chessboard.theme.ChessboardThemeSource
import com.cydario.gamereview.GameReviewRequest
import com.cydario.model.engine.AudioController
import com.cydario.rateus.RateUsReminder
import com.cydario.result.GameEndPopup
import com.cydario.result.GameEndPopupData
import com.cydario.upgrademodal.UpgradeModal
import com.cydario.utils.MessageListener
import com.cydario.utils.ValueListener
import com.cydario.utils.collectOnViewStarted
import com.cydario.utils.dismissDialogByTag
import com.cydario.utils.interfaces.SoundPlayer
import com.cydario.utils.showDialogIfAbsent
import com.cydario.utils.sound.RemoteSoundPlayer
import com.cydario.utils.viewBinding
import com.cydario.utils.widget.setDebounceOnClickListener
import com.cydario.utils.applyFragmentBundle
import com.cydario.utils_ui.SpacingItemDecoration
import com.cydario.utils_ui.TwoButtonDialogFragment
import javax.inject.Inject
import kotlin.math.max
import kotlin.math.min

/**
 * Receives dialog results through MessageListener and ValueListener: onMessage maps button ids to
 * events, and onValue treats any value as the popup being dismissed.
 */
class BotGameFragment : BotsGameFragmentBase(), MessageListener, ValueListener {

    /**
     * Scoped to this fragment with viewModels(), so it outlives configuration changes, and
     * onCreate passes the arguments to it again each time the fragment is created.
     */
    internal val viewModel: BotsGameViewModel by viewModels()
    internal val binding by viewBinding(FragmentBotGameBinding::bind)
    /**
     * Created on first use on the main looper, so every runnable it posts runs on the main thread,
     * where the view updates in showBotChat and showSideSelectionDialog must happen.
     */
    private val handler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Enabled from construction, so while registered it takes back presses from the activity
     * dispatcher and sends the same OnBackPressed event as the back button.
     */
    inner class BackPressCallback : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            viewModel.onEvent(BotsGameViewModel.Event.OnBackPressed)
        }
    }
    /**
     * Non-null only while a registered callback exists; updateBackPressCallback uses the null
     * check so it never registers a second one.
     */
    private var backPressCallback: BackPressCallback? = null

    @Inject
    lateinit var preferences: SoundPlayer

    @Inject
    lateinit var themeLoader: ChessboardThemeSource

    @Inject
    lateinit var bot: BotSections

    @Inject
    lateinit var soundController: AudioController

    @Inject
    lateinit var botChatSoundPlayer: RemoteSoundPlayer

    @Inject
    lateinit var rateUsManager: RateUsReminder

    /**
     * Holds the background ratio string read in onViewCreated; the three doOnPreDraw blocks assign
     * it as the background's dimensionRatio.
     */
    private lateinit var botChatText: String

    /**
     * Kept so the pending hide can be cancelled when a newer chat message arrives or the fragment
     * is destroyed.
     */
    private var hideBotChatRunnable: Runnable? = null
    /**
     * Delayed side-selection dialog; onPause and onDestroy remove it so it does not fire after the
     * fragment stops.
     */
    private var pendingActionRunnable: Runnable? = null
    /**
     * Read by onSaveInstanceState; while it is null the saved data falls back to SideNotSelected.
     */
    internal var lastState: BotsGameViewModel.State? = null

    /**
     * Guards the delayed dialog: its runnable can fire when the view is gone or not yet started,
     * and the dialog is then skipped.
     */
    private val canShowDialogs
        get() = isAdded && view != null &&
            viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)

    @Inject
    lateinit var chessboardSetup: BoardStateHolder

    /**
     * Compose state written by updateCaptures and read by showWhiteCaptures and showBlackCaptures,
     * so setting value recomposes the matching row. The player's captures always go to
     * whiteCaptures and the bot's to blackCaptures.
     */
    private val whiteCaptures = mutableStateOf(CapturedPieces())
    private val blackCaptures = mutableStateOf(CapturedPieces())

    /**
     * Parsed lazily from the same "bot" argument that onCreate passes to the ViewModel; the !!
     * throws at once if the argument is missing.
     */
    internal val botInfo: BotVisuals by lazy {
        BundleCompat.getParcelable(requireArguments(), "bot", Bot::class.java)!!.getVisuals()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Optional argument: the ViewModel receives the finished game when present, otherwise
        // null.
        val finishedGame = BundleCompat.getParcelable(requireArguments(), "finishedGame", FinishedBotGame::class.java)
        viewModel.onCreate(
            bot = BundleCompat.getParcelable(requireArguments(), "bot", Bot::class.java)!!,
            navigationMode = BundleCompat.getParcelable(
                requireArguments(),
                "navigationMode",
                BotGameNavigationMode::class.java,
            )!!,
            savedInstanceStateData = savedInstanceState
                ?.let {
                    // On first creation savedInstanceState is null, and the key may also be
                    // absent; either way the ViewModel starts from SideNotSelected.
                    BundleCompat.getParcelable(
                        it,
                        "savedInstanceStateData",
                        BotsGameViewModel.SavedInstanceStateData::class.java,
                    )
                }
                ?: BotsGameViewModel.SavedInstanceStateData.SideNotSelected,
            game = finishedGame,
        )
    }

    override fun onDestroy() {
        // Both runnables are removed so no delayed callback touches the binding or opens dialogs
        // after the fragment is gone.
        hideBotChatRunnable?.let {
            handler.removeCallbacks(it)
            hideBotChatRunnable = null
        }
        pendingActionRunnable?.let {
            handler.removeCallbacks(it)
            pendingActionRunnable = null
        }
        botChatSoundPlayer.releaseMediaPlayer()
        super.onDestroy()
    }

    /**
     * Stores the saved form of the last known state under the same key that onCreate reads back.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelable(
            "savedInstanceStateData",
            lastState?.toSavedInstanceState() ?: BotsGameViewModel.SavedInstanceStateData.SideNotSelected,
        )
    }

    override fun onPause() {
        super.onPause()
        // Chat audio stops whenever the fragment leaves the foreground. Only the dialog runnable
        // is cancelled here; the chat hide timer keeps running.
        botChatSoundPlayer.releaseMediaPlayer()

        pendingActionRunnable?.let {
            handler.removeCallbacks(it)
            pendingActionRunnable = null
        }
    }

    override fun onDestroyView() {
        // The back callback belongs to the view lifecycle; clearing the field lets the next view
        // register a fresh one once a Playing state arrives.
        backPressCallback?.remove()
        backPressCallback = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // onApplyWindowInsets either pads the root or moves a guideline, depending on whether the
        // layout has a side panel.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, ::onApplyWindowInsets)

        botChatText = getString(R.string.botGameAnimationBackgroundRatio)

        with(binding) {
            // Adjust the background once the layout has been measured
            if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                // In portrait the ratio is applied only when the measured root is elongated (see
                // isLandscapeLayout); sizes are known only after layout, hence doOnPreDraw.
                root.doOnPreDraw {
                    if (isLandscapeLayout(root.width, root.height)) {
                        botBackground.updateLayoutParams<ConstraintLayout.LayoutParams> {
                            dimensionRatio = botChatText
                        }
                    }
                }
            }

            val configuration = resources.configuration
            // The small and normal screen-size buckets count as small. In landscape these screens
            // always get the ratio, without measuring.
            val screenSize = configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
            val isSmallScreen = screenSize == Configuration.SCREENLAYOUT_SIZE_SMALL ||
                screenSize == Configuration.SCREENLAYOUT_SIZE_NORMAL
            if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE && isSmallScreen) {
                root.doOnPreDraw {
                    botBackground.updateLayoutParams<ConstraintLayout.LayoutParams> {
                        dimensionRatio = botChatText
                    }
                }
            }

            // In landscape, measured roots that are not elongated also get the ratio. A small
            // landscape screen can therefore be set by both blocks, which assign the same value.
            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                root.doOnPreDraw {
                    if (!isLandscapeLayout(root.width, root.height)) {
                        botBackground.updateLayoutParams<ConstraintLayout.LayoutParams> {
                            dimensionRatio = botChatText
                        }
                    }
                }
            }

            botBackground.setImageResource(
                botInfo.getBackgroundResForRatio(requireContext(), R.string.botGameAnimationBackgroundRatio),
            )
            // Visibility is posted, so the image appears on a later main-thread pass after the
            // rest of this setup.
            handler.post {
                botBackground.isVisible = true
            }

            // Only the view matching the bot's animation source is shown and wired; the !! assumes
            // the layout contains that view.
            when (val animation = botInfo.animation) {
                is AnimationSource.Lottie -> {
                    lottieAnimation!!.run {
                        isVisible = true
                        setAnimation(animation.lottieRes)
                        playBotAnimation(BotAnimation.IDLE, loopIdle = true)
                        setOnClickListener {
                            viewModel.onEvent(BotsGameViewModel.Event.OnBotAnimationClicked)
                        }
                        // Only Lottie bots get an animator listener; Rive bots get just the click
                        // handler.
                        addAnimatorListener(BotGameAnimatorListener(this@BotGameFragment))
                    }
                }
                is AnimationSource.Rive -> {
                    riveAnimation!!.run {
                        isVisible = true
                        setRiveResource(
                            resId = animation.riveRes,
                            stateMachineName = animation.stateMachineName,
                            autoplay = true,
                            alignment = Alignment.BOTTOM_CENTER,
                        )
                        setOnClickListener {
                            viewModel.onEvent(BotsGameViewModel.Event.OnBotAnimationClicked)
                        }
                    }
                }
            }

            back.setOnClickListener {
                viewModel.onEvent(BotsGameViewModel.Event.OnBackPressed)
            }
            audio.setDebounceOnClickListener(listenerBlock = ::onAudioClick)
            // The icon starts from the current sound setting, and onAudioClick keeps it in sync
            // afterwards.
            audio.setImageResource(if (soundController.isSoundEnabled()) R.drawable.ic_sound else R.drawable.ic_sound_off)

            // history is nullable, so layouts without a move list skip this setup, and
            // updateCaptures skips the adapter update for them.
            history?.apply {
                addItemDecoration(SpacingItemDecoration(requireContext(), R.dimen.spaceSmall))
                // The adapter hands each click a getter of the clicked row's position.
                @Suppress("UNCHECKED_CAST")
                adapter = MoveHistoryAdapter(requireContext()) { onHistoryItemSelected(it as () -> Int) }
            }

            hint.setOnClickListener {
                viewModel.onEvent(BotsGameViewModel.Event.OnHintClicked)
            }

            showResults.setOnClickListener {
                viewModel.onEvent(BotsGameViewModel.Event.OnShowResultsClicked)
            }

            moveBack.setOnClickListener {
                viewModel.onEvent(BotsGameViewModel.Event.OnMoveBackClicked)
            }

            moveForward.setOnClickListener {
                viewModel.onEvent(BotsGameViewModel.Event.OnMoveForwardClicked)
            }

            // Each ComposeView hosts one composable from this class. The capture rows read the
            // fragment's mutable states, while the board, end popup and upgrade modal collect
            // ViewModel flows directly.
            playerPieces.setContent { showWhiteCaptures() }
            botPieces.setContent { showBlackCaptures() }
            chessBoardView.setContent { showChessboard() }
            gameEndComposeView.setContent { showGameEndPopup() }
            upgradeModalComposeView.setContent { showUpgradeModal() }
        }

        // State and effects are each collected only while the view is started, each by its own
        // collector that is handed this fragment.
        viewModel.state.collectOnViewStarted(this, BotsUiStateCollector(this))

        viewModel.effects.collectOnViewStarted(this, BotsGameStateCollector(this))
    }

    /**
     * Any value result, whatever its tag, is reported as a dismissed popup.
     */
    override fun onValue(tag: String) {
        viewModel.onEvent(BotsGameViewModel.Event.OnPopupDismissed)
    }

    /**
     * Only these two button ids produce events; any other id is ignored.
     */
    override fun onMessage(which: Int, tag: String) {
        when (which) {
            R.id.positiveAction -> viewModel.onEvent(BotsGameViewModel.Event.OnExitConfirmed)
            R.id.black -> viewModel.onEvent(BotsGameViewModel.Event.OnBlackSelected)
        }
    }

    private fun hideBotChat() {
        binding.botChat.isVisible = false
    }

    /**
     * The position is read through the getter at click time, not when the adapter was built.
     */
    private fun onHistoryItemSelected(getPosition: () -> Int) {
        viewModel.onEvent(BotsGameViewModel.Event.OnHistoryItemClicked(getPosition()))
    }

    /**
     * Flips the sound setting and the icon. The chat player is released only when sound goes from
     * on to off: tapping while on mutes and releases it, while tapping while off just unmutes.
     */
    internal fun onAudioClick(audioView: View) {
        val isEnabled = soundController.isSoundEnabled()
        val willBeEnabled = !isEnabled
        soundController.setSoundEnabled(willBeEnabled)
        binding.audio.setImageResource(if (willBeEnabled) R.drawable.ic_sound else R.drawable.ic_sound_off)
        if (isEnabled) {
            botChatSoundPlayer.releaseMediaPlayer()
        }
    }

    private fun onApplyWindowInsets(v: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        val insets = windowInsets.getInsets(
            WindowInsetsCompat.Type.systemBars()
                or WindowInsetsCompat.Type.displayCutout()
                or WindowInsetsCompat.Type.systemOverlays(),
        )
        // Example: a 48px bottom inset with an 8px spaceMini gives 56px of bottom padding. With a
        // zero bottom inset, the existing bottom padding is left unchanged.
        val innerPadding = resources.getDimensionPixelSize(R.dimen.spaceMini)

        if (insets.bottom > 0) {
            v.updatePadding(bottom = insets.bottom + innerPadding)
        }

        // Layouts with a side panel move the top inset guideline instead of padding the root
        if (binding.sidePanel != null) {
            // Cloning the current constraints keeps all other constraints and changes only the
            // topInset guideline offset.
            val constraintSet = ConstraintSet()
            constraintSet.clone(binding.root)
            constraintSet.setGuidelineBegin(R.id.topInset, insets.top)
            constraintSet.applyTo(binding.root)
        } else {
            // Without a side panel the root is padded on the other three sides, since the bottom
            // was handled above.
            v.updatePadding(left = insets.left, top = insets.top, right = insets.right)
        }

        // Returning CONSUMED stops the insets from being dispatched further to child views.
        return WindowInsetsCompat.CONSUMED
    }

    /**
     * The timer restarts on every message, so the latest message gets the full 6000 ms before
     * hiding.
     */
    internal fun showBotChat(popup: BotsGameViewModel.SideEffect.DisplayEffect.DisplayBotChat) {
        hideBotChatRunnable?.let {
            handler.removeCallbacks(it)
            hideBotChatRunnable = null
        }

        binding.botChat.isVisible = false
        binding.botChat.text = popup.message
        binding.botChat.isVisible = true

        val hideRunnable = Runnable { hideBotChat() }
        handler.postDelayed(hideRunnable, 6000)
        hideBotChatRunnable = hideRunnable
    }

    /**
     * Converts pixel sizes to dp and returns true when three fifths of the long side is at least
     * the short side minus 1 dp. Example: 1080x2400 px at density 3 is 360x800 dp, and 3*800/5 =
     * 480 >= 359, so true. A 1000x1000 px view at density 1 gives 600 >= 999, so false. Only the
     * proportion matters, not the orientation.
     */
    private fun isLandscapeLayout(width: Int, height: Int): Boolean {
        return 3 * (max(width, height) / resources.displayMetrics.density) / 5 >=
            (min(width, height) / resources.displayMetrics.density) - 1
    }

    /**
     * Besides the capture rows, this pushes the move list and selected index to the history
     * adapter and scrolls to that index.
     */
    internal fun updateCaptures(state: BotsGameViewModel.GameMetadata) {
        with(binding) {
            (history?.adapter as? MoveHistoryAdapter)?.apply {
                moves = state.historyMetadata.moves
                selectedIndex = state.historyMetadata.index
            }
            // A negative index is clamped to 0, so scrollToPosition always gets a valid row.
            history?.scrollToPosition(state.historyMetadata.index.coerceAtLeast(0))
        }
        whiteCaptures.value = state.playerCapturedPieces
        blackCaptures.value = state.botCapturedPieces
    }

    internal fun updateBackPressCallback(state: BotsGameViewModel.State) {
        val isPlaying = state is BotsGameViewModel.State.Playing
        // Registered with viewLifecycleOwner, so the dispatcher also drops it when the view is
        // destroyed. Leaving Playing removes it, returning system back presses to the activity.
        if (isPlaying && backPressCallback == null) {
            backPressCallback = BackPressCallback()
                .also { requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, it) }
        } else if (!isPlaying) {
            backPressCallback?.remove()
            backPressCallback = null
        }
    }

    internal fun handleDialogs(state: BotsGameViewModel.State) {
        // Popup states open their dialog. Every other state dismisses both dialogs by tag, so
        // leaving a Popup state closes whichever one is open.
        if (state is BotsGameViewModel.State.Popup) {
            when (state.popupMetadata) {
                BotsGameViewModel.PopupType.ExitConfirmation -> {
                    val title = getString(R.string.leave_game)
                    val dialog = TwoButtonDialogFragment()
                    dialog.applyFragmentBundle { putString("title", title) }
                    // The fixed tag is the one the non-popup branch uses to dismiss this dialog.
                    dialog.showDialogIfAbsent(childFragmentManager, "TwoButtonDialogFragment")
                }
                // The side picker opens after 400 ms. The runnable is stored so onPause or
                // onDestroy can cancel it, and canShowDialogs is checked again when it runs.
                BotsGameViewModel.PopupType.SideSelection -> Runnable { showSideSelectionDialog() }.apply {
                    handler.postDelayed(this, 400)
                    pendingActionRunnable = this
                }
            }
        } else {
            childFragmentManager.dismissDialogByTag("TwoButtonDialogFragment")
            childFragmentManager.dismissDialogByTag("SideSelectionDialogFragment")
        }
    }

    private fun showSideSelectionDialog() {
        if (canShowDialogs) {
            SideSelectionDialogFragment().showDialogIfAbsent(
                childFragmentManager,
                "SideSelectionDialogFragment",
            )
        }
    }

    @Composable
    private fun showGameEndPopup() {
        // Any state other than GameEnd resolves to null here, which clears the popup data below
        // and hides the popup.
        val gameOver = viewModel.state.collectAsStateWithLifecycle().value as? BotsGameViewModel.State.GameEnd
        // The popup data and review request are copied into remembered state from effects that run
        // after composition. So on the frame where gameOver becomes null, the old data is still
        // present and GameEndPopup receives it with visible false.
        val popupData = remember { mutableStateOf<GameEndPopupData?>(null) }
        val gameReview = remember { mutableStateOf<GameReviewRequest?>(null) }
        LaunchedEffect(gameOver?.popupData) {
            popupData.value = gameOver?.popupData
        }
        LaunchedEffect(gameOver?.gameReviewRequest) {
            gameReview.value = gameOver?.gameReviewRequest
        }
        val data = popupData.value
        if (data != null) {
            // visible needs both a GameEnd state and popupOpened, so a GameEnd with the popup
            // closed keeps the data but hides the popup.
            GameEndPopup(
                visible = gameOver != null && gameOver.popupOpened,
                data = data,
                analysisState = gameReview.value,
                onRematch = { viewModel.onEvent(BotsGameViewModel.Event.OnRematchClicked) },
                onNewGame = { viewModel.onEvent(BotsGameViewModel.Event.OnChangeBotClicked) },
                onClose = { viewModel.onEvent(BotsGameViewModel.Event.OnBackPressed) },
                onDismiss = { viewModel.onEvent(BotsGameViewModel.Event.OnPopupDismissed) },
            )
        }
    }

    @Composable
    private fun showWhiteCaptures() {
        CapturedPiecesRow(themeLoader.piecesTheme, captured = whiteCaptures.value)
    }

    @Composable
    private fun showChessboard() {
        // Only an active state that carries game metadata draws a board; otherwise this composable
        // emits nothing.
        val state = viewModel.state.collectAsStateWithLifecycle().value
        val gameData = if (state.isActive) state.gameMetadata else null
        if (gameData != null) {
            val position = gameData.state
            val sideFilter = gameData.side
            val showLegalMoves = chessboardSetup.model.isShowLegalMoves
            // A hint arrow exists only while the hint state is Displaying.
            val hintMove = (gameData.hintState as? BotsGameViewModel.HintState.Displaying)?.move
            // Show the hinted move as an arrow on the board
            val hintArrows = hintMove?.let { move ->
                val from = move.fromSquare()
                val to = move.toSquare()
                // A normal move is drawn from its from square to its to square. When the to square
                // is missing or equals from, a castling move is drawn from from to rookFrom. Any
                // other case yields no arrow, and suggestedMoves gets an empty list.
                val arrow = if (from != null && to != null && from != to) {
                    BoardArrow(from, to)
                } else if (from != null && move is CastlingMove) {
                    BoardArrow(from, move.rookFrom)
                } else {
                    null
                }
                arrow?.let { listOf(it) }
            }
            // Moves made on the board go back as OnGameStateChanged events, and the board shows
            // position from the ViewModel's next state.
            val controller = rememberChessboardController(
                newState = position,
                onStateChanged = { newState ->
                    viewModel.onEvent(BotsGameViewModel.Event.OnGameStateChanged(newState))
                },
                showLegalMoves = showLegalMoves,
                side = sideFilter,
                suggestedMoves = hintArrows ?: emptyList(),
            )
            // Board input follows chessboardEnabled and orientation follows boardFlipped, both
            // taken from the ViewModel's metadata; the keyboard and animation are turned off.
            Chessboard(
                controller = controller,
                chessboardThemeLoader = chessboardSetup.theme,
                modifier = Modifier,
                callbacks = chessboardSetup.callbacks,
                animating = false,
                interactive = gameData.chessboardEnabled,
                keyboardEnabled = false,
                flipped = gameData.boardFlipped,
            )
        }
    }

    @Composable
    private fun showBlackCaptures() {
        CapturedPiecesRow(themeLoader.piecesTheme, captured = blackCaptures.value)
    }

    @Composable
    private fun showUpgradeModal() {
        // The modal's state comes from its own flow, separate from the game state; its two
        // callbacks report dismissal and a login request.
        val upgradeModalState = viewModel.upgradeModal.collectAsStateWithLifecycle().value
        UpgradeModal(
            upgradeModalState,
            { viewModel.onEvent(BotsGameViewModel.Event.OnGuestUpgradeModalDismissed) },
            { viewModel.onEvent(BotsGameViewModel.Event.OnLoginClicked) },
        )
    }
}
