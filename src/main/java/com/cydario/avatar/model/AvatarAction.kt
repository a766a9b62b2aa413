/*
 * Defines the avatar feature's actions as a sealed hierarchy, so a `when` over AvatarAction can be
 * exhaustive. Parameterless actions are singletons; the others carry the section, item, theme or
 * amount they need. Emote actions sit under EmoteAction so they can be matched as one group.
 */
package com.cydario.avatar.model

import com.cydario.avatar.presentation.composables.AvatarTrigger
import com.cydario.utils.coach.PieceType

sealed class AvatarAction {
    data object LoadRandomCoach : AvatarAction()
    data object LoadRandomAvatar : AvatarAction()
    data object DisplayIntro : AvatarAction()
    data object LoadRandomBoardAndPieces : AvatarAction()
    /**
     * Here `section` is this package's AvatarItemCategory, while `category` is the api.avatar type
     * of the same simple name.
     */
    data class LoadColors(
        val section: AvatarItemCategory,
        val category: api.avatar.AvatarItemCategory,
    ) : AvatarAction()

    /**
     * Only `section` is required, because category and color default to null.
     */
    data class LoadItems(
        val section: AvatarItemCategory,
        val category: api.avatar.AvatarItemCategory? = null,
        val color: AvatarItemColor? = null,
    ) : AvatarAction()

    data class SelectCoach(val coach: PieceType) : AvatarAction()
    data class SaveAvatar(
        val avatar: Avatar,
    ) : AvatarAction()

    data class SaveBoardAndPieces(
        val boardPiecesTheme: BoardPiecesTheme?,
        val chessboardTheme: ChessboardTheme?,
    ) : AvatarAction()

    data class ScheduleBadgeDismissal(
        val section: AvatarItemCategory,
    ) : AvatarAction()

    data class NavigateToMembership(val itemCode: String) : AvatarAction()
    data class UpdateBalance(val spentGems: Int) : AvatarAction()
    data class PurchaseItem(val item: AvatarListItem, val stars: Int) : AvatarAction()

    sealed class EmoteAction : AvatarAction() {
        data class PlayAvatarEmote(val emote: AvatarTrigger) : EmoteAction()
    }
}
