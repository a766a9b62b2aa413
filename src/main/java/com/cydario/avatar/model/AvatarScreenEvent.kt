package com.cydario.avatar.model

import api.avatar.AvatarItem2
import api.avatar.AvatarItemColor2
import api.avatar.PurchaseItemResponse
import app.puzzle.ChessboardTheme2
import app.puzzle.PieceTheme
import app.puzzle.PurchaseChessboardThemeResponse
import app.puzzle.PurchasePieceThemeResponse
import com.cydario.rewards.model.RewardsBalance
import com.cydario.utils.coach.PieceType
import com.cydario.utils.worldtheme.WorldBackground

/**
 * What the avatar screens (the shop and the signup avatar picker) hand to the reducer: user input
 * from the screen, results of the loads the reducer asked for, and values of the flows the view
 * model follows.
 */
sealed class AvatarScreenEvent {
    // From the screen
    data class ShopCategoryChanged(val tab: AvatarTab) : AvatarScreenEvent()
    data class ShopSectionSelected(val section: AvatarItemCategory) : AvatarScreenEvent()
    data class ColorSelected(val color: AvatarItemColor) : AvatarScreenEvent()
    data class ShopItemSelected(val item: AvatarShopDisplayItem) : AvatarScreenEvent()
    data class ShopItemButtonClicked(val item: AvatarShopDisplayItem) : AvatarScreenEvent()
    data class CoachSelected(val coach: PieceType) : AvatarScreenEvent()
    data object RandomClicked : AvatarScreenEvent()
    data object FlipPieceColorClicked : AvatarScreenEvent()
    data object PreviewClicked : AvatarScreenEvent()
    data object ErrorRetryClicked : AvatarScreenEvent()
    data object ErrorDismissed : AvatarScreenEvent()
    data object Paused : AvatarScreenEvent()
    data class Resumed(val rating: Int, val introDisplayed: Boolean) : AvatarScreenEvent()

    // Results of the loads
    data class ColorsLoaded(val category: AvatarItemCategory, val colors: List<AvatarItemColor2>) : AvatarScreenEvent()
    data class ColorsLoadingError(val category: AvatarItemCategory) : AvatarScreenEvent()
    data class ItemsLoaded(
        val category: AvatarItemCategory,
        val items: List<AvatarItem2>,
        val color: AvatarItemColor?,
    ) : AvatarScreenEvent()

    data class ItemsLoadingError(val category: AvatarItemCategory, val color: AvatarItemColor?) : AvatarScreenEvent()
    data class BoardThemesLoaded(val category: AvatarItemCategory, val items: List<ChessboardTheme2>) : AvatarScreenEvent()
    data class PieceThemesLoaded(val category: AvatarItemCategory, val items: List<PieceTheme>) : AvatarScreenEvent()

    /** One of the three responses is set, the one for the kind of item bought. */
    data class ItemPurchased(
        val avatarResponse: PurchaseItemResponse? = null,
        val chessboardThemeResponse: PurchaseChessboardThemeResponse? = null,
        val pieceThemeResponse: PurchasePieceThemeResponse? = null,
    ) : AvatarScreenEvent()

    data object ItemPurchaseError : AvatarScreenEvent()
    data class RandomAvatarLoaded(val avatar: api.avatar.Avatar) : AvatarScreenEvent()
    data object RandomAvatarLoadingError : AvatarScreenEvent()
    data class RandomBoardAndPiecesLoaded(val boardTheme: ChessboardTheme2, val pieceTheme: PieceTheme) : AvatarScreenEvent()
    data object RandomBoardAndPiecesLoadingError : AvatarScreenEvent()

    // Values of the flows
    data class AvatarStateUpdated(val avatarState: AvatarLoadState) : AvatarScreenEvent()
    data class AssetsStateUpdated(val assetStates: Map<String, AvatarAssetState>) : AvatarScreenEvent()
    data class BoardAndPiecesStateUpdated(
        val boardPiecesTheme: InGameBoardPiecesTheme,
        val chessboardTheme: InGameChessboardTheme,
    ) : AvatarScreenEvent()

    data class ShopBadgesUpdated(val badges: Set<AvatarItemCategory>) : AvatarScreenEvent()
    data class RewardsBalanceChanged(val balance: RewardsBalance) : AvatarScreenEvent()
    data class WorldBackgroundChanged(val theme: WorldBackground?) : AvatarScreenEvent()
}

/** The view models' name for the same events. */
typealias AvatarShopEvent = AvatarScreenEvent
