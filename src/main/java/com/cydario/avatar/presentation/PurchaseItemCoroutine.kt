/*
 * Buys one shop item, then records an analytics event and notifies the view model. The item's
 * subtype picks the service (avatar, chessboard theme or piece theme) and the request. Each branch
 * builds both the screen event wrapping the service response and the matching analytics event.
 * Both are used only after the when finishes, so tracking and dispatch happen only when the
 * purchase call returned without throwing. An exception that is not rethrown is logged with the
 * item code and reported as a generic purchase error.
 */
package com.cydario.avatar.presentation

import api.avatar.PurchaseItemRequest
import app.puzzle.PurchaseChessboardThemeRequest
import app.puzzle.PurchasePieceThemeRequest
import com.cydario.analytics.event.AnalyticsEvent
import com.cydario.analytics.event.avatar.AvatarItemPurchased
import com.cydario.analytics.event.avatar.ChessboardItemPurchased
import com.cydario.analytics.event.avatar.PieceItemPurchased
import com.cydario.avatar.model.AvatarAction
import com.cydario.avatar.model.AvatarListItem
import com.cydario.avatar.model.AvatarScreenEvent
import com.cydario.avatar.model.categoryKey
import com.cydario.logging.Log2
import com.cydario.utils.rethrowIfCancellation

/**
 * Holds one purchase request; each invoke call sends it once through the given view model.
 */
internal class PurchaseItemCoroutine(
    private val action: AvatarAction.PurchaseItem,
    private val viewModel: AvatarShopViewModel
) {

    suspend operator fun invoke() {
        try {
            // Declared without values, so the compiler requires every when branch to assign both
            // before they are used below.
            val event: AvatarScreenEvent.ItemPurchased
            val analyticsEvent: AnalyticsEvent
            when (val item = action.item) {
                is AvatarListItem.Avatar -> {
                    val response = viewModel.avatarService.purchaseItem(
                        request = PurchaseItemRequest(
                            code = item.code,
                        ),
                        headers = mutableMapOf(),
                    )
                    event = AvatarScreenEvent.ItemPurchased(
                        avatarResponse = response,
                    )
                    // Remaining gems come from the server response, while the star total is taken
                    // from the action.
                    analyticsEvent = AvatarItemPurchased(
                        code = item.code,
                        category = item.avatarItem.category.categoryKey(),
                        gems = item.gems,
                        stars = item.stars,
                        remainingGems = response.remainingGems,
                        totalStars = action.stars,
                    )
                }
                is AvatarListItem.Board -> {
                    val response = viewModel.chessboardThemeService.purchaseChessboardTheme(
                        request = PurchaseChessboardThemeRequest(
                            code = item.code,
                            assetImageFormat = AvatarImageFormat.getImageFormat(),
                        ),
                        headers = mutableMapOf(),
                    )
                    event = AvatarScreenEvent.ItemPurchased(
                        chessboardThemeResponse = response,
                    )
                    analyticsEvent = ChessboardItemPurchased(
                        code = item.code,
                        gems = item.gems,
                        stars = item.stars,
                        remainingGems = response?.remaining_gems ?: 0,
                        totalStars = action.stars,
                    )
                }
                is AvatarListItem.Piece -> {
                    val response = viewModel.pieceThemeService.purchasePieceTheme(
                        request = PurchasePieceThemeRequest(
                            code = item.code,
                            assetImageFormat = AvatarImageFormat.getImageFormat(),
                        ),
                        headers = mutableMapOf(),
                    )
                    // Only the piece-theme response is passed by name; the event's other response
                    // parameters keep their defaults.
                    event = AvatarScreenEvent.ItemPurchased(
                        pieceThemeResponse = response,
                    )
                    analyticsEvent = PieceItemPurchased(
                        code = item.code,
                        gems = item.gems,
                        stars = item.stars,
                        remainingGems = response?.remaining_gems ?: 0,
                        totalStars = action.stars,
                    )
                }
            }

            // Reached only after a successful purchase call; an exception here or in dispatch
            // still goes to the catch below.
            viewModel.tracker.trackEvent(analyticsEvent)
            viewModel.dispatch(event)

        } catch (e: Exception) {
            // Runs before logging and dispatching, so an exception it rethrows skips both.
            e.rethrowIfCancellation()
            Log2.errorWithThrowable(
                "AvatarShopViewModel",
                e,
                "Failed to purchase the item ${action.item.code}",
            )
            // The error event carries no item or response, unlike the loading error for item
            // lists.
            viewModel.dispatch(AvatarScreenEvent.ItemPurchaseError)
        }
    }
}
