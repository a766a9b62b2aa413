/*
 * Turns each star-wheel event and the current state into the next state and an optional effect,
 * keeping no state of its own apart from the log tag. The main path runs AwaitingSpin,
 * RequestingSector (which emits RequestSector so the view model fetches a result),
 * CalculatingRewardSpin, DisplayingSector, and then RewardAnimation. A failed fetch or an invalid
 * fetch moves to Error. An event that arrives in a state not listed for it is passed to noAction()
 * together with the current state.
 */
package com.cydario.starwheel

import com.cydario.logging.Log2
import com.cydario.utils.noAction

class Reducer {
    fun reduce(
        currentState: StarWheelViewModel.State,
        event: StarWheelViewModel.Event,
    ): Pair<StarWheelViewModel.State, StarWheelViewModel.Effect?> {
        // The when is exhaustive over the sealed Event class, so a new Event subtype will not
        // compile until it gets a branch here.
        return when (event) {
            is StarWheelViewModel.Event.OnSpinInitiated -> {
                when (currentState) {
                    StarWheelViewModel.State.AwaitingSpin -> {
                        StarWheelViewModel.State.RequestingSector to StarWheelViewModel.Effect.RequestSector
                    }

                    else -> currentState.noAction()
                }
            }

            is StarWheelViewModel.Event.OnRewardResponse -> {
                when (currentState) {
                    StarWheelViewModel.State.RequestingSector -> {
                        // Only indices 0 through 4 name a sector. For example, index 5 or -1 is
                        // logged and leads to Error instead of throwing from entries[].
                        if (event.index in StarWheelViewModel.Sector.entries.indices) {
                            StarWheelViewModel.State.CalculatingRewardSpin(StarWheelViewModel.Sector.entries[event.index]).noAction()
                        } else {
                            Log2.error(TAG, "Invalid index received: ${event.index}")
                            StarWheelViewModel.State.Error.noAction()
                        }
                    }

                    else -> currentState.noAction()
                }
            }

            StarWheelViewModel.Event.OnRewardSpinCalculated -> {
                when (currentState) {
                    is StarWheelViewModel.State.CalculatingRewardSpin -> {
                        // The sector chosen at OnRewardResponse is carried into each later state,
                        // so the display and the animation show the same result.
                        StarWheelViewModel.State.DisplayingSector(currentState.sector).noAction()
                    }

                    else -> currentState.noAction()
                }
            }

            StarWheelViewModel.Event.OnRewardError -> {
                when (currentState) {
                    StarWheelViewModel.State.RequestingSector -> {
                        StarWheelViewModel.State.Error.noAction()
                    }

                    else -> currentState.noAction()
                }
            }

            StarWheelViewModel.Event.OnSpinFinished -> {
                when (currentState) {
                    is StarWheelViewModel.State.DisplayingSector -> {
                        StarWheelViewModel.State.RewardAnimation(currentState.sector).noAction()
                    }

                    else -> currentState.noAction()
                }
            }

            // RewardAnimation stays in place after its animation ends. OnSpinInitiated is handled
            // only in AwaitingSpin, so a spin started from here goes to noAction().
            StarWheelViewModel.Event.OnRewardAnimationFinished -> currentState.noAction()

            StarWheelViewModel.Event.OnErrorDismissed -> {
                // Exit is requested from whatever state is current, not only from Error.
                currentState to StarWheelViewModel.Effect.Exit
            }

            StarWheelViewModel.Event.OnBackPressed -> {
                when {
                    // Only AwaitingSpin and RewardAnimation have isSpinEnabled set to true. Back
                    // during the request, the display or Error therefore does nothing.
                    currentState.isSpinEnabled -> currentState to StarWheelViewModel.Effect.Exit
                    else -> currentState.noAction()
                }
            }
        }
    }

    companion object {
        private const val TAG = "StarWheel"
    }
}
