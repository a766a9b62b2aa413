/*
 * Exception for PGN handling, thrown for example by toNag on an unknown symbol; it carries a
 * message, a cause, or both.
 */
package com.dorvolio.chessboard.pgn

public open class PgnException : Exception {
    public constructor(message: String) : super(message)
    public constructor(message: String, cause: Throwable) : super(message, cause)

    public constructor(message: String, code: Int) : super(message)

    public constructor(cause: Throwable) : super(cause)

    public companion object {
        public const val DEFAULT_CODE: Int = 0
    }
}
