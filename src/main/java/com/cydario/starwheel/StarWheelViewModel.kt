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

/**
 * Drives the star wheel screen. The reducer turns events into states and effects, and the init
 * block runs those effects.
 */
class StarWheelViewModel(
    reducer: Reducer,
    private val starWheelService: StarWheelService,
    private val baseAppRouter: AppNavigator,
    private val rewardsService: RewardsService,
    private val amplitudeTracker: AmplitudeTracker,
) : ViewModel() {

    private val store = StateStore(
        tag = "StarWheelViewModel",
        scope = viewModelScope,
        initialState = State.AwaitingSpin,
        initialEffect = null,
        reducer = reducer::reduce,
    )

    val state = store.state

    init {
        store.actions
            .onEach {
                when (it) {
                    Effect.Exit -> baseAppRouter.popBackStack()
                    Effect.RequestSector -> {
                        // Launched in its own coroutine so the effect collector keeps running
                        // while the spin request is in flight.
                        viewModelScope.launch { requestSector() }
                    }
                }
            }
            .launchIn(viewModelScope)
    }

    fun onEvent(event: Event) {
        store.dispatchEvent(event)
    }

    // Asks the service which sector the wheel lands on and reports the result.
    private suspend fun requestSector() {
        val spinRequest = starWheelService.requestSpin()
        // Only the first response counts. If there is none, the reducer moves to Error.
        val spinResponse = spinRequest.firstOrNull()
        onEvent(
            if (spinResponse != null) {
                // The sector is an index into Sector.entries, and the reducer checks its range.
                Event.OnRewardResponse(spinResponse.sector)
            } else {
                Event.OnRewardError
            },
        )
    }

    /**
     * isSpinEnabled also decides whether back press exits the screen.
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
         * Spin is enabled here so back press can leave after the reward, but the reducer starts a
         * spin only from AwaitingSpin.
         */
        data class RewardAnimation(val sector: Sector) : State() {
            override val isSpinEnabled = true
            override val isFeedbackVisible = true
        }

        data class CalculatingRewardSpin(val sector: Sector) : State() {
            override val isSpinEnabled = false
            override val isFeedbackVisible = false
        }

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

        /**
         * Position in Sector.entries, not a validated sector.
         */
        data class OnRewardResponse(val index: Int) : Event()

        data object OnRewardSpinCalculated : Event()

        data object OnRewardError : Event()

        data object OnSpinFinished : Event()

        data object OnRewardAnimationFinished : Event()

        data object OnErrorDismissed : Event()

        data object OnBackPressed : Event()
    }

    /**
     * Declaration order is the index the service returns. Reordering entries changes which reward
     * a response maps to.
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
}
