/*
 * Loads the color options for one avatar section and reports the outcome through the view model's
 * sendEvent. The request carries the action's category and an empty map as its second argument.
 * Both the success event and the error event are keyed by the action's section value, and
 * loadSectionColors builds a new instance for each call and runs it once.
 */
package com.cydario.onboarding.presentation.signup.avatar

import api.avatar.ListAvatarItemColorsRequest
import com.cydario.avatar.model.AvatarAction
import com.cydario.avatar.model.AvatarScreenEvent
import com.cydario.logging.Log2
import com.cydario.utils.rethrowIfCancellation

private class LoadSectionColorsCoroutine(
    private val viewModel: SelectAvatarViewModel,
    private val section: AvatarAction.LoadColors,
) {

    suspend operator fun invoke() {
        try {
            val response = viewModel.avatarService.listAvatarItemColors(
                ListAvatarItemColorsRequest(
                    category = section.category,
                ),
                emptyMap(),
            )

            viewModel.sendEvent(AvatarScreenEvent.ColorsLoaded(category = section.section, colors = response.items))
        } catch (e: Exception) {
            // This runs before logging and sending, so a cancellation exception reaches it first.
            e.rethrowIfCancellation()
            Log2.errorWithThrowable("SelectAvatarViewModel", e, "Failed to load colors for section ${section.category}",
            )
            // A failed call still produces one event, so that section gets a ColorsLoadingError
            // rather than no reply.
            viewModel.sendEvent(AvatarScreenEvent.ColorsLoadingError(category = section.section))
        }
    }
}

internal suspend fun SelectAvatarViewModel.loadSectionColors(section: AvatarAction.LoadColors) = LoadSectionColorsCoroutine(this, section)()
