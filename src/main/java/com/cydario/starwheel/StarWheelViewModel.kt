/*
 * Runs the star-wheel screen: UI events go into a StateStore driven by Reducer, and this class
 * carries out the effects that the reducer produces. A RequestSector effect launches a coroutine
 * that asks StarWheelService for the landing slot and awards that sector's stars and gems through
 * RewardsService. The coroutine then feeds the slot index back as OnRewardResponse, marks the
 * wheel as spun and tracks the spin. An Exit effect pops the navigation back stack. All of this
 * work runs in viewModelScope, so it is cancelled when the view model is cleared.
 */
package com.cydario.starwheel

import androidx.annotation.RawRes
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cydario.R
import com.cydario.analytics.tracking.AmplitudeTracker
import com.cydario.navigation.AppNavigator
import com.cydario.rewards.data.RewardsService
import com.cydario.rewards.model.RewardsBalance
import com.cydario.utils.StateStore
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import com.cydario.analytics.event.starwheel.StarWheelSpunEvent
import com.cydario.logging.Log2
import com.cydario.utils.rethrowIfCancellation

class StarWheelViewModel internal constructor(
    reducer: Reducer,
    private val starWheelService: StarWheelService,
    private val baseAppRouter: AppNavigator,
    private val rewardsService: RewardsService,
    private val amplitudeTracker: AmplitudeTracker,
) : ViewModel() {

    /**
     * event!! gives Reducer.reduce the non-null Event that its signature requires.
     */
    private val store = StateStore<State, Event, Effect>(
        logTag = "StarWheelViewModel",
        scope = viewModelScope,
        initialState = State.AwaitingSpin,
        reducer = { state, event -> reducer.reduce(state, event!!) },
    )

    val state = store.state

    /**
     * Effect collection starts at construction, so the RequestSector emitted by the first spin is
     * handled for as long as the view model lives.
     */
    init {
        store.actions
            .onEach {
                when (it) {
                    Effect.Exit -> baseAppRouter.popBackStack()
                    Effect.RequestSector -> {
                        // A separate launch keeps the service call from holding up the effect
                        // collector, so an Exit can still be handled while a request is running.
                        viewModelScope.launch { requestSector() }
                    }
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * This is the single entry point the UI uses to push events into the store.
     */
    fun dispatchEvent(event: Event) {
        store.dispatchEvent(event)
    }

    // Asks the service which sector the wheel lands on and reports the result.
    private suspend fun requestSector() {
        try {
            // The service call is capped at REQUEST_TIMEOUT (1000 ms). If it runs longer,
            // withTimeout throws, and the exception reaches the catch block.
            val response = withTimeout(REQUEST_TIMEOUT) { starWheelService.spinWheel() }
            // slotIndex is used as a Sector ordinal. An out-of-range value throws here, before
            // anything is awarded, and ends in OnRewardError.
            val sector = Sector.entries[response.slotIndex]
            // The reward is granted before the reducer sees the result. If awarding fails,
            // OnRewardError is sent and no sector is displayed.
            rewardsService.award(
                stars = sector.rewardsBalance.stars,
                gems = sector.rewardsBalance.gems,
            )
            dispatchEvent(Event.OnRewardResponse(response.slotIndex))
            // These calls run after OnRewardResponse has been dispatched. If either one throws,
            // the catch sends OnRewardError, which the reducer acts on only in RequestingSector.
            starWheelService.onWheelSpun()
            amplitudeTracker.trackEvent(
                StarWheelSpunEvent(
                    sector.rewardsBalance.stars,
                    sector.rewardsBalance.gems,
                ),
            )
        } catch (e: Exception) {
            e.rethrowIfCancellation()
            Log2.errorWithThrowable(TAG, e, "Error requesting the StarWheel spin")
            dispatchEvent(Event.OnRewardError)
        }
    }

    /**
     * Both flags are fixed for each state. The reducer reads isSpinEnabled to decide whether back
     * exits the screen.
     */
    sealed class State {
        abstract val isSpinEnabled: Boolean
        abstract val isFeedbackVisible: Boolean

        data object AwaitingSpin : State() {
            override val isSpinEnabled = true
            override val isFeedbackVisible = false
        }

        data object RequestingSector : State() {
            override val isSpinEnabled = false
            override val isFeedbackVisible = false
        }

        data class DisplayingSector(val sector: Sector) : State() {
            override val isSpinEnabled = false
            override val isFeedbackVisible = false
        }

        /**
         * This is the only state with both flags set to true, and it is the last state a
         * successful spin reaches.
         */
        data class RewardAnimation(val sector: Sector) : State() {
            override val isSpinEnabled = true
            override val isFeedbackVisible = true
        }

        data class CalculatingRewardSpin(val sector: Sector) : State() {
            override val isSpinEnabled = false
            override val isFeedbackVisible = false
        }

        /**
         * Error shows feedback but blocks spinning and back. Only OnErrorDismissed leaves the
         * screen from here.
         */
        data object Error : State() {
            override val isSpinEnabled = false
            override val isFeedbackVisible = true
        }
    }

    sealed class Effect {
        data object RequestSector : Effect()

        data object Exit : Effect()
    }

    sealed class Event {
        data object OnSpinInitiated : Event()

        data class OnRewardResponse(val index: Int) : Event()

        data object OnRewardSpinCalculated : Event()

        data object OnRewardError : Event()

        data object OnSpinFinished : Event()

        data object OnRewardAnimationFinished : Event()

        data object OnErrorDismissed : Event()

        data object OnBackPressed : Event()
    }

    /**
     * Declaration order matters: Reducer and requestSector both look up sectors by their index in
     * entries, so slot 0 is Bishop and slot 3 is Queen. Reordering or inserting entries changes
     * which reward each slotIndex grants.
     */
    enum class Sector(@RawRes val animationRes: Int, val rewardsBalance: RewardsBalance) {
        Bishop(R.raw.star_wheel_bishop, RewardsBalance(0, 3)),
        Knight(R.raw.star_wheel_knight, RewardsBalance(3, 0)),
        PawnGems(R.raw.star_wheel_pawn_gems, RewardsBalance(0, 1)),
        Queen(R.raw.star_wheel_queen, RewardsBalance(9, 0)),
        PawnStars(R.raw.star_wheel_pawn_stars, RewardsBalance(1, 0)),
        ;

        companion object
    }

    private companion object {
        /**
         * The value is in milliseconds, which is the unit withTimeout expects for a Long.
         */
        const val REQUEST_TIMEOUT = 1000L
        private const val TAG: String = "StarWheelViewModel"
    }
}
