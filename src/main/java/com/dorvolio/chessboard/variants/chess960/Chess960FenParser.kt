/*
 * Reads the castling field of a Chess960 FEN into rook and king files plus castling rights. A
 * field containing any file letter goes to the Shredder path in parseCastling. Otherwise the KQkq
 * rights come from FenCastlingParser, and the rook files are taken from the rooks on each back
 * rank. The result is reported as CastlingFiles.Standard only when the king and both rook files
 * match the standard ones.
 */
package com.dorvolio.chessboard.variants.chess960

import com.dorvolio.chessboard.CastlingFiles
import com.dorvolio.chessboard.CastlingInfo
import com.dorvolio.chessboard.CastlingType
import com.dorvolio.chessboard.File
import com.dorvolio.chessboard.Piece
import com.dorvolio.chessboard.PieceType
import com.dorvolio.chessboard.backRank
import com.dorvolio.chessboard.initialKingFile
import com.dorvolio.chessboard.rookFile
import com.dorvolio.chessboard.fen.CastlingInfoParser
import com.dorvolio.chessboard.fen.FenCastlingParser
import com.dorvolio.chessboard.variants.standard.bitboard.squareFromIndex
import com.dorvolio.entities.Color2
import com.dorvolio.entities.Color2.BLACK
import com.dorvolio.entities.Color2.WHITE

/**
 * [CastlingInfoParser] for Chess960 that accepts both Shredder FEN file letters
 * and KQkq castling rights, placing the rooks from the board.
 */
class Chess960FenParser : CastlingInfoParser {

    /**
     * Returns the files of this colour's rooks on its back rank in increasing board index, so
     * first() is the lowest index and last() the highest; callers treat these as the queenside and
     * kingside rooks.
     */
    private fun rookSquares(board: Array<Piece?>, color: Color2): List<File> {
        // Each rank has eight squares, so a rank ordinal of 7 gives start index 56.
        val start = color.backRank().ordinal * 8
        return board.sliceArray(start until start + 8)
            .withIndex()
            .mapNotNull { (index, piece) ->
                if (piece != null && piece.kind == PieceType.ROOK && piece.color == color) {
                    // The index is relative to the slice, so start is added back before converting
                    // to a square.
                    squareFromIndex(index + start).file
                } else null
            }
    }

    override fun parseCastlingInfo(s: String?, board: Array<Piece?>): CastlingInfo {
        if (s == null) {
            return CastlingInfo(CastlingFiles.Unknown)
        } else {
            var isShredderCastling = false
            // Only the sixteen letters A to H and a to h count here, so a plain "KQkq" field skips
            // this branch.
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

        val castlingRights = FenCastlingParser.parseCastlingRights(s)

        val blackRooks = rookSquares(board, BLACK)
        val whiteRooks = rookSquares(board, WHITE)

        // A missing king gives Unknown for the whole field; "-" names neither side, so it always
        // gives Unknown.
        val kingFile = parseKingSquare(s, board) ?: return CastlingInfo(CastlingFiles.Unknown)

        val whiteKingside = castlingRights.contains(WHITE, CastlingType.KINGSIDE)
        val whiteQueenside = castlingRights.contains(WHITE, CastlingType.QUEENSIDE)
        val blackKingside = castlingRights.contains(BLACK, CastlingType.KINGSIDE)
        val blackQueenside = castlingRights.contains(BLACK, CastlingType.QUEENSIDE)

        // The first matching branch wins. Both rights of one colour with at least two rooks take
        // that colour's outermost rooks. Mixed colours take one side's queenside rook and the
        // other's kingside rook. A single right fills the other file with the standard one, and no
        // usable right gives both standard files. For example, "KQ" with white rooks on b1 and g1
        // gives (b, g), and with rooks on a1, c1 and h1 the c1 rook is ignored.
        val (queensideFile, kingsideFile) =
            when {
                whiteQueenside && whiteKingside && whiteRooks.size >= 2 -> {
                    Pair(
                        whiteRooks.first(),
                        whiteRooks.last()
                    )
                }

                blackQueenside && blackKingside && blackRooks.size >= 2 -> {
                    Pair(
                        blackRooks.first(),
                        blackRooks.last()
                    )
                }

                whiteQueenside && blackKingside && whiteRooks.isNotEmpty() && blackRooks.isNotEmpty() -> {
                    Pair(
                        whiteRooks.first(),
                        blackRooks.last()
                    )
                }

                blackQueenside && whiteKingside && whiteRooks.isNotEmpty() && blackRooks.isNotEmpty() -> {
                    Pair(
                        blackRooks.first(),
                        whiteRooks.last()
                    )
                }

                whiteQueenside && whiteRooks.isNotEmpty() -> {
                    Pair(
                        whiteRooks.first(),
                        CastlingFiles.Standard.rookFile(CastlingType.KINGSIDE)
                    )
                }

                blackQueenside && blackRooks.isNotEmpty() -> {
                    Pair(
                        blackRooks.first(),
                        CastlingFiles.Standard.rookFile(CastlingType.KINGSIDE)
                    )
                }

                whiteKingside && whiteRooks.isNotEmpty() -> {
                    Pair(
                        CastlingFiles.Standard.rookFile(CastlingType.QUEENSIDE),
                        whiteRooks.last()
                    )
                }

                blackKingside && blackRooks.isNotEmpty() -> {
                    Pair(
                        CastlingFiles.Standard.rookFile(CastlingType.QUEENSIDE),
                        blackRooks.last()
                    )
                }

                else -> {
                    Pair(
                        CastlingFiles.Standard.rookFile(CastlingType.QUEENSIDE),
                        CastlingFiles.Standard.rookFile(CastlingType.KINGSIDE)
                    )
                }
            }


        // A Chess960 start that happens to match the standard files is still reported as Standard.
        return CastlingInfo(
            castlingFiles = if (kingFile == CastlingFiles.Standard.initialKingFile()
                && queensideFile == CastlingFiles.Standard.rookFile(CastlingType.QUEENSIDE)
                && kingsideFile == CastlingFiles.Standard.rookFile(CastlingType.KINGSIDE)
            ) {
                CastlingFiles.Standard
            } else {
                CastlingFiles.Chess960(
                    kingInitialFile = kingFile,
                    kingsideRookInitialFile = kingsideFile,
                    queensideRookInitialFile = queensideFile
                )
            },
            castlingRights = castlingRights
        )
    }
}
