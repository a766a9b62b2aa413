/*
 * Forwards each browse event to the view model's store, suspending until onEvent returns.
 */
package com.cydario.video.presentation.browse

internal class CollectDataEventsAction(
    private val viewModel: BrowseVideosViewModel
)  {
    suspend operator fun invoke(event: BrowseVideosViewModel.Event) {
        viewModel.store.onEvent(event)
    }
}
