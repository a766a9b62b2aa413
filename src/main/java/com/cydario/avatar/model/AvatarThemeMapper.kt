/*
 * Converts API chessboard and piece themes into the avatar model's theme types. Each converter
 * copies the in-game fields and flattens optional shop metadata into gems, stars and boolean
 * flags. Both converters share a private extension that turns an API asset into an AvatarAsset.
 * Asset fields are forced with !!, so the board, preview, thumbnail and every piece asset must be
 * present or the call throws NullPointerException instead of returning a partial theme.
 */
package com.cydario.avatar.model

import com.dorvolio.chessboard.Piece
import com.dorvolio.chessboard.PieceType as PieceKind
import com.dorvolio.entities.Color2 as Color
import app.chess.model.Color2
import app.puzzle.Asset
import app.puzzle.ChessboardTheme2
import app.puzzle.PieceTheme
import app.puzzle.PieceType

object AvatarThemeMapper {

    /**
     * Code, version and the hex colour strings are copied exactly as given; nothing here parses or
     * checks the colours.
     */
    fun toChessboardTheme(apiTheme: ChessboardTheme2): ChessboardTheme =
        ChessboardTheme(
            inGameModel = InGameChessboardTheme(
                code = apiTheme.code,
                version = apiTheme.version,
                lightSquareFontHexColor = apiTheme.light_square_font_hex_color,
                darkSquareFontHexColor = apiTheme.dark_square_font_hex_color,
                highlightHexColor = apiTheme.highlight_hex_color,
                legalMoveHexColor = apiTheme.legal_move_hex_color,
                board = apiTheme.board?.toAvatarAsset()!!,
            ),
            // Missing shop flags fall back to defaults; the thumbnail is required.
            gems = apiTheme.shop_metadata?.gems ?: 0,
            stars = apiTheme.shop_metadata?.stars ?: 0,
            free = apiTheme.shop_metadata?.is_free ?: false,
            isNew = apiTheme.shop_metadata?.is_new ?: false,
            isGold = apiTheme.shop_metadata?.is_gold ?: false,
            isPurchased = apiTheme.shop_metadata?.is_purchased ?: false,
            thumbnail = apiTheme.shop_metadata?.thumbnail?.toAvatarAsset()!!,
            preview = apiTheme.preview?.toAvatarAsset()!!,
        )

    /**
     * Unlike the chessboard mapping, this one reads shopMetadata through its camel-case accessor
     * and produces no preview asset.
     */
    fun toBoardPiecesTheme(apiTheme: PieceTheme): BoardPiecesTheme =
        BoardPiecesTheme(
            inGameModel = InGameBoardPiecesTheme(
                code = apiTheme.code,
                version = apiTheme.version,
                pieces = apiTheme.pieces.map {
                    // Every piece gets the enclosing theme's version, so all pieces in one mapped
                    // theme share a single version value.
                    BoardPiece(
                        version = apiTheme.version,
                        // Unrecognised API values fall back to a white pawn.
                        piece = Piece.of(
                            when (it.type) {
                                // Example: a knight entry with COLOR_BLACK becomes
                                // Piece.of(KNIGHT, BLACK), while a type matching none of these
                                // branches with COLOR_BLACK becomes a black pawn.
                                PieceType.PIECE_TYPE_PAWN -> PieceKind.PAWN
                                PieceType.PIECE_TYPE_KNIGHT -> PieceKind.KNIGHT
                                PieceType.PIECE_TYPE_BISHOP -> PieceKind.BISHOP
                                PieceType.PIECE_TYPE_ROOK -> PieceKind.ROOK
                                PieceType.PIECE_TYPE_QUEEN -> PieceKind.QUEEN
                                PieceType.PIECE_TYPE_KING -> PieceKind.KING
                                else -> PieceKind.PAWN
                            },
                            when (it.color) {
                                Color2.COLOR_WHITE -> Color.WHITE
                                Color2.COLOR_BLACK -> Color.BLACK
                                else -> Color.WHITE
                            },
                        ),
                        asset = it.asset!!.toAvatarAsset(),
                    )
                },
            ),
            // Missing shop flags fall back to defaults; the thumbnail is required.
            gems = apiTheme.shopMetadata?.gems ?: 0,
            stars = apiTheme.shopMetadata?.stars ?: 0,
            free = apiTheme.shopMetadata?.is_free ?: false,
            isNew = apiTheme.shopMetadata?.is_new ?: false,
            isGold = apiTheme.shopMetadata?.is_gold ?: false,
            isPurchased = apiTheme.shopMetadata?.is_purchased ?: false,
            thumbnail = apiTheme.shopMetadata?.thumbnail?.toAvatarAsset()!!,
        )

    /**
     * Only the code and url are carried over, and both public converters rely on this single
     * extension.
     */
    private fun Asset.toAvatarAsset(): AvatarAsset =
        AvatarAsset(
            code = code,
            url = url,
        )
}
