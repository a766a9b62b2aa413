/*
 * Hosts the bot selection screen: a grid of bots, Compose content for the balance bar and upgrade
 * modal, and animation views. Clicks and lifecycle events are turned into BotsSelectionAction
 * events or calls on the view model. State and side effects come back through two collectors that
 * receive this fragment, started in onViewCreated. The chat sound player is released on pause and
 * when the view is destroyed, so no chat audio outlives the visible screen.
 */
package com.cydario.bots.presentation.selection

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.cydario.R
import com.cydario.bots.databinding.BotsListBinding as FragmentBotsSelectionBinding
import com.cydario.bots.model.Bot
import com.cydario.bots.presentation.selection.BotsSelectionViewModel.BotsSelectionAction
import com.cydario.model.engine.AudioController
import com.cydario.upgrademodal.UpgradeModal
import com.cydario.upgrademodal.UpgradeModalContext
import com.cydario.utils.lazyNone
import com.cydario.utils.viewBinding
import com.cydario.utils.collectOnViewStarted
import com.cydario.utils.widget.setDebounceOnClickListener
import com.cydario.utils_ui.SpacingItemDecoration
import com.cydario.utils.sound.RemoteSoundPlayer
import javax.inject.Inject

internal class BotSelectionFragment : BaseBotsSelectionFragment() {

    internal val binding: FragmentBotsSelectionBinding by viewBinding(FragmentBotsSelectionBinding::bind)
    private val viewModel: BotsSelectionViewModel by viewModels()
    val botsAdapter by lazyNone {
        BotSelectionAdapter(
            onBotClickListener = ::onBotClicked,
        )
    }
    @Inject
    lateinit var soundController: AudioController
    @Inject
    lateinit var botChatSoundPlayer: RemoteSoundPlayer

    /**
     * Compose state, so assigning it recomposes UpgradeModalContent with the new modal context;
     * null is passed to the modal as its context.
     */
    internal var upgradeModalState by mutableStateOf<UpgradeModalContext?>(null)

