/*
 * Adapts ParentalGateViewModel to a plain callback: every ParentalGateEvent it receives goes
 * straight to dispatchEvent.
 */
package com.cydario.upgrade.parentalgate

import com.cydario.upgrade.parentalgate.ParentalGateViewModel.ParentalGateEvent

internal class EventForwarder(
    private val viewModel: ParentalGateViewModel,
) : Function1<ParentalGateEvent, Unit> {
    override fun invoke(it: ParentalGateEvent) {
        viewModel.dispatchEvent(it)
    }
}
