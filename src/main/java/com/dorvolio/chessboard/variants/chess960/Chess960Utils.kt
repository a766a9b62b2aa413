/*
 * Parses castling fields where file letters name the castling rooks, turning them into castling
 * files and rights. parseCastling collects the distinct letters and gets the king file from
 * findKingSquare. It then places one or two letters as the queenside and kingside rooks relative
 * to that king and rescans the string to give each letter a colour and side.
 */
package com.dorvolio.chessboard.variants.chess960

import com.dorvolio.chessboard.CastlingFiles
import com.dorvolio.chessboard.CastlingInfo
import com.dorvolio.chessboard.CastlingRights
import com.dorvolio.chessboard.CastlingType
import com.dorvolio.chessboard.File
import com.dorvolio.chessboard.Piece
import com.dorvolio.chessboard.PieceType
import com.dorvolio.chessboard.Square
import com.dorvolio.chessboard.backRank
import com.dorvolio.chessboard.parseFile
import com.dorvolio.chessboard.rookFile
import com.dorvolio.chessboard.variants.standard.bitboard.squareFromIndex
import com.dorvolio.entities.Color2
import com.dorvolio.entities.Color2.BLACK
import com.dorvolio.entities.Color2.WHITE
import java.util.Locale

// Upper case file letters mark white castling rights, lower case ones black.
private val upperFiles = arrayOf('A', 'B', 'C', 'D', 'E', 'F', 'G', 'H')
private val lowerFiles = arrayOf('a', 'b', 'c', 'd', 'e', 'f', 'g', 'h')
/**
 * Upper case letters come first, then lower case; membership in this array is the test both
 * parsers use for a letter-based field.
 */
val allFiles = upperFiles + lowerFiles

/**
 * Try to parse king file from the castling string and the board.
 */
fun parseKingSquare(s: String, board: Array<Piece?>): File? =
    findKingSquare(s, board)

/**
 * Parse castling string.
 *
 * @return the castling information including [CastlingFiles].
 */
fun parseCastling(s: String, board: Array<Piece?>): CastlingInfo {
    // Both cases of a file collapse to one sorted entry, and K, Q, k and q drop out; "HAha"
    // becomes {a, h}.
    val lowerCastle = s.lowercase(Locale.US)
    // collect the file letters of s in lower case, sorted
    val boardFileChars = lowerCastle.toList()
        .filter { it in lowerFiles }
        .toSortedSet()

    // The king is looked up first, so a missing or off-rank king gives Unknown even for a
    // well-formed field.
    val kingFile = findKingSquare(s, board) ?: return CastlingInfo(CastlingFiles.Unknown)

    if (boardFileChars.isEmpty()) {
        return CastlingInfo(CastlingFiles.Unknown)
    }

    // Three or more distinct letters, such as "ABH", throw instead of returning Unknown.
    val (queensideFile, kingsideFile) = when (boardFileChars.size) {

        // With the king on e, "G" lies right of the king, so it is the kingside rook and queenside
        // falls back to the standard file. A letter on the king's own file gives Unknown.
        1 -> {
            val chessFileLetterChar: Char = boardFileChars.first()
            val chessFile = parseFile(chessFileLetterChar)

            if (chessFile == kingFile) {
                return CastlingInfo(CastlingFiles.Unknown)
            } else if (chessFile > kingFile) {
                // It's 'k' then
                Pair(CastlingFiles.Standard.rookFile(CastlingType.QUEENSIDE), chessFile)
            } else if (chessFile < kingFile) {
                // chessFile is 'q' then
                Pair(chessFile, CastlingFiles.Standard.rookFile(CastlingType.KINGSIDE))
            } else {
                throw IllegalStateException()
            }
        }

        // The sorted set puts the lower file first, so "Bg" gives queenside b and kingside g.
        2 -> {
            val queensideChessFile = parseFile(boardFileChars.first())
            val kingsideChessFile = parseFile(boardFileChars.last())

            Pair(queensideChessFile, kingsideChessFile)
        }

        else -> throw IllegalArgumentException("To many castling characters in $s")
    }

    // Case decides the colour. A letter on neither rook file adds no right, and the set drops
    // repeats; "Bg" grants white queenside and black kingside.
    val castlingRights = mutableSetOf<Pair<Color2, CastlingType>>()
    for (ch in s) {
        if (ch in upperFiles && (parseFile(ch.lowercaseChar())) == queensideFile) {
            castlingRights.add(WHITE to CastlingType.QUEENSIDE)
        } else if (ch in upperFiles && (parseFile(ch.lowercaseChar())) == kingsideFile) {
            castlingRights.add(WHITE to CastlingType.KINGSIDE)
        } else if (ch in lowerFiles && (parseFile(ch)) == queensideFile) {
            castlingRights.add(BLACK to CastlingType.QUEENSIDE)
        } else if (ch in lowerFiles && (parseFile(ch)) == kingsideFile) {
            castlingRights.add(BLACK to CastlingType.KINGSIDE)
        }
    }

    // The files are always reported as Chess960 here, even when they equal the standard ones.
    return CastlingInfo(
        castlingFiles = CastlingFiles.Chess960(
            kingInitialFile = kingFile,
            kingsideRookInitialFile = kingsideFile,
            queensideRookInitialFile = queensideFile
        ),
        castlingRights = CastlingRights(castlingRights)
    )
}

/**
 * Zero kings or more than one king of this colour give null.
 */
private fun findKing(board: Array<Piece?>, color: Color2): Square? {
    val indexes = board.withIndex()
        .mapNotNull { (index, piece) -> if (piece != null && piece.color == color && piece.kind == PieceType.KING) index else null }
    return indexes.singleOrNull()?.let { squareFromIndex(it) }
}

private fun findKingSquare(s: String, board: Array<Piece?>): File? {
    val blackKing = findKing(board, BLACK)
    val whiteKing = findKing(board, WHITE)

    // A side counts as named by any of its file letters or by its K or Q letter.
    val black = lowerFiles.any { s.contains(it) } || s.contains('q') || s.contains('k')
    val white = upperFiles.any { s.contains(it) } || s.contains('Q') || s.contains('K')

    // Black is tried first, so when both kings stand on their back ranks the black king's file is
    // used. A king off its back rank is passed over in favour of the other side.
    return if (black && blackKing != null
        && blackKing.rank == BLACK.backRank()
    ) {
        blackKing.file
    } else if (white && whiteKing != null
        && whiteKing.rank == WHITE.backRank()
    ) {
        whiteKing.file
    } else {
        null
    }
}
