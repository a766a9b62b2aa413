/*
 * Hosts the avatar shop as Compose content. The view model's state is collected with lifecycle
 * awareness and passed into AvatarScreen, and each UI callback becomes an AvatarScreenEvent
 * dispatched to the view model. Resume and pause lifecycle events refresh the avatar balance and
 * dispatch Paused. A launched effect runs ShopStateCollectingJob with a trigger holder, and that
 * holder's value feeds AvatarScreen's trigger.
 */
package com.cydario.avatar.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.fragment.app.viewModels
import androidx.fragment.compose.content
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.cydario.avatar.model.AvatarScreenEvent
import com.cydario.avatar.presentation.composables.AvatarTrigger

internal class AvatarShopFragment : Hilt_AvatarShopFragment() {

    /**
     * viewModels() scopes the view model to this fragment, so the same instance outlives view
     * recreation and configuration changes.
     */
    val viewModel: AvatarShopViewModel by viewModels()

    @Composable
    private fun ShopContent() {
        val state by viewModel.state.collectAsStateWithLifecycle()
        // remember keeps one holder across recompositions, starting at NONE; the collecting job
        // gets the holder itself, so its writes reach AvatarScreen through trigger.value.
        val coachTrigger = remember { mutableStateOf(AvatarTrigger.NONE) }
        // This fires on every resume, including a return from the background, so the balance is
        // fetched again each time.
        LifecycleEventEffect(event = Lifecycle.Event.ON_RESUME) {
            viewModel.refreshAvatarBalance()
        }
        LifecycleEventEffect(event = Lifecycle.Event.ON_PAUSE) {
            viewModel.dispatch(AvatarScreenEvent.Paused)
        }
        // Keyed on viewModel, the job starts when this content enters composition and is cancelled
        // when it leaves; recomposition does not restart it.
        LaunchedEffect(viewModel) {
            ShopStateCollectingJob(this@AvatarShopFragment, coachTrigger).collectOverlayState()
        }
        AvatarScreen(
            state = state,
            animationController = viewModel.animationController,
            onColorSelected = { viewModel.dispatch(AvatarScreenEvent.ColorSelected(it)) },
            onSectionSelected = { viewModel.dispatch(AvatarScreenEvent.ShopSectionSelected(it)) },
            onShopSectionSelected = { viewModel.dispatch(AvatarScreenEvent.ShopCategoryChanged(it)) },
            onShopItemSelected = { viewModel.dispatch(AvatarScreenEvent.ShopItemSelected(it)) },
            onShopItemButtonClicked = { viewModel.dispatch(AvatarScreenEvent.ShopItemButtonClicked(it)) },
            onCoachSelected = { viewModel.dispatch(AvatarScreenEvent.CoachSelected(it)) },
            onRandomClicked = { viewModel.dispatch(AvatarScreenEvent.RandomClicked) },
            onErrorRetry = { viewModel.dispatch(AvatarScreenEvent.ErrorRetryClicked) },
            onErrorDismiss = { viewModel.dispatch(AvatarScreenEvent.ErrorDismissed) },
            onFlipPieceColorClicked = { viewModel.dispatch(AvatarScreenEvent.FlipPieceColorClicked) },
            modifier = Modifier.fillMaxSize(),
            trigger = coachTrigger.value,
        ) {
            // The coach section's callback dispatches the same CoachSelected event as
            // onCoachSelected above.
            AvatarCoachSection(
                state = state,
                onCoachSelected = { viewModel.dispatch(AvatarScreenEvent.CoachSelected(it)) },
            )
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // content wraps ShopContent in a ComposeView, which becomes the fragment's view.
        return content {
            ShopContent()
        }
    }
}
