/*
 * Drives one PGN parse. read consumes the tags, calls the builder's onStartPosition, and then
 * hands each meaningful move-text token to the builder. The reader keeps the variation bookkeeping
 * itself: recordPosition appends to the current line's history, and variationStarts stacks the
 * state that ')' restores. currentPosition is lateinit and is read when a variation opens, so it
 * must be set before that point.
 */
package com.dorvolio.chessboard.pgn

import com.dorvolio.chessboard.variants.standard.StandardPosition
import com.dorvolio.entities.PgnResult
import java.io.StringReader

/**
 * Reads PGN text token by token (PgnLexer) and reports tags, moves, comments, annotations,
 * variations and the result to the builder, which keeps the game.
 */
class PgnReader(reader: StringReader, private val builder: PgnBuilder) {

    private val lexer = PgnLexer(reader)

    lateinit var startingPosition: StandardPosition

    lateinit var currentPosition: StandardPosition

    /** 0 in the main line, one more inside each nested variation. */
    var variationDepth = 0
        private set

    /** Positions before each move of the current line, so a variation can start from the one before the last move. */
    private val positionsBeforeMoves = ArrayList<StandardPosition>()

    /**
     * Each entry pairs the position to go back to with a copy of the line's history as it was when
     * '(' was read.
     */
    private val variationStarts = ArrayDeque<Pair<StandardPosition, List<StandardPosition>>>()

    fun recordPosition(position: StandardPosition) {
        positionsBeforeMoves.add(position)
    }

    fun fen(): String? = builder.headers["FEN"]

    fun fenSuffix(): String? = builder.headers["Variant"]

    @Throws(PgnException::class, PgnSyntaxException::class)
    fun read() {
        // Tags come first, so the builder has every tag before onStartPosition runs.
        readTags()
        builder.onStartPosition(this)
        readMoveText()
    }

    private fun readTags() {
        // Each tag must be exactly '[' Symbol QuotedString ']'; any other token in those slots
        // throws PgnSyntaxException.
        while (lexer.currentToken() is LeftBracket) {
            lexer.advance()
            val name = lexer.currentToken() as? Symbol ?: throw PgnSyntaxException("Tag name expected: ${lexer.currentToken()}")
            lexer.advance()
            val value = lexer.currentToken() as? QuotedString ?: throw PgnSyntaxException("Tag value expected: ${lexer.currentToken()}")
            lexer.advance()
            if (lexer.currentToken() !is RightBracket) throw PgnSyntaxException("] expected: ${lexer.currentToken()}")
            lexer.advance()
            builder.onTag(this, name.string, value.string)
        }
    }

    private fun readMoveText() {
        while (true) {
            when (val token = lexer.currentToken()) {
                // A null token ends the loop like end of file. Move numbers, periods, escapes and
                // semicolons are skipped. A Symbol reaches the builder as a NAG only if toNag
                // gives it a non-negative value.
                null, is EndOfFile -> return
                is MoveNumber, is Period, is Escape, is Semicolon -> Unit
                is MoveString -> builder.onMove(this, token.sanString)
                is Comment -> builder.onComment(this, token.comment)
                is Nag -> builder.onNag(this, token.nag)
                is Symbol -> toNag(token.string).takeIf { it >= 0 }?.let { builder.onNag(this, it) }
                is UnknownCharacter -> builder.onUnknownCharacter(this, token.text)
                is Termination -> builder.setResult(this, token.result)
                is Asterisk -> builder.setResult(this, PgnResult.OTHER)
                is LeftParenthesis -> {
                    // A variation replaces the last move, so it starts from the position before it.
                    val start = positionsBeforeMoves.lastOrNull() ?: throw PgnSyntaxException("Variation before any move")
                    builder.onVariationStart(this)
                    // The snapshot is taken before the last entry is dropped, so ')' restores the
                    // full history of the line. For example, after 1.e4 e5 there are two entries:
                    // '(' saves both, removes the one before e5, and starts the variation from it.
                    variationStarts.addLast(currentPosition to positionsBeforeMoves.toList())
                    positionsBeforeMoves.removeAt(positionsBeforeMoves.lastIndex)
                    currentPosition = start
                    variationDepth++
                }
                is RightParenthesis -> {
                    // A ')' with no matching '(' fails here. Otherwise the saved list replaces the
                    // variation's own history entirely.
                    val (position, before) = variationStarts.removeLastOrNull() ?: throw PgnSyntaxException("Unopened variation")
                    positionsBeforeMoves.clear()
                    positionsBeforeMoves.addAll(before)
                    currentPosition = position
                    variationDepth--
                }
                else -> throw PgnSyntaxException("Unexpected token: $token")
            }
            // Every branch that neither returns nor throws advances to the next token here.
            lexer.advance()
        }
    }
}
