package com.cydario.utils_ui.mvi

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * A class that safely forwards events to ViewModels based on the lifecycle state of a [LifecycleOwner].
 * Events are only forwarded when the lifecycle is in at least [Lifecycle.State.STARTED] state.
 */
class EventForwarder<EVENT : Any>(
    private val owner: LifecycleOwner,
    private val viewModel: CKViewModel<EVENT, *, *>,
) : (EVENT) -> Unit {
    /**
     * Forwards an event to the ViewModel if the lifecycle is at least STARTED.
     * @param event The event to forward to the ViewModel.
     */
    override fun invoke(event: EVENT) {
        owner.lifecycleScope.launch {
            // The state is checked when the coroutine runs. Events arriving below STARTED are
            // dropped, not queued for later.
            if (owner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                viewModel.dispatchEvent(event)
            }
        }
    }
}