    internal val animationListener = object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            // Only reports the end of an animation; the view model decides what follows.
            viewModel.onEvent(BotsSelectionAction.OnAnimationEnd)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val root = binding.root
        ViewCompat.setOnApplyWindowInsetsListener(root) { v, windowInsets ->
            applyWindowInsets(root, v, windowInsets)
            // Insets are returned unconsumed, so child views still receive them.
            windowInsets
        }
        // flips the stored sound setting and stops any chat sound when muting
        val toggleSound = {
            val isSoundEnabled = soundController.isSoundEnabled()
            soundController.setSoundEnabled(!isSoundEnabled)
            if (isSoundEnabled) {
                // Runs only when sound was on and is now being turned off, so a playing chat sound
                // stops at once.
                botChatSoundPlayer.releaseMediaPlayer()
            }
        }
        binding.balanceBar.setContent {
            BotChatContent(toggleSound)
        }
        binding.button.setDebounceOnClickListener(listenerBlock = ::onViewClicked)
        binding.upgradeModalComposeView.setContent {
            UpgradeModalContent()
        }
        with(binding.botsList) {
            adapter = botsAdapter
            addItemDecoration(SpacingItemDecoration(requireContext(), R.dimen.botSelectionGridPadding))
            // The cast relies on the RecyclerView already having a GridLayoutManager; any other
            // manager throws ClassCastException.
            val layoutManager = layoutManager as GridLayoutManager
            layoutManager.spanSizeLookup = BotsSpanSizeLookup(this@BotSelectionFragment, layoutManager)
        }
        binding.lottieAnimation.setOnClickListener { onBackPressed() }
        binding.riveAnimation.setOnClickListener { onPlayClicked() }
        // Both collectors take this fragment, so they can reach its binding, adapter and modal
        // state.
        viewModel.state.collectOnViewStarted(this, BotSelectionStateCollector(this))
        viewModel.sideEffects.collectOnViewStarted(this, BotChatStateCollector(this))
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResume()
    }

    override fun onPause() {
        super.onPause()
        botChatSoundPlayer.releaseMediaPlayer()
    }

    override fun onDestroyView() {
        botChatSoundPlayer.releaseMediaPlayer()
        // Detaches the adapter before the view is torn down, since the adapter is a fragment
        // property rather than part of the view.
        binding.botsList.adapter = null
        super.onDestroyView()
    }

    private fun onBotClicked(bot: Bot) {
        viewModel.onEvent(BotsSelectionAction.OnBotSelected(bot))
    }

    private fun onViewClicked(view: View) {
        viewModel.onEvent(BotsSelectionAction.OnButtonClicked)
    }

    private fun onPlayClicked() {
        viewModel.onEvent(BotsSelectionAction.OnBotAnimationClicked)
    }
    private fun onBotInfoClicked() {
        viewModel.onEvent(BotsSelectionAction.OnUpgradeModalCtaClicked)
    }
    private fun onBackPressed() {
        // Sends the same event as onPlayClicked.
        viewModel.onEvent(BotsSelectionAction.OnBotAnimationClicked)
    }
    private fun onHelpClicked() {
        viewModel.onEvent(BotsSelectionAction.OnUpgradeModalDismissed)
    }

    private fun applyWindowInsets(root: ConstraintLayout, v: View, windowInsets: WindowInsetsCompat) {
        // Combining the types yields, for each side, the largest inset among system bars, display
        // cutout and system overlays.
        val systemInsets = windowInsets.getInsets(
            WindowInsetsCompat.Type.systemBars() or
                WindowInsetsCompat.Type.displayCutout() or
                WindowInsetsCompat.Type.systemOverlays(),
        )
        // Insets are applied only in landscape; in portrait nothing is changed here.
        if (root.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // landscape mode
            // fix the top inset
            binding.title?.let { title ->
                val params = title.layoutParams as ViewGroup.MarginLayoutParams
                // title is nullable in the binding, so this margin applies only in layouts that
                // contain a title view.
                params.topMargin = systemInsets.top
                title.layoutParams = params
            }

            // handle LTR/RTL
            val isRtl = v.layoutDirection == View.LAYOUT_DIRECTION_RTL
            // Start and end are swapped for RTL; for example, a 80px left cutout in RTL gives
            // startMargin 0 and endMargin 80.
            val startMargin = if (isRtl) systemInsets.right else systemInsets.left
            val endMargin = if (isRtl) systemInsets.left else systemInsets.right
            // Guidelines are moved by cloning the current constraints, editing the two guidelines
            // and applying the set back to the root.
            ConstraintSet().apply {
                clone(root)
                setGuidelineBegin(R.id.startInset, startMargin)
                setGuidelineEnd(R.id.endInset, endMargin)
                applyTo(root)
            }
        }
    }

    @Composable
    private fun BotChatContent(onToggleSound: () -> Unit) {
        // Local mirror of the stored sound setting, read once and flipped together with
        // onToggleSound so the audio icon updates without reading the controller again.
        var isSoundEnabled by remember { mutableStateOf(soundController.isSoundEnabled()) }
        BotsSelectionScreen(
            viewModel = viewModel,
            isSoundOn = isSoundEnabled,
            onAudioClick = {
                onToggleSound()
                isSoundEnabled = !isSoundEnabled
            },
        )
    }

    @Composable
    private fun UpgradeModalContent() {
        // Reads upgradeModalState, so changes to that property recompose the modal; the CTA and
        // dismiss callbacks map to OnUpgradeModalCtaClicked and OnUpgradeModalDismissed.
        UpgradeModal(
            context = upgradeModalState,
            onCtaClick = ::onBotInfoClicked,
            onDismissed = ::onHelpClicked,
        )
    }

    companion object
}
