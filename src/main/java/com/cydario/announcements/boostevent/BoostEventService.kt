/*
 * Loads the boost event from the API in response to app state callbacks and publishes the result
 * as a StateFlow of LoadState. Mute changes, and sound being turned on, start a load. Minimizing
 * or stopping cancels any running load and resets the state to Idle. A load is skipped for
 * verified users and while another is still active, and its outcome replaces the state with Loaded
 * or Error.
 */
package com.cydario.announcements.boostevent

import com.cydario.announcements.boostevent.data.BoostEventApi
import com.cydario.announcements.boostevent.data.BoostEventResponse
import com.cydario.logging.Log2
import com.cydario.utils.LoadState
import com.cydario.utils.interfaces.AppStateListener
import com.cydario.utils.interfaces.UserProfile
import com.cydario.utils.rethrowIfCancellation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class BoostEventService(
    private val scope: CoroutineScope,
    private val boostEventApi: BoostEventApi,
    private val userDataStorage: UserProfile,
) : AppStateListener {

    /**
     * Holds the running load, if any, so that a second trigger can be ignored and the minimize and
     * stop callbacks can cancel it.
     */
    private var job: Job? = null

    private val _state = MutableStateFlow<LoadState<BoostEventResponse>>(LoadState.Idle)
    val state: StateFlow<LoadState<BoostEventResponse>> = _state.asStateFlow()

    override fun onAppMinimized() {
        job?.cancel()
        job = null
        _state.update { LoadState.Idle }
    }

    override fun onStop() {
        job?.cancel()
        job = null
        _state.update { LoadState.Idle }
    }

    override fun onMuteChanged(isMuted: Boolean) {
        load()
    }

    override fun onSoundChanged(isSoundOn: Boolean) {
        // Turning sound off never triggers a load.
        if (!isSoundOn) return

        load()
    }

    private fun load() {
        // For verified users the state is left unchanged.
        if (userDataStorage.isVerified) return

        // already loading
        if (job?.isActive == true) return

        job = scope.launch {
            try {
                // A null body reads as an empty response: no active event.
                val event = boostEventApi.getBoostEvent() ?: BoostEventResponse()
                _state.update { LoadState.Loaded(event) }
            } catch (ex: Exception) {
                ex.rethrowIfCancellation()

                Log2.errorWithThrowable("BoostEventService", ex, "Error loading the boost event")
                // Stays Error until the next successful load or a reset to Idle.
                _state.update { LoadState.Error(ex) }
            }
        }
    }
}
