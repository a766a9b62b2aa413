/*
 * Searches the avatar items for one section, optionally filtered by a color, and reports the
 * outcome through the view model's sendEvent. The color's code goes into the request, or null when
 * the action has no color. The color object itself is echoed in both ItemsLoaded and
 * ItemsLoadingError, so results for different colors of the same section stay distinct.
 * loadSectionItems runs a new instance for each call.
 */
package com.cydario.onboarding.presentation.signup.avatar

import api.avatar.ItemsRequest
import com.cydario.avatar.model.AvatarAction
import com.cydario.avatar.model.AvatarScreenEvent
import com.cydario.logging.Log2
import com.cydario.utils.rethrowIfCancellation

private class LoadSectionItemsCoroutine(
    private val viewModel: SelectAvatarViewModel,
    private val section: AvatarAction.LoadItems,
) {

    suspend operator fun invoke() {
        val color = section.color
        try {
            val response = viewModel.avatarService.searchItems(
                ItemsRequest(
                    category = section.category,
                    color = color?.code,
                ),
                emptyMap(),
            )

            viewModel.sendEvent(
                event = AvatarScreenEvent.ItemsLoaded(
                    category = section.section,
                    items = response.items,
                    color = color,
                ),
            )
        } catch (e: Exception) {
            // This runs before logging and sending, so a cancellation exception reaches it first.
            e.rethrowIfCancellation()
            Log2.errorWithThrowable("SelectAvatarViewModel", e, "Failed to load items for section ${section.section}, color ${section.color}",
            )
            // The failure event carries the same section and color pair as the success event.
            viewModel.sendEvent(AvatarScreenEvent.ItemsLoadingError(category = section.section, color = section.color))
        }
    }
}

internal suspend fun SelectAvatarViewModel.loadSectionItems(section: AvatarAction.LoadItems) = LoadSectionItemsCoroutine(this, section)()
