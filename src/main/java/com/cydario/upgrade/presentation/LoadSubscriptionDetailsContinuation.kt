/*
 * Fetches the current user and then the subscription details, and turns the outcome into one event
 * for the view model's state machine. Success sends the username, the user id and the details; any
 * exception sends the failed event instead.
 */
package com.cydario.upgrade.presentation

import com.cydario.logging.Log2
import com.cydario.upgrade.model.CurrentSubscriptionDetails
import com.cydario.utils.rethrowIfCancellation
import com.cydario.utils.user.UserItem

/**
 * Loads the current user and the subscription details and reports the result to the [UpgradeViewModel].
 */
internal class LoadSubscriptionDetailsContinuation(
    private val viewModel: UpgradeViewModel,
) {
    suspend operator fun invoke() {
        try {
            val user: UserItem = viewModel.userService.getCurrentUser()
            // Both lookups must succeed before anything is dispatched, so an exception from either
            // one skips straight to the failure event.
            val details: CurrentSubscriptionDetails = viewModel.subscriptionRepository.getCurrentSubscriptionDetails()
            viewModel.stateMachine.dispatch(
                UpgradeViewModel.Event.SubscriptionDetailsLoaded(user.username, user.id, details)
            )
        } catch (e: Exception) {
            rethrowIfCancellation(e)
            Log2.e("UpgradeViewModel", e, "Error when loading the subscription details")
            viewModel.stateMachine.dispatch(UpgradeViewModel.Event.SubscriptionDetailsFailed)
        }
    }
}
