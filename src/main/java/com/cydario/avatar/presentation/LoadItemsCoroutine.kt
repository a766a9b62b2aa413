/*
 * Loads the item list for one shop section and reports the result to the view model as a screen
 * event. The action's section picks which of three services on the view model is queried, and each
 * response becomes a loaded event for that section, passed to dispatch. Any exception is logged
 * and turned into a loading-error event for the same section and color.
 */
package com.cydario.avatar.presentation

import api.avatar.ItemsRequest
import app.puzzle.SearchChessboardThemesRequest
import app.puzzle.SearchPieceThemesRequest
import com.cydario.avatar.model.AvatarAction
import com.cydario.avatar.model.AvatarItemCategory
import com.cydario.avatar.model.AvatarScreenEvent
import com.cydario.logging.Log2
import com.cydario.utils.rethrowIfCancellation

/**
 * Holds one load request; each invoke call runs it once against the given view model.
 */
internal class LoadItemsCoroutine(
    private val action: AvatarAction.LoadItems,
    private val viewModel: AvatarShopViewModel
) {

    suspend operator fun invoke() {
        try {
            // Copied to a local so the when branches can smart-cast it to each category subtype.
            val section = action.section
            when (section) {
                is AvatarItemCategory.AvatarCategory -> {
                    // Only avatar items are filtered, by category and color code; a null color
                    // sends a null code.
                    val response = viewModel.avatarService.searchItems(
                        request = ItemsRequest(action.category, action.color?.code),
                        headers = mutableMapOf(),
                    )
                    viewModel.dispatch(
                        AvatarScreenEvent.ItemsLoaded(
                            category = section,
                            items = response.items,
                            color = action.color,
                        )
                    )
                }
                is AvatarItemCategory.BoardsCategory -> {
                    val response = viewModel.chessboardThemeService.searchChessboardThemes(
                        request = SearchChessboardThemesRequest(
                            assetImageFormat = AvatarImageFormat.getImageFormat(),
                        ),
                        headers = mutableMapOf(),
                    )
                    // A null response or null item list becomes an empty list, so an empty catalog
                    // is reported as loaded, not as an error.
                    viewModel.dispatch(
                        AvatarScreenEvent.BoardThemesLoaded(
                            category = section,
                            items = response?.items.orEmpty(),
                        )
                    )
                }
                is AvatarItemCategory.PiecesCategory -> {
                    val response = viewModel.pieceThemeService.searchPieceThemes(
                        request = SearchPieceThemesRequest(
                            asset_image_format = AvatarImageFormat.getImageFormat(),
                        ),
                        headers = mutableMapOf(),
                    )
                    viewModel.dispatch(
                        AvatarScreenEvent.PieceThemesLoaded(
                            category = section,
                            items = response?.items.orEmpty(),
                        )
                    )
                }
            }
        } catch (e: Exception) {
            // Runs before logging and dispatching, so an exception it rethrows skips both.
            e.rethrowIfCancellation()
            Log2.errorWithThrowable(
                "AvatarShopViewModel",
                e,
                "Failed to load items for section ${action.section}, color ${action.color}",
            )
            // Carries the section and color of the failed request, so the error is tied to that
            // request.
            viewModel.dispatch(AvatarScreenEvent.ItemsLoadingError(action.section, action.color))
        }
    }
}
