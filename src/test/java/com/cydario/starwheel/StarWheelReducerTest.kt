/*
 * Feeds events to StarWheelViewModel's Reducer and checks the state and effect pair that reduce
 * returns, where a null effect means nothing to run. A spin moves from AwaitingSpin through
 * RequestingSector, CalculatingRewardSpin and the display step to RewardAnimation. An out-of-range
 * sector or a request error ends in Error, and only dismissing the error leaves it.
 */
package com.cydario.starwheel

import com.cydario.starwheel.StarWheelViewModel.Effect
import com.cydario.starwheel.StarWheelViewModel.Event
import com.cydario.starwheel.StarWheelViewModel.Sector
import com.cydario.starwheel.StarWheelViewModel.State
import org.junit.Assert.assertEquals
import org.junit.Test

class StarWheelReducerTest {

    private val reducer = Reducer()

    @Test
    fun aSpinRequestsOneSectorAndShowsItsReward() {
        val (requesting, request) = reducer.reduce(State.AwaitingSpin, Event.OnSpinInitiated)
        assertEquals(State.RequestingSector to Effect.RequestSector, requesting to request)
        // A second tap while the request runs starts nothing.
        assertEquals(requesting to null, reducer.reduce(requesting, Event.OnSpinInitiated))

        // The server's sector comes as an ordinal Int, and the Queen ordinal maps back to
        // Sector.Queen.
        val (calculating, _) = reducer.reduce(requesting, Event.OnRewardResponse(Sector.Queen.ordinal))
        assertEquals(State.CalculatingRewardSpin(Sector.Queen), calculating)
        // The display state is only passed on, not asserted.
        val (displaying, _) = reducer.reduce(calculating, Event.OnRewardSpinCalculated)
        val (reward, _) = reducer.reduce(displaying, Event.OnSpinFinished)
        assertEquals(State.RewardAnimation(Sector.Queen), reward)
        // From the reward, back emits Exit and leaves the state as it is.
        assertEquals(reward to Effect.Exit, reducer.reduce(reward, Event.OnBackPressed))
    }

    @Test
    fun badSectorsAndErrorsEndInTheErrorStateWhereBackIsIgnored() {
        // Sector.entries.size is one past the last ordinal, the smallest out-of-range value.
        assertEquals(State.Error, reducer.reduce(State.RequestingSector, Event.OnRewardResponse(Sector.entries.size)).first)
        assertEquals(State.Error, reducer.reduce(State.RequestingSector, Event.OnRewardError).first)
        // A late error after the sector is known is dropped.
        val calculating = State.CalculatingRewardSpin(Sector.Bishop)
        assertEquals(calculating, reducer.reduce(calculating, Event.OnRewardError).first)

        // In Error, back gives no effect; only OnErrorDismissed, checked next, exits.
        assertEquals(State.Error to null, reducer.reduce(State.Error, Event.OnBackPressed))
        assertEquals(State.Error to Effect.Exit, reducer.reduce(State.Error, Event.OnErrorDismissed))
    }
}
