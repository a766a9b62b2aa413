package com.cydario.starwheel

import androidx.lifecycle.viewModelScope
import com.cydario.analytics.event.starwheel.StarWheelSpunEvent
import com.cydario.logging.Log2
import com.cydario.utils.rethrowIfCancellation
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout

class StarWheelViewModel
@Inject
constructor(
    private val store: StarWheelStore,
    private val starWheelService: StarWheelService,
    private val rewardsService: RewardsService,
    private val amplitudeTracker: AmplitudeTracker,
) : ComponentViewModel() {

    override val state: StateFlow<State> = store.state

    private fun requestSector() {
        viewModelScope.launch {
            try {
                // withTimeout takes milliseconds; a spin slower than 1000 ms throws here and ends
                // in OnRewardError.
                val response = withTimeout(REQUEST_TIMEOUT) { starWheelService.spinWheel() }
                // A slotIndex outside Sector.entries throws before any balance change and is
                // handled as an error.
                val sector = Sector.entries[response.slotIndex]
                // The balance is updated before the reward event is dispatched, so if this throws
                // the store receives OnRewardError instead.
                rewardsService.updateBalance(
                    stars = sector.rewardsBalance.stars,
                    gems = sector.rewardsBalance.gems,
                )
                store.dispatch(Event.OnRewardResponse(sectorIndex = response.slotIndex))
                starWheelService.onWheelSpun()
                amplitudeTracker.track(
                    StarWheelSpunEvent(
                        sector.rewardsBalance.stars,
                        sector.rewardsBalance.gems,
                    ),
                )
            } catch (e: Exception) {
                e.rethrowIfCancellation()
                Log2.errorWithThrowable(TAG, e, "Error requesting the StarWheel spin")
                store.dispatch(Event.OnRewardError)
            }
        }
    }

    private companion object {
        const val REQUEST_TIMEOUT = 1000L
        private const val TAG: String = "StarWheelViewModel"
    }
}
