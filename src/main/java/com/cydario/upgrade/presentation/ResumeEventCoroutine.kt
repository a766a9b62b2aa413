/*
 * Emits a single Resume event into the view model's events when run.
 */
package com.cydario.upgrade.presentation

import com.cydario.upgrade.presentation.UpgradeViewModel.UpgradeEvent

internal class ResumeEventCoroutine(
    private val viewModel: UpgradeViewModel
) {

    suspend fun run() {
        viewModel.events.emit(
            UpgradeEvent.Resume
        )
    }
}
