/*
 * Fetches the colors for the effect's category from the avatar service and dispatches them as
 * ColorsLoaded for the effect's section. Exceptions not rethrown by rethrowIfCancellation are
 * logged and dispatched as ColorsLoadingError for that same section.
 */
package com.cydario.avatar.presentation

import com.cydario.avatar.model.AvatarAction
import com.cydario.avatar.model.AvatarScreenEvent
import com.cydario.logging.Log2
import com.cydario.utils.rethrowIfCancellation
import api.avatar.ListAvatarItemColorsRequest

internal class AvatarShopLoadColorsAction(
    private val viewModel: AvatarShopViewModel,
    private val effect: AvatarAction.LoadColors
)
{
    suspend operator fun invoke() {
        try {
                viewModel.avatarService.listAvatarItemColors(
                    request = ListAvatarItemColorsRequest(
                        category = effect.category,
                    ),
                    mutableMapOf(),
                ).items
            .let { colors ->
                viewModel.dispatch(AvatarScreenEvent.ColorsLoaded(effect.section, colors))
            }
        } catch (ex: Exception) {
            // Runs before logging and dispatch, so an exception it rethrows leaves with neither.
            ex.rethrowIfCancellation()
            Log2.errorWithThrowable("AvatarShopViewModel", ex, "Failed to load colors for section ${effect.category}")
            viewModel.dispatch(AvatarScreenEvent.ColorsLoadingError(effect.section))
        }
    }
}
