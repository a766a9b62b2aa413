/*
 * Holds the whole immutable state of the avatar shop screen in one data class, so each update is a
 * copy with some fields changed.
 */
package com.cydario.avatar.model

import com.dorvolio.entities.Color2
import com.cydario.rewards.model.RewardsBalance
import com.cydario.utils.coach.PieceType
import com.cydario.utils.worldtheme.ThemedBackground

/**
 * Avatars, chessboard themes and piece themes each have three stages: equipped (boards and pieces
 * only by code), displayed as a preview, and waiting to be saved. The defaults give an empty shop,
 * a wallet without gold holding zero gems and zero stars, white preview pieces, a pawn coach, and
 * no purchase or error in progress.
 */
data class AvatarShopScreenState(
    val equippedAvatar: Avatar? = null,
    val displayedAvatar: Avatar? = null,
    val toBeSavedAvatar: Avatar? = null,
    val equippedChessboardThemeCode: String? = null,
    val displayedChessboardTheme: ChessboardTheme? = null,
    val toBeSavedChessboardTheme: ChessboardTheme? = null,
    val equippedBoardPiecesThemeCode: String? = null,
    val displayedBoardPiecesTheme: InGameBoardPiecesTheme? = null,
    val toBeSavedBoardPiecesTheme: BoardPiecesTheme? = null,
    val shopState: AvatarShopState = AvatarShopState(),
    val avatarAssetStates: Map<String, AvatarAssetState> = emptyMap(),
    val walletState: UserWalletState = UserWalletState(false, RewardsBalance(gems = 0, stars = 0)),
    val previewPieceColor: Color2 = Color2.WHITE,
    val loadingRandom: Boolean = false,
    val purchaseState: PurchaseState2 = PurchaseState2.None,
    val errorPopup: ErrorState = ErrorState.NoError.INSTANCE,
    val selectedCoach: PieceType = PieceType.PAWN,
    val worldBackground: ThemedBackground? = null,
)
