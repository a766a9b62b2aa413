/*
 * Models a SAN move as a body plus an optional check or mate mark, and parses SAN text into
 * concrete moves. The companion's suffix regex splits off the trailing mark. Each regex in the
 * parser table is paired with a builder that receives that regex's captured groups and the suffix.
 * The private parse functions turn groups into pieces, files, ranks and squares, and raise
 * PgnException when a conversion that the regex should already guarantee fails.
 */
package com.dorvolio.chessboard.san

import com.dorvolio.chessboard.File
import com.dorvolio.chessboard.PieceType
import com.dorvolio.chessboard.Rank
import com.dorvolio.chessboard.Square
import com.dorvolio.chessboard.parseSquare
import com.dorvolio.chessboard.pgn.PgnException
import com.dorvolio.chessboard.pgn.parseFile

/**
 * A move in Standard Algebraic Notation, made of a body and an optional check or mate suffix.
 */
public abstract class SanMove(suffix: Suffix?) {
    /**
     * The [body] of the SAN without the [suffix].
     */
    protected abstract val body: String

    public enum class Suffix(public val string: String) {
        CHECK("+"),
        MATE("#")
    }

    public val suffix: String = suffix?.string ?: ""

    /**
     * Equality and hashing use only the rendered text, so moves of different subclasses that print
     * the same string compare equal.
     */
    override fun equals(other: Any?): Boolean =
        this === other || other is SanMove && body == other.body && suffix == other.suffix

    override fun hashCode(): Int {
        var result = body.hashCode()
        result = 31 * result + suffix.hashCode()
        return result
    }

    override fun toString(): String = body + suffix

    public companion object {
        /**
         * Group 1 is the body and group 2 an optional final + or #. For example, "Qxf7#" splits
         * into "Qxf7" and "#", while a mark inside the body prevents a match.
         */
        internal val suffixRegex = """^([^+#]*)([+#])?$""".toRegex()

        /**
         * Castling accepts the letter O or the digit 0, and the null-move builder ignores the
         * suffix.
         */
        internal val parsers = mapOf<Regex, (MatchResult.Destructured, Suffix?) -> SanMove>(

            """^([NBRQK])([a-h])?([1-8])?(x)?([a-h][1-8])$""".toRegex() to this::parsePieceMove,

            """^(([a-h])x?)?([a-h][1-8])(=?([NBRQK]))?$""".toRegex() to this::parsePawnMove,

            """^([NBRQKP])?@([a-h][1-8])$""".toRegex() to this::parseDropMove,

            """^[O0]-[O0]$""".toRegex() to { _: MatchResult.Destructured, suffix: Suffix? ->
                KingsideCastle(suffix)
            },

            """^[O0]-[O0]-[O0]$""".toRegex() to { _: MatchResult.Destructured, suffix: Suffix? ->
                QueensideCastle(suffix)
            },

            """^--$""".toRegex() to { _: MatchResult.Destructured, _: Suffix? ->
                NullMove.INSTANCE
            },
        )

        private fun parsePieceMove(match: MatchResult.Destructured, suffix: Suffix?): PieceSanMoveWithDisambiguation {
            val (piece, fileD, rankD, capture, square) = match
            val pieceKind = PieceType.parsePieceKind(piece) ?: throw PgnException("Internal error when parsing PieceKind")
            val file = parseFile(fileD)

            // The digit's position in "12345678" indexes Rank.cachedValues, so "1" picks index 0;
            // an empty group yields null.
            val rank = if (rankD.length == 1) Rank.cachedValues.getOrNull("12345678".indexOf(rankD[0])) else null
            val isCapture = capture == "x"
            // A parse failure becomes null and then an internal PgnException instead of an
            // IllegalArgumentException.
            val to: Square = try {
                parseSquare(square)
            } catch (e: IllegalArgumentException) {
                null
            } ?: throw PgnException("Internal error when parsing Square")

            return PieceSanMoveWithDisambiguation(
                pieceKind = pieceKind,
                file = file,
                rank = rank,
                capture = isCapture,
                destination = to,
                suffix = suffix
            )
        }

        private fun parsePawnMove(match: MatchResult.Destructured, suffix: Suffix?): SanMove {
            val (_, fromFile, square, _, promotion) = match
            val from: File? = parseFile(fromFile)
            val to: Square = try {
                parseSquare(square)
            } catch (e: IllegalArgumentException) {
                null
            } ?: throw PgnException("Internal error when parsing Square")
            val promotionKind = PieceType.parsePieceKind(promotion)

            return if (promotionKind != null) {
                PawnSanMove(
                    file = from,
                    promotion = promotionKind,
                    destination = to,
                    suffix = suffix
                )
            } else {
                // Capture is inferred from an origin file being present, so "ed5" counts as a
                // capture just like "exd5".
                PieceSanMoveWithDisambiguation(
                    pieceKind = PieceType.PAWN,
                    file = from,
                    rank = null,
                    capture = (from != null),
                    destination = to,
                    suffix = suffix
                )
            }
        }

        private fun parseDropMove(match: MatchResult.Destructured, suffix: Suffix?): SanMove {
            val (piece, square) = match
            // An empty piece group, as in "@e4", falls back to a pawn.
            val pieceKind = PieceType.parsePieceKind(piece) ?: PieceType.PAWN
            val to: Square = try {
                parseSquare(square)
            } catch (e: IllegalArgumentException) {
                null
            } ?: throw PgnException("Internal error when parsing Square")

            return PieceSanMove(
                pieceKind = pieceKind,
                destination = to,
                suffix = suffix
            )
        }

    }

}
