package com.dorvolio.chessboard.pgn

import com.dorvolio.chessboard.fen.Fen.FenType
import com.dorvolio.chessboard.fen.Fen.FenVariant
import com.dorvolio.chessboard.san.SanException
import com.dorvolio.chessboard.san.SanParser
import com.dorvolio.chessboard.variants.standard.StandardPosition
import com.dorvolio.chessboard.variants.standard.getStartPosition
import com.dorvolio.chessboard.variants.standard.parseFen
import com.dorvolio.entities.GameResult3

/**
 * Turns parser callbacks into headers, a move tree and a result; fenType controls how a FEN tag is
 * parsed.
 */
class PgnBuilder(private val fenType: FenType) {

    /** Tag name → value as encountered. */
    val headers = LinkedHashMap<String, String>()

    /** Root move list (depth‑0). */
    val root: MoveList = MoveList()

    /** Game result, if one was reported. */
    var result: GameResult3? = null
        private set

    /**
     * Unescapes quotes and turns newlines into spaces. The keys mix String and Char, so normalize
     * checks the type of each pair.
     */
    private val replacements = mapOf(
        "\\\"" to "\"",
        '\n' to ' '
    )

    // Trims the value and applies the string and character replacements
    private fun normalize(s: String): String {
        var normalized = s.trim()
        for ((key, value) in replacements) {
            // Only String-to-String or Char-to-Char pairs are handled; any other pair in the map
            // throws.
            normalized = if (key is String && value is String) {
                normalized.replace(key, value)
            } else if (key is Char && value is Char) {
                normalized.replace(key, value)
            } else {
                throw AssertionError("should replace only strings and chars")
            }
        }
        return normalized
    }

    /**
     * At each level this follows the first move and its first variation, so depth 2 is
     * root[0].variations[0][0].variations[0]. Any empty list on that path throws.
     */
    private fun nodeAtDepth(depth: Int): MoveList {
        var node: MoveList = root
        repeat(depth) { node = node.first().variations.first() }
        return node
    }

    fun onTag(parser: PgnReader<StandardPosition>, name: String, value: String) {
        headers[name] = normalize(value)
    }

    fun onNag(parser: PgnReader<StandardPosition>, nag: Int) {
        // A NAG that comes before any move at this depth is dropped.
        nodeAtDepth(parser.variationDepth).lastOrNull()?.annotation = nag
    }

    fun onComment(parser: PgnReader<StandardPosition>, comment: String) {
        val normalized = normalize(comment)
        val node = nodeAtDepth(parser.variationDepth)
        val last = node.lastOrNull()
        // A comment before the first move at this depth is stored on the list itself. A later
        // comment on the same move replaces the earlier one.
        if (last == null) {
            node.commentBeforeFirstMove = normalized
        } else {
            last.comment = normalized
        }
    }

    fun onUnknownCharacter(parser: PgnReader<StandardPosition>, unknownCharacter: String) {
        // lets keep unknown characters as they are
        val node = nodeAtDepth(parser.variationDepth)
        // Appended rather than assigned, so consecutive unknown characters add up.
        node.lastOrNull()
            ?.let { it.comment += unknownCharacter }
            ?: run {
                node.commentBeforeFirstMove += unknownCharacter
            }
    }

    /**
     * Needs at least one move at each level on the path, or first() throws.
     */
    fun onVariationStart(parser: PgnReader<StandardPosition>) {
        var node = root.first().variations
        repeat(parser.variationDepth) {
            node = node.first().first().variations
        }
        node.add(MoveList())
    }

    fun onMove(parser: PgnReader<StandardPosition>, moveString: String) {
        // A SanException is rethrown as PgnException; a null result adds no move.
        val rawSanOrNull = try {
            SanParser.parseSingleSanMove(parser.currentPosition, moveString)
        } catch (e: SanException) {
            throw PgnException("Failed to parse PGN", e)
        }
        if (rawSanOrNull != null) {
            val (rawMove, sanMove) = rawSanOrNull
            val position = parser.currentPosition
            val (newPosition, capture) = parser.currentPosition.applyMove(rawMove, position.player)
            // The position before the move is recorded before the current position moves forward.
            parser.recordPosition(position)
            parser.currentPosition = newPosition
            nodeAtDepth(parser.variationDepth).add(
                MoveRecord(
                    sanMove = sanMove,
                    rawMove = rawMove,
                    positionBeforeMove = position,
                    positionAfterMove = newPosition,
                    capture = capture
                )
            )
        }
    }

    fun onStartPosition(parser: PgnReader<StandardPosition>) {
        val position = when {
            // A missing or empty FEN tag falls back to the standard start position.
            !parser.fen().isNullOrEmpty() -> {
                val fen = parser.fen()!!
                val fenSuffix = parser.fenSuffix()
                // A suffix containing "960" selects Chess960, the standard start FEN selects
                // regular chess, and any other FEN uses detection.
                val fenVariant = when {
                    fenSuffix?.contains("960") == true -> FenVariant.CHESS_960
                    fen == "rnbqkbnr/pppppppp/8/8/8/8/PPPPPPPP/RNBQKBNR w KQkq - 0 1" -> FenVariant.REGULAR_CHESS
                    else -> FenVariant.DETECT_HAHA
                }
                fen.parseFen(fenVariant, fenType)
            }
            else -> getStartPosition()
        }
        // Both positions are reset, so later moves are applied from this position.
        parser.startingPosition = position
        parser.currentPosition = position
    }

    fun setResult(parser: PgnReader<StandardPosition>, r: GameResult3) {
        this.result = r
    }

}
