package com.dorvolio.chessboard.variants.chess960

import com.dorvolio.chessboard.CastlingFiles
import com.dorvolio.chessboard.CastlingInfo
import com.dorvolio.chessboard.Piece
import com.dorvolio.chessboard.fen.CastlingInfoParser
import com.dorvolio.chessboard.fen.FenCastlingParser

/**
 * Parser for [CastlingInfoParser] that determines the castling mode.
 *
 * Shredder FEN file letters are parsed as Chess960 castling, any other
 * castling string is handed to [FenCastlingParser].
 */
class AutoFenParser : CastlingInfoParser {
    /**
     * Castling strings without file letters go to this FenCastlingParser.
     */
    private val chess960Parser = FenCastlingParser()

    override fun parseCastlingInfo(
        s: String?,
        board: Array<Piece?>
    ): CastlingInfo {

        // A missing castling field gives Unknown.
        if (s == null) {
            return CastlingInfo(CastlingFiles.Unknown)
        } else {
            var isShredderCastling = false
            // The same file-letter test as Chess960FenParser picks Shredder notation.
            for (character in allFiles) {
                if (s.contains(character)) {
                    isShredderCastling = true
                    break
                }
            }

            if (isShredderCastling) {
                return parseCastling(s, board)
            }
        }

        // s is non-null here, since the null case returned above.
        return chess960Parser.parseCastlingInfo(s, board)
    }
}
