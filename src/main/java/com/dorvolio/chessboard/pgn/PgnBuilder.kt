/*
 * Receives callbacks from PgnReader and builds a game from them: tags go into headers, moves go
 * into nested MoveLists under root, and comments, NAGs and the result are stored as well. Each
 * move-level callback finds its target list with the reader's variationDepth, following the last
 * move's last variation down from root. This means onVariationStart has to add a list before moves
 * at the deeper depth arrive. Moves are parsed against the reader's currentPosition, which
 * onStartPosition sets and onMove advances.
 */
package com.dorvolio.chessboard.pgn

import com.dorvolio.chessboard.fen.FenParser.FenType
import com.dorvolio.chessboard.fen.FenParser.FenVariant
import com.dorvolio.chessboard.san.SanException
import com.dorvolio.chessboard.san.parseSingleSanMove
import com.dorvolio.chessboard.variants.standard.StandardPosition
import com.dorvolio.chessboard.variants.standard.startPosition
import com.dorvolio.entities.Color2
import com.dorvolio.chessboard.variants.standard.parseFen
import com.dorvolio.entities.PgnResult

/**
 * fenType is passed unchanged to parseFen when the reader reports a FEN.
 */
class PgnBuilder(private val fenType: FenType) {

    /** Tag name → value as encountered. */
    val headers = LinkedHashMap<String, String>()

    /** Root move list (depth‑0). */
    val root: MoveList = MoveList()

    /** Game result, if one was reported. */
    var result: PgnResult? = null
        private set

    /**
     * Applied in order by normalize: escaped quotes become plain quotes, and newlines become
     * spaces. Because String and Char pairs are mixed, the types are checked at runtime.
     */
    private val replacements = mapOf(
        "\\\"" to "\"",
        '\n' to ' '
    )

    // Trims the value and applies the string and character replacements
    private fun normalize(s: String): String {
        // Trimming happens first. For example, "  a\\\"b\nc " becomes a"b c.
        var normalized = s.trim()
        for ((key, value) in replacements) {
            // Each pair must be String-to-String or Char-to-Char; a mixed pair throws
            // AssertionError.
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
     * At each level this follows the last move and its last variation, so depth 2 is the last
     * variation of the last move of the last variation of the last root move. Any empty list on
     * that path throws.
     */
    private fun nodeAtDepth(depth: Int): MoveList {
        var node: MoveList = root
        // At depth 0 this returns root itself without touching any list.
        repeat(depth) { node = node.last().variationMoves.last() }
        return node
    }

    fun onTag(parser: PgnReader, name: String, value: String) {
        // A repeated tag name overwrites the earlier value. The LinkedHashMap keeps the tag's
        // first insertion position.
        headers[name] = normalize(value)
    }

    fun onNag(parser: PgnReader, nag: Int) {
        // A NAG before any move at this depth is dropped, and a second NAG on the same move
        // replaces the first.
        nodeAtDepth(parser.variationDepth).lastOrNull()?.annotation = nag
    }

    fun onComment(parser: PgnReader, comment: String) {
        val normalized = normalize(comment)
        val node = nodeAtDepth(parser.variationDepth)
        val last = node.lastOrNull()
        // A comment with no preceding move at this depth is stored on the list itself. A later
        // comment on the same target replaces the earlier one.
        if (last == null) {
            node.commentBeforeFistMove = normalized
        } else {
            last.comment = normalized
        }
    }

    fun onUnknownCharacter(parser: PgnReader, unknownCharacter: String) {
        // lets keep unknown characters as they are
        val node = nodeAtDepth(parser.variationDepth)
        // Unlike comments, unknown characters are appended without normalizing, either to the last
        // move's comment or to the list's leading comment.
        node.lastOrNull()
            ?.let { it.comment += unknownCharacter }
            ?: run {
                node.commentBeforeFistMove += unknownCharacter
            }
    }

    /**
     * Needs at least one move at each level on the path, or last() throws.
     */
    fun onVariationStart(parser: PgnReader) {
        // At depth 0 this adds to root.last().variationMoves, and the new list is exactly what
        // nodeAtDepth(1) returns. That way, moves read at depth 1 land in it.
        var node = root.last().variationMoves
        repeat(parser.variationDepth) {
            node = node.last().last().variationMoves
        }
        node.add(MoveList())
    }

    fun onMove(parser: PgnReader, moveString: String) {
        // SAN errors are rewrapped as PgnException. A null result adds no move and leaves the
        // position unchanged.
        val rawSanOrNull = try {
            parser.currentPosition.parseSingleSanMove(moveString)
        } catch (e: SanException) {
            throw PgnException("Failed to parse PGN", e)
        }
        if (rawSanOrNull != null) {
            val (rawMove, sanMove) = rawSanOrNull
            val position = parser.currentPosition
            val (newPosition, _) = parser.currentPosition.applyMove(rawMove, position.player)
            // The position before the move is recorded, then currentPosition advances so the next
            // SAN is parsed against the new position.
            parser.recordPosition(position)
            parser.currentPosition = newPosition
            // The record goes into the list at the current variation depth.
            nodeAtDepth(parser.variationDepth).add(
                MoveRecord(
                    san = sanMove,
                    rawMove = rawMove,
                    positionBefore = position,
                    positionAfter = newPosition,
                    isWhiteMove = position.player == Color2.WHITE,
                )
            )
        }
    }

    fun onStartPosition(parser: PgnReader) {
        val position = when {
            // With a non-empty FEN, the variant is chosen as follows: a suffix containing 960
            // means Chess960, the exact standard start FEN means regular chess, and anything else
            // uses DETECT_HAHA.
            !parser.fen().isNullOrEmpty() -> {
                val fen = parser.fen()!!
                val fenSuffix = parser.fenSuffix()
                val fenVariant = when {
                    fenSuffix?.contains("960") == true -> FenVariant.CHESS_960
                    fen == "rnbqkbnr/pppppppp/8/8/8/8/PPPPPPPP/RNBQKBNR w KQkq - 0 1" -> FenVariant.REGULAR_CHESS
                    else -> FenVariant.DETECT_HAHA
                }
                parseFen(fen, fenVariant, fenType)
            }
            else -> startPosition
        }
        // Setting both means the first move is parsed from this position while the reader keeps it
        // as the game's start.
        parser.startingPosition = position
        parser.currentPosition = position
    }

    fun setResult(parser: PgnReader, r: PgnResult) {
        // A later call replaces an earlier result.
        this.result = r
    }

}
