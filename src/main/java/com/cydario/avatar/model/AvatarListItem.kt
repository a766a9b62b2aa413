/*
 * One list-entry type that puts avatars, piece themes and board themes behind the same properties
 * (code, gem and star price, flags, thumbnail). A list can therefore show and sort all three kinds
 * the same way. Avatar stores each value itself, while Piece and Board compute every property on
 * each read from the theme they wrap.
 */
package com.cydario.avatar.model

sealed class AvatarListItem {

    abstract val code: String
    abstract val free: Boolean
    abstract val gems: Int
    abstract val stars: Int
    abstract val thumbnail: AvatarAsset
    abstract val isGold: Boolean
    abstract val isNew: Boolean
    abstract val isPurchased: Boolean

    /**
     * Every value is a constructor field, so equality compares all of them, avatarItem included.
     */
    data class Avatar(
        override val code: String,
        override val gems: Int,
        override val stars: Int,
        override val free: Boolean,
        override val isNew: Boolean,
        override val isGold: Boolean,
        override val isPurchased: Boolean,
        override val thumbnail: AvatarAsset,
        val avatarItem: AvatarItem,
    ) : AvatarListItem()

    /**
     * Only pieceTheme is in the constructor, so equality, hashCode and copy depend on it alone.
     * The overridden properties are getters and reach equality only through that theme.
     */
    data class Piece(val pieceTheme: BoardPiecesTheme) : AvatarListItem() {
        /**
         * The code comes from the theme's inGameModel, not from the theme's own fields.
         */
        override val code: String
            get() = pieceTheme.inGameModel.code
        override val free: Boolean
            get() = pieceTheme.free
        override val gems: Int
            get() = pieceTheme.gems
        override val stars: Int
            get() = pieceTheme.stars
        override val thumbnail: AvatarAsset
            get() = pieceTheme.thumbnail
        override val isGold: Boolean
            get() = pieceTheme.isGold
        override val isNew: Boolean
            get() = pieceTheme.isNew
        override val isPurchased: Boolean
            get() = pieceTheme.isPurchased
    }

    /**
     * Follows the same pattern as Piece, with every property delegated to chessboardTheme.
     */
    data class Board(val chessboardTheme: ChessboardTheme) : AvatarListItem() {
        override val code: String
            get() = chessboardTheme.inGameModel.code
        override val free: Boolean
            get() = chessboardTheme.free
        override val gems: Int
            get() = chessboardTheme.gems
        override val stars: Int
            get() = chessboardTheme.stars
        override val thumbnail: AvatarAsset
            get() = chessboardTheme.thumbnail
        override val isGold: Boolean
            get() = chessboardTheme.isGold
        override val isNew: Boolean
            get() = chessboardTheme.isNew
        override val isPurchased: Boolean
            get() = chessboardTheme.isPurchased
    }
}
