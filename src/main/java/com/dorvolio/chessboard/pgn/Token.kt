package com.dorvolio.chessboard.pgn

/**
 * A lexical token of PGN text, as PgnLexer returns it.
 */
abstract class Token

data class EndOfFile(val line: Int, val column: Int) : Token()

/** A numeric annotation glyph such as $1. */
data class Nag(val nag: Int, val line: Int, val column: Int) : Token()

/** The unknown-result marker "*". */
data class Asterisk(val line: Int, val column: Int) : Token()

data class Semicolon(val line: Int, val column: Int) : Token()

data class Period(val line: Int, val column: Int) : Token()

data class LeftBracket(val line: Int, val column: Int) : Token()

data class RightBracket(val line: Int, val column: Int) : Token()

data class LeftParenthesis(val line: Int, val column: Int) : Token()

data class RightParenthesis(val line: Int, val column: Int) : Token()

data class MoveNumber(val number: Int, val line: Int, val column: Int) : Token()

/** Malformed PGN: a token where the grammar allows none. */
class PgnSyntaxException(message: String) : Exception(message)
