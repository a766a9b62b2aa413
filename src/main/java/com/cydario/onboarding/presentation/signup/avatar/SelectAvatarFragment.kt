/*
 * Hosts the onboarding avatar picker. A Compose screen built in onCreateView renders the view
 * model's state and turns each user gesture into an avatar screen event sent to the view model. A
 * pause event is sent whenever the fragment pauses, and again just before moving to the next step.
 * Continue stays disabled until an avatar is displayed.
 */
package com.cydario.onboarding.presentation.signup.avatar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.fragment.app.viewModels
import androidx.fragment.compose.content
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.cydario.avatar.model.AvatarItemCategory
import com.cydario.avatar.model.AvatarItemColor
import com.cydario.avatar.model.AvatarScreenEvent
import com.cydario.avatar.model.AvatarShopDisplayItem
import com.cydario.avatar.presentation.AvatarScreen
import com.cydario.onboarding.presentation.ContinueButton
import com.cydario.utils_ui.compose.component.ArrowBackButton
import com.cydario.utils_ui.compose.component.TopBar
import dagger.hilt.android.AndroidEntryPoint

/**
 * Select avatar screen during onboarding.
 */
@AndroidEntryPoint
internal class SelectAvatarFragment : HiltAvatarFragment() {

    /**
     * Obtained through viewModels(), so the instance survives configuration changes and ends with
     * the fragment.
     */
    private val viewModel: SelectAvatarViewModel by viewModels()

    /**
     * Each handler below only wraps a gesture into its matching event; the view model decides how
     * state changes.
     */
    private fun onAvatarSelected(item: AvatarShopDisplayItem) {
        viewModel.sendEvent(AvatarScreenEvent.ShopItemSelected(item))
    }

    private fun onAccessorySelected(displayAccessory: AvatarItemCategory) {
        viewModel.sendEvent(AvatarScreenEvent.ShopSectionSelected(displayAccessory))
    }

    private fun onColorSelected(color: AvatarItemColor) {
        viewModel.sendEvent(AvatarScreenEvent.ColorSelected(color))
    }

    private fun onPaused() {
        viewModel.sendEvent(AvatarScreenEvent.Paused)
    }

    private fun onFlipPieceColorClicked() {
        viewModel.sendEvent(AvatarScreenEvent.FlipPieceColorClicked)
    }

    private fun onPreviewClicked() {
        viewModel.sendEvent(AvatarScreenEvent.PreviewClicked)
    }

    /**
     * The reset gesture is sent as the random-avatar event.
     */
    private fun onResetClicked() {
        viewModel.sendEvent(AvatarScreenEvent.RandomClicked)
    }

    private fun onRetryClicked() {
        viewModel.sendEvent(AvatarScreenEvent.ErrorRetryClicked)
    }

    private fun onContinueClicked() {
        // The next step opens over this screen, which does not pause: the choice is saved as on pause.
        onPaused()
        // Navigation comes after the pause event, so the save is requested before the next step
        // opens.
        viewModel.navigateNext()
    }

    private fun onBackClicked() {
        // Goes through the activity's back dispatcher, so registered back callbacks run before the
        // default back behaviour.
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = content { Content() }

    @Composable
    private fun Content() {
        // Collection stops while the lifecycle is below STARTED and resumes with the latest state.
        val state by viewModel.state.collectAsStateWithLifecycle()

        // Fires on every ON_PAUSE, so leaving the app or covering the screen sends the pause
        // event.
        LifecycleEventEffect(Lifecycle.Event.ON_PAUSE) {
            onPaused()
        }

        // The avatar screen takes the remaining height through weight(1f), which keeps the
        // Continue button at the bottom.
        Column(modifier = Modifier.fillMaxSize(1f)) {

            // The onboarding step has no shop tabs, purchases, coaches or error dialog, so those
            // callbacks do nothing here.
            AvatarScreen(
                state = state,
                animationController = viewModel.animationController,
                onShopSectionSelected = {},
                onSectionSelected = ::onAccessorySelected,
                onColorSelected = ::onColorSelected,
                onShopItemSelected = ::onAvatarSelected,
                onShopItemButtonClicked = {},
                onCoachSelected = {},
                onRandomClicked = ::onResetClicked,
                onFlipPieceColorClicked = ::onFlipPieceColorClicked,
                onErrorRetry = ::onRetryClicked,
                onErrorDismiss = {},
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .weight(1f),
            ) {
                // The back arrow in the top bar takes the same path as the system back gesture.
                TopBar(navigationIcon = { ArrowBackButton { onBackClicked() } })
            }

            // Continue is enabled only once the state holds a displayed avatar, so the user cannot
            // move on without a choice.
            ContinueButton(
                enabled = state.displayedAvatar != null,
            ) {
                onContinueClicked()
            }
        }
    }
}
