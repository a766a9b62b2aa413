/*
 * Builds castling info from a FEN castling field, always with the standard castling files. Rights
 * are first read from the letters alone. Each right is then kept only if the board shows that
 * color's king on the standard king file and its rook on the matching rook file, both on that
 * color's back rank.
 */
package com.dorvolio.chessboard.fen

import com.dorvolio.chessboard.CastlingFiles
import com.dorvolio.chessboard.CastlingInfo
import com.dorvolio.chessboard.CastlingRights
import com.dorvolio.chessboard.CastlingType
import com.dorvolio.chessboard.Piece
import com.dorvolio.chessboard.PieceType
import com.dorvolio.chessboard.backRank
import com.dorvolio.chessboard.initialKingFile
import com.dorvolio.chessboard.rookFile
import com.dorvolio.entities.Color2

internal class FenCastlingParser : CastlingInfoParser {

    override fun parseCastlingInfo(castling: String?, board: Array<Piece?>): CastlingInfo {
        val castlingRights = parseCastlingRights(castling)
        // With no rights there is nothing to check against the board, so the filter is skipped.
        if (castlingRights.isEmpty()) {
            return CastlingInfo(CastlingFiles.Standard, castlingRights)
        } else {
            return CastlingInfo(
                castlingFiles = CastlingFiles.Standard,
                castlingRights = castlingRights.filter { (color, type) ->
                    val standard = CastlingFiles.Standard
                    // For example, "KQkq" with white's kingside rook missing from its file keeps
                    // only white's queenside right among white's rights.
                    board.isPieceAt(standard.initialKingFile(), color.backRank(), color, PieceType.KING) &&
                            board.isPieceAt(standard.rookFile(type), color.backRank(), color, PieceType.ROOK)
                }
            )
        }
    }

    companion object {
        // pair of color and a castle type
        fun parseCastlingRights(castling: String?): CastlingRights {
            // Both null and "-" mean no rights.
            if (castling != null && castling != "-") {
                // Letters are found with contains, so order and repeats don't matter and any other
                // characters are ignored.
                return CastlingRights(buildSet {
                    if (castling.contains("K")) add(Color2.WHITE to CastlingType.KINGSIDE)
                    if (castling.contains("Q")) add(Color2.WHITE to CastlingType.QUEENSIDE)
                    if (castling.contains("k")) add(Color2.BLACK to CastlingType.KINGSIDE)
                    if (castling.contains("q")) add(Color2.BLACK to CastlingType.QUEENSIDE)
                })
            } else { // no castling rights
                return CastlingRights()
            }
        }
    }
}
