/*
 * Splits PGN text from a StringReader into tokens with a table-driven state machine whose tables
 * are unpacked once in the companion object. Callers use advance, or currentToken for the first
 * token, and nextToken runs the machine. It first updates line and column from the previous match
 * and picks a start state from whether that match ended a line. It then follows TRANS transitions
 * to the longest accepted match and maps the accepting state through ACTION to a Token subtype.
 * All positions (startRead, markedPos, currentPos, endRead) index one shared char buffer, so
 * refill rebases them together whenever it slides or grows that buffer.
 */
package com.dorvolio.chessboard.pgn

import com.dorvolio.entities.PgnResult
import java.io.IOException
import java.io.StringReader

/**
 * One instance walks one input front to back, keeping scan positions and line counts between
 * calls. The suppression covers advance catching Error.
 */
@Suppress("TooGenericExceptionCaught")
internal class PgnLexer(private val reader: StringReader) {

    /**
     * Current machine state; reset to a start state for each token and moved through TRANS while
     * matching.
     */
    private var state = 0
    /**
     * End of the longest accepted match so far; once nextToken returns, it marks the end of the
     * returned token's text.
     */
    private var markedPos = 0
    /**
     * Scan position saved at token start and around refill; compared with startRead to detect that
     * nothing was consumed at end of input.
     */
    private var currentPos = 0
    /**
     * Start of the current match in buffer; refill may discard everything before it.
     */
    private var startRead = 0
    /**
     * One past the last valid char in buffer; the slots from endRead up to buffer.size are free
     * space for the next read.
     */
    private var endRead = 0
    /**
     * Zero-based line and column where the token being returned starts, counted from all
     * previously matched text; column counts chars, so a surrogate pair adds 2.
     */
    private var line = 0
    private var column = 0
    /**
     * Set only when a scan reaches end of input having consumed nothing; once set, peeks and scans
     * no longer call refill.
     */
    private var atEOF = false
    /**
     * Doubled by refill when one match fills it, so tokens longer than 16384 chars still fit.
     */
    private var buffer = CharArray(ZZ_BUFFERSIZE)
    /**
     * True when the previous match ended with a line break; starts true so the first token is
     * scanned from the beginning-of-line start state.
     */
    private var atBOL = true
    /**
     * 1 while a trailing high surrogate is held back just past endRead so a code point is never
     * split; refill adds it back before reading more.
     */
    private var zzFinalHighSurrogate = 0
    /**
     * Token from the latest advance; null until advance first runs.
     */
    private var lastToken: Token? = null

    /**
     * Makes room and reads more chars, returning true only when the reader reports end of input
     * with a negative count.
     */
    @Throws(IOException::class)
    private fun refill(): Boolean {
        // Slides out consumed text and rebases every position. Example: startRead=100,
        // endRead=16384, markedPos=16300, currentPos=16384 moves chars 100..16383 to 0, giving
        // endRead=16284, markedPos=16200, currentPos=16284 and 100 free slots.
        if (startRead > 0) {
            // The held-back surrogate is counted again so it moves along with the rest.
            endRead += zzFinalHighSurrogate
            zzFinalHighSurrogate = 0
            buffer.copyInto(buffer, 0, startRead, endRead)
            endRead -= startRead
            currentPos -= startRead
            markedPos -= startRead
            startRead = 0
        }

        // If the scan position is still at the buffer end after sliding, the buffer is doubled,
        // e.g. 16384 to 32768 chars, with content kept at the same indices so no position changes.
        if (currentPos >= buffer.size - zzFinalHighSurrogate) {
            val newMap = CharArray(buffer.size * 2)
            buffer.copyInto(newMap, 0, 0, buffer.size)
            buffer = newMap
            endRead += zzFinalHighSurrogate
            zzFinalHighSurrogate = 0
        }

        // Asks for all free space; a shorter read is accepted, and nextToken calls refill again
        // when it runs out.
        val requested = buffer.size - endRead
        val numRead = reader.read(buffer, endRead, requested)

        return when {
            // Zero chars is neither data nor end of input, so it is raised as IOException, which
            // advance turns into PgnException.
            numRead == 0 -> throw IOException("Reader returned 0 characters. See JFlex examples for workaround.")
            numRead > 0 -> {
                endRead += numRead
                // When the read filled the last slot and that slot holds a high surrogate, endRead
                // is pulled back by one and the flag set, so the pair is read whole after the next
                // refill.
                if (numRead == requested) {
                    if (buffer[endRead - 1].isHighSurrogate()) {
                        --endRead
                        zzFinalHighSurrogate = 1
                    }
                }
                // false means more input may follow; the else branch (negative count) signals end
                // of input.
                false
            }
            else -> true
        }
    }

    /**
     * Scans the next token into lastToken, wrapping IOException and the Error raised on
     * unmatchable input into PgnException. The Error message names the previous token, since
     * lastToken is not yet replaced when the throw happens.
     */
    @Throws(PgnException::class)
    fun advance() {
        try {
            lastToken = nextToken()
        } catch (io: IOException) {
            throw PgnException(io)
        } catch (ae: Error) {
            throw PgnException("lastToken: $lastToken", ae)
        }
    }

    /**
     * Returns the next token, looping past matches whose action yields none. Local copies of
     * buffer, endRead and markedPos are reloaded after every refill because refill may replace the
     * array and rebase positions.
     */
    @Throws(IOException::class, PgnException::class)
    fun nextToken(): Token {
        var zzEndRead = endRead
        var zzBuffer = buffer
        while (true) {
            // At this point markedPos is the end of the previous match, so startRead..zzMarkedPos
            // is the text just consumed.
            var zzMarkedPos = markedPos

            // update line and column from the previously matched text
            var zzR = false
            var zzCh = startRead
            while (zzCh < zzMarkedPos) {
                val zzCodePoint = Character.codePointAt(zzBuffer, zzCh, zzMarkedPos)
                val zzCharCount = Character.charCount(zzCodePoint)
                // LF, VT, FF, CR, NEL and the Unicode line and paragraph separators each start a
                // new line at column 0; any other code point advances column by its char count.
                when (zzCodePoint) {
                    10 -> {
                        // An LF directly after CR within the same text was already counted by the
                        // CR, so "\r\n" adds one line, not two.
                        if (!zzR) {
                            ++line
                            column = 0
                        }
                        zzR = false
                    }
                    11, 12 -> {
                        ++line
                        column = 0
                        zzR = false
                    }
                    13 -> {
                        ++line
                        column = 0
                        zzR = true
                    }
                    133, 8232, 8233 -> {
                        ++line
                        column = 0
                        zzR = false
                    }
                    else -> {
                        column += zzCharCount
                        zzR = false
                    }
                }
                zzCh += zzCharCount
            }
            if (zzR) {
                // a "\r\n" pair counts as a single line break
                val zzPeek = if (zzMarkedPos < zzEndRead) {
                    zzBuffer[zzMarkedPos] == '\n'
                } else when {
                    atEOF -> false
                    else -> {
                        // Peeking past the buffer end needs a refill; the local copies are
                        // reloaded because refill may move or replace the buffer.
                        val eof = this.refill()
                        zzEndRead = endRead
                        zzMarkedPos = markedPos
                        zzBuffer = buffer
                        !eof && zzBuffer[zzMarkedPos] == '\n'
                    }
                }
                if (zzPeek) {
                    --line
                }
            }
            // atBOL changes only after a non-empty match, from its last char. A CR followed by LF
            // leaves atBOL false, and the LF matched next sets it.
            if (zzMarkedPos > startRead) {
                when (zzBuffer[zzMarkedPos - 1]) {
                    '\u000C', '\n', '\u000B', '\u2028', '\u2029', '\u0085' -> {
                        this.atBOL = true
                    }
                    '\r' -> {
                        if (zzMarkedPos < zzEndRead) {
                            this.atBOL = zzBuffer[zzMarkedPos] != '\n'
                        } else if (this.atEOF) {
                            this.atBOL = false
                        } else {
                            val eof = this.refill()
                            zzMarkedPos = markedPos
                            zzEndRead = endRead
                            zzBuffer = buffer
                            this.atBOL = !eof && zzBuffer[zzMarkedPos] != '\n'
                        }
                    }
                    else -> {
                        this.atBOL = false
                    }
                }
            }

            // The new match starts where the previous accepted match ended.
            startRead = zzMarkedPos
            currentPos = zzMarkedPos
            // LEXSTATE index 1 is the start state at beginning of line, index 0 otherwise.
            state = if (this.atBOL) LEXSTATE[1] else LEXSTATE[0]
            var zzAction = state
            var zzCurrentPos = zzMarkedPos
            // zzAction starts as the start state if that state accepts (ATTRIBUTE bit 1),
            // otherwise -1, meaning no match accepted yet.
            if (ATTRIBUTE[zzAction] and 1 != 1) {
                zzAction = -1
            }

            var zzInput = -1
            // Longest-match loop: each code point moves the state through TRANS, and each
            // accepting state reached records its state and end position, so the last accept wins
            // when the machine stops.
            while (true) {
                if (zzCurrentPos < zzEndRead) {
                    zzInput = Character.codePointAt(zzBuffer, zzCurrentPos, zzEndRead)
                    zzCurrentPos += Character.charCount(zzInput)
                } else if (this.atEOF) {
                    zzInput = -1
                    break
                } else {
                    // Positions are stored to the fields before refill, which rebases them, and
                    // read back afterwards.
                    currentPos = zzCurrentPos
                    markedPos = zzMarkedPos
                    val eof = this.refill()
                    zzCurrentPos = currentPos
                    zzMarkedPos = markedPos
                    zzBuffer = buffer
                    zzEndRead = endRead
                    if (eof) {
                        zzInput = -1
                        break
                    } else {
                        zzInput = Character.codePointAt(zzBuffer, zzCurrentPos, zzEndRead)
                        zzCurrentPos += Character.charCount(zzInput)
                    }
                }
                // CMAP gives the code point's character class, ROWMAP the start of the state's row
                // in TRANS; an entry of -1 there means no transition and ends the scan.
                val zzNext = TRANS[ROWMAP[state] + CMAP[zzInput].code]
                if (zzNext == -1) {
                    break
                }
                state = zzNext
                val zzAttributes = ATTRIBUTE[zzNext]
                if (zzAttributes and 1 == 1) {
                    zzAction = zzNext
                    zzMarkedPos = zzCurrentPos
                    // ATTRIBUTE bit 8 ends scanning right after this accept without reading
                    // further input.
                    if (zzAttributes and 8 == 8) {
                        break
                    }
                }
            }
            // Publishes the end of the accepted match; any input read beyond it is scanned again
            // by the next call.
            markedPos = zzMarkedPos

            // End of input with nothing consumed yields EndOfFile and sets atEOF, so later calls
            // also return EndOfFile.
            if (zzInput == -1 && startRead == currentPos) {
                atEOF = true
                return EndOfFile(line, column)
            }
            // The accepting state maps to an action code through ACTION; -1 (nothing accepted)
            // reaches the else branch and raises an Error.
            zzAction = if (zzAction < 0) zzAction else ACTION[zzAction]
            when (zzAction) {
                16 -> {
                    // Drops the first char and parses the rest as Int, so a match of one leading
                    // char and the digits 14 gives Nag(14); toInt throws NumberFormatException
                    // beyond Int range.
                    return Nag(matchedText().substring(1).toInt(), line, column)
                }
                7 -> {
                    return Asterisk(line, column)
                }
                15 -> {
                    // Keeps the text without its first and last chars, e.g. a 7-char match yields
                    // its 5 inner chars.
                    return QuotedString(matchedText().substring(1, matchedText().length - 1), line, column)
                }
                1 -> {
                    // Carries the matched text unchanged.
                    return UnknownCharacter(matchedText(), line, column)
                }
                8 -> {
                    return Semicolon(line, column)
                }
                6 -> {
                    return Period(line, column)
                }
                10 -> {
                    return RightBracket(line, column)
                }
                17 -> {
                    // Trims one char from each end, like QuotedString.
                    return Escape(matchedText().substring(1, matchedText().length - 1), line, column)
                }
                9 -> {
                    return LeftBracket(line, column)
                }
                11 -> {
                    return LeftParenthesis(line, column)
                }
                12 -> {
                    return RightParenthesis(line, column)
                }
                3 -> {
                    // The whole match is parsed as Int; toInt throws NumberFormatException beyond
                    // Int range.
                    return MoveNumber(matchedText().toInt(), line, column)
                }
                4 -> {
                    // matched input produces no token; keep scanning
                }
                // Each termination action maps to one PgnResult, with action 5 giving OTHER.
                18 -> {
                    return Termination(PgnResult.WHITE_WINS, line, column)
                }
                19 -> {
                    return Termination(PgnResult.BLACK_WINS, line, column)
                }
                20 -> {
                    return Termination(PgnResult.DRAW, line, column)
                }
                5 -> {
                    return Termination(PgnResult.OTHER, line, column)
                }
                14 -> {
                    // Trims one char from each end of the match.
                    return Comment(matchedText().substring(1, matchedText().length - 1), line, column)
                }
                13 -> {
                    return MoveString(matchedText(), line, column)
                }
                2 -> {
                    return Symbol(matchedText(), line, column)
                }
                21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35, 36, 37, 38, 39, 40 -> {
                    // matched input produces no token; keep scanning
                }
                else -> {
                    // Raised for input that no rule matches, with MESSAGES[1]; advance converts
                    // the Error into PgnException.
                    val errorMessage = try {
                        MESSAGES[1]
                    } catch (e: ArrayIndexOutOfBoundsException) {
                        MESSAGES[0]
                    }
                    throw Error(errorMessage)
                }
            }
        }
    }

    /**
     * Scans the first token lazily on first use; later calls return lastToken unchanged until
     * advance is called.
     */
    @Throws(PgnException::class)
    fun currentToken(): Token? {
        if (lastToken == null) {
            advance()
        }
        return lastToken
    }

    /**
     * Text of the last match, between startRead and markedPos in buffer; meaningful only until the
     * next scan, since nextToken moves startRead and refill may shift or replace the buffer.
     */
    fun matchedText(): String {
        return String(buffer, startRead, markedPos - startRead)
    }

    companion object {
        /**
         * Initial buffer length in chars; refill doubles it as needed.
         */
        private const val ZZ_BUFFERSIZE = 16384
        /**
         * Start states for the two contexts: index 0 mid-line, index 1 at beginning of line.
         */
        private val LEXSTATE = intArrayOf(0, 1)

        // tables are run-length encoded as (count, value) pairs
        private val CMAP = run {
            // Expands pairs from 238 chars into one character-class entry per Unicode code point
            // (1114112 = 0x10FFFF + 1), so CMAP can be indexed directly by code point; a count is
            // one char, so a single pair covers up to 65535 entries.
            val packed = "\u0009\u0000\u0001\u0011\u0001\u0010\u0001\u0011\u0001\u0011\u0001\u0010\u0012\u0000\u0001\u0011\u0001\u000d\u0001\u0013\u0001\u000a\u0001\u0018\u0001\u0012\u0002\u0000\u0001\u0022\u0001\u0023\u0001\u001e\u0001\u000f\u0001\u0000\u0001\u0009\u0001\u001f\u0001\u001c\u0001\u0019\u0001\u001b\u0001\u001d\u0006\u0002\u0001\u001a\u0001\u000c\u0001\u0017\u0001\u0000\u0001\u0005\u0001\u0000\u0001\u000d\u0001\u0007\u0001\u000b\u0001\u0003\u0008\u000b\u0001\u0003\u0002\u000b\u0001\u0003\u0001\u0008\u0001\u0006\u0002\u0003\u0008\u000b\u0001\u0020\u0001\u0014\u0001\u0021\u0001\u0000\u0001\u000b\u0001\u0000\u0008\u0001\u000f\u000b\u0001\u0004\u0002\u000b\u0001\u0015\u0001\u0000\u0001\u0016\u0007\u0000\u0001\u0011\u002b\u0000\u0001\u000e\u02e2\u0000\u0001\u000e\u1c93\u0000\u0001\u0011\u0001\u0011\u0167\u0000\u0002\u000e3\u0000\u0001\u000e\u000d\u0000\u0001\u000e\u0002\u0000\u0001\u000e\u002e\u0000\u0002\u000e\u000a\u0000\u0002\u000e\u000a\u0000\u0001\u000ev\u0000\u0001\u000e\u0003\u0000\u0001\u000e\u000b\u0000\u0001\u000em\u0000\u0001\u000e\u028d\u0000\u0001\u000e\u0029\u0000\u0001\u000e\u0149\u0000\u0001\u000e\u00d4\u0000\u0002\u000e\u0007\u0000\u0001\u000e\u020c\u0000\u0001\u000ep\u0000\u0002\u000e\uffff\u0000\uffff\u0000\uffff\u0000\uffff\u0000\uffff\u0000\uffff\u0000\uffff\u0000\uffff\u0000\uffff\u0000\uffff\u0000\uffff\u0000\uffff\u0000\uffff\u0000\uffff\u0000\uffff\u0000\uffff\u0000\ud59d\u0000"
            val result = CharArray(1114112)
            var repPos = 0
            var pos = 0
            while (pos < 238) {
                var count = packed[pos++].code
                val value = packed[pos++]
                do {
                    result[repPos++] = value
                    count--
                } while (count > 0)
            }
            result
        }
        private val ACTION = run {
            // 84 packed chars expand to 65 entries, one per state, giving the action code used
            // when that state is the accepted one.
            val packed = "\u0002\u0000\u0001\u0001\u0001\u0002\u0001\u0003\u0004\u0002\u0001\u0001\u0003\u0002\u0001\u0004\u0002\u0001\u0001\u0008\u0001\u0001\u0002\u0003\u0001\u0007\u0001\u0006\u0001\u0009\u0001\u000a\u0001\u000b\u0001\u000c\u0001\u0001\u0001\u0002\u0001\u000d\u0004\u0002\u0002\u0000\u0001\u0002\u0001\u000d\u0001\u0000\u0001\u000f\u0002\u0000\u0001\u000e\u0001\u0010\u0003\u0002\u0001\u0000\u0001\u0011\u0001\u000d\u0001\u0002\u0001\u000d\u0001\u0002\u0005\u000d\u0001\u0013\u0001\u0012\u0005\u0002\u0001\u0014"
            val result = IntArray(65)
            var repPos = 0
            var pos = 0
            while (pos < 84) {
                var count = packed[pos++].code
                val value = packed[pos++].code
                do {
                    result[repPos++] = value
                    count--
                } while (count > 0)
            }
            result
        }

        // each entry is stored as two chars: high 16 bits, then low 16 bits
        private val ROWMAP = run {
            // 130 chars give one TRANS row offset for each of the 65 states.
            val packed = "\u0000\u0000\u0000\u0024\u0000H\u0000l\u0000\u0090\u0000\u00b4\u0000\u00d8\u0000\u00fc\u0000\u0120\u0000\u0144\u0000\u0168\u0000\u018c\u0000\u01b0\u0000\u01d4\u0000\u01f8\u0000\u021c\u0000\u0240\u0000\u0264\u0000\u0288\u0000\u02ac\u0000H\u0000H\u0000H\u0000H\u0000H\u0000H\u0000\u02d0\u0000\u02f4\u0000\u0318\u0000\u033c\u0000\u0360\u0000\u0384\u0000\u03a8\u0000\u0144\u0000\u03cc\u0000\u03f0\u0000\u0414\u0000\u01f8\u0000H\u0000\u0438\u0000\u021c\u0000H\u0000\u0264\u0000\u045c\u0000\u0480\u0000\u04a4\u0000\u02d0\u0000H\u0000\u04c8\u0000\u04ec\u0000\u00d8\u0000\u0510\u0000\u0534\u0000\u0558\u0000\u057c\u0000H\u0000\u00fc\u0000\u00d8\u0000\u00d8\u0000\u05a0\u0000\u05c4\u0000\u05e8\u0000\u060c\u0000\u0630\u0000\u00d8"
            val result = IntArray(65)
            var i = 0
            var j = 0
            while (i < 130) {
                val high = packed[i].code shl 16
                result[j++] = packed[i + 1].code or high
                i += 2
            }
            result
        }
        private val TRANS = run {
            // 882 packed chars expand to 1620 transition entries, indexed as ROWMAP[state] plus
            // character class.
            val packed = "\u0001\u0003\u0001\u0004\u0001\u0005\u0001\u0006\u0001\u0007\u0001\u0008\u0001\u0009\u0001\u000a\u0001\u000b\u0001\u000c\u0001\u0003\u0001\u0007\u0001\u0003\u0001\u000d\u0002\u0008\u0002\u000e\u0001\u0003\u0001\u000f\u0001\u0003\u0001\u0010\u0001\u0003\u0001\u0011\u0001\u0012\u0001\u0013\u0001\u0005\u0001\u0014\u0001\u0003\u0001\u0005\u0001\u0015\u0001\u0016\u0001\u0017\u0001\u0018\u0001\u0019\u0001\u001a\u0001\u0003\u0001\u0004\u0001\u0005\u0001\u0006\u0001\u0007\u0001\u0008\u0001\u0009\u0001\u000a\u0001\u000b\u0001\u000c\u0001\u0003\u0001\u0007\u0001\u0003\u0001\u000d\u0002\u0008\u0002\u000e\u0001\u001b\u0001\u000f\u0001\u0003\u0001\u0010\u0001\u0003\u0001\u0011\u0001\u0012\u0001\u0013\u0001\u0005\u0001\u0014\u0001\u0003\u0001\u0005\u0001\u0015\u0001\u0016\u0001\u0017\u0001\u0018\u0001\u0019\u0001\u001a\u0025\u0000\u0001\u001c\u0001\u001d\u0001\u0007\u0001\u001e\u0002\u0007\u0001\u0000\u0005\u0007\u0002\u0000\u0001\u0007\u0009\u0000\u0002\u0007\u0001\u001d\u0001\u0007\u0001\u001d\u0007\u0000\u0001\u0007\u0001\u0005\u0004\u0007\u0001\u0000\u0005\u0007\u0002\u0000\u0001\u0007\u0009\u0000\u0003\u0005\u0001\u0007\u0001\u0005\u0007\u0000\u0001\u001f\u0001\u0020\u0001\u0007\u0001\u0021\u0002\u0007\u0001\u0022\u0005\u0007\u0002\u0000\u0001\u0007\u0009\u0000\u0002\u0007\u0001\u0020\u0001\u0007\u0001\u0020\u0007\u0000\u0006\u0007\u0001\u0000\u0005\u0007\u0002\u0000\u0001\u0007\u0009\u0000\u0005\u0007\u000b\u0000\u0001\u0008\u0003\u0000\u0001\u0008\u0004\u0000\u0002\u0008\u0015\u0000\u0006\u0007\u0001\u0022\u0005\u0007\u0002\u0000\u0001\u0007\u0009\u0000\u0005\u0007\u0007\u0000\u0001\u0023\u0023\u0000\u0006\u0007\u0001\u0000\u0001\u0007\u0001\u0024\u0003\u0007\u0002\u0000\u0001\u0007\u0009\u0000\u0005\u0007\u000b\u0000\u0001\u0008\u0003\u0000\u0001\u0025\u0004\u0000\u0002\u0008\u0021\u0000\u0001\u000d\u0026\u0000\u0002\u000e\u0012\u0000\u0013\u0026\u0001\u0027\u0001\u0028\u000f\u0026\u0016\u0029\u0001\u002a\u000d\u0029\u0010\u0011\u0001\u0000\u0013\u0011\u0002\u0000\u0001\u002b\u0016\u0000\u0003\u002b\u0001\u0000\u0001\u002b\u0007\u0000\u0001\u0007\u0001\u0005\u0004\u0007\u0001\u0000\u0001\u0007\u0001\u002c\u0003\u0007\u0002\u0000\u0001\u0007\u0009\u0000\u0003\u0005\u0001\u0007\u0001\u0005\u0007\u0000\u0001\u0007\u0001\u0005\u0004\u0007\u0001\u0000\u0001\u0007\u0001\u002d\u0003\u0007\u0002\u0000\u0001\u0007\u0009\u0000\u0003\u0005\u0001\u002e\u0001\u0005\u0006\u0000\u0010\u002f\u00010\u0013\u002f\u0001\u0000\u0001\u0007\u0001\u001d\u0004\u0007\u0001\u0000\u0005\u0007\u0002\u0000\u0001\u0007\u0009\u0000\u0002\u0007\u0001\u001d\u0001\u0007\u0001\u001d\u0007\u0000\u0002\u0007\u00011\u0001\u0007\u00012\u0001\u0007\u0001\u0000\u0002\u0007\u00013\u0002\u0007\u0002\u0000\u00013\u0009\u0000\u0005\u0007\u0007\u0000\u0001\u001c\u0005\u0007\u0001\u0000\u0005\u0007\u0002\u0000\u0001\u0007\u0009\u0000\u0005\u0007\u0007\u0000\u00014\u00015\u0001\u0007\u0001\u0021\u0002\u0007\u0001\u0000\u0005\u0007\u0002\u0000\u0001\u0007\u0009\u0000\u0002\u0007\u00015\u0001\u0007\u00015\u0007\u0000\u00014\u0002\u0007\u0001\u0021\u0002\u0007\u0001\u0000\u0005\u0007\u0002\u0000\u0001\u0007\u0009\u0000\u0005\u0007\u0007\u0000\u00014\u0005\u0007\u0001\u0000\u0005\u0007\u0002\u0000\u0001\u0007\u0009\u0000\u0005\u0007\u0008\u0000\u00016\u0018\u0000\u00016\u0001\u0000\u00016\u0007\u0000\u0006\u0007\u0001\u0000\u00017\u0004\u0007\u0002\u0000\u0001\u0007\u0009\u0000\u00017\u0004\u0007\u000b\u0000\u0001\u0008\u0003\u0000\u0001\u0008\u00018\u0003\u0000\u0001\u0008\u00019\u0014\u0000\u0024\u0026\u0001\u0000\u0006\u0007\u0001\u0000\u00017\u0004\u0007\u0002\u0000\u0001\u0007\u0009\u0000\u00017\u0001\u0007\u0001\u003a\u0002\u0007\u0007\u0000\u0006\u0007\u0001\u0000\u0005\u0007\u0002\u0000\u0001\u0007\u0009\u0000\u0001\u003b\u0004\u0007\u0007\u0000\u0006\u0007\u0001\u0000\u0005\u0007\u0002\u0000\u0001\u0007\u0009\u0000\u0004\u0007\u0001\u003c\u0007\u0000\u0006\u0007\u0001\u0000\u0002\u0007\u00013\u0002\u0007\u0002\u0000\u00013\u0009\u0000\u0005\u0007\u0007\u0000\u0002\u0007\u00011\u0003\u0007\u0001\u0000\u0005\u0007\u0002\u0000\u0001\u0007\u0009\u0000\u0005\u0007\u0007\u0000\u0001\u0007\u00011\u0004\u0007\u0001\u0000\u0005\u0007\u0002\u0000\u0001\u0007\u0009\u0000\u0002\u0007\u00011\u0001\u0007\u00011\u0007\u0000\u00014\u0002\u0007\u0001\u0021\u0002\u0007\u0001\u0000\u0002\u0007\u00013\u0002\u0007\u0002\u0000\u00013\u0009\u0000\u0005\u0007\u0010\u0000\u00018\u0004\u0000\u00018\u0015\u0000\u0006\u0007\u0001\u0000\u0001\u0007\u0001\u003d\u00013\u0002\u0007\u0002\u0000\u00013\u0009\u0000\u0005\u0007\u0007\u0000\u0006\u0007\u0001\u0000\u0001\u0007\u0001\u003e\u0003\u0007\u0002\u0000\u0001\u0007\u0009\u0000\u0005\u0007\u0007\u0000\u0006\u0007\u0001\u0000\u00011\u0004\u0007\u0002\u0000\u0001\u0007\u0009\u0000\u00011\u0004\u0007\u0007\u0000\u0006\u0007\u0001\u0000\u0005\u0007\u0002\u0000\u0001\u0007\u0009\u0000\u0002\u0007\u0001\u003f\u0002\u0007\u0007\u0000\u0006\u0007\u0001\u0000\u0005\u0007\u0002\u0000\u0001\u0007\u0009\u0000\u0003\u0007\u0001\u0040\u0001\u0007\u0007\u0000\u0006\u0007\u0001\u0000\u0005\u0007\u0002\u0000\u0001\u0007\u0009\u0000\u0004\u0007\u0001A\u0006\u0000"
            val result = IntArray(1620)
            var repPos = 0
            var pos = 0
            while (pos < 882) {
                var count = packed[pos++].code
                // Stored values are one above the target state, so a packed 0 decodes to -1, the
                // no-transition marker tested in nextToken.
                val value = packed[pos++].code - 1
                do {
                    result[repPos++] = value
                    count--
                } while (count > 0)
            }
            result
        }
        /**
         * Only index 1 is raised, for unmatched input; index 0 is read only if that lookup fails.
         */
        private val MESSAGES = arrayOf(
            "Unknown internal scanner error",
            "Error: could not match input",
            "Error: pushback value was too large"
        )
        private val ATTRIBUTE = run {
            // One flag set per state, 34 chars expanding to 65 entries; nextToken tests bit 1 to
            // record an accepted match and bit 8 to stop scanning after it.
            val packed = "\u0002\u0000\u0001\u0009\u0011\u0001\u0006\u0009\u0007\u0001\u0002\u0000\u0002\u0001\u0001\u0000\u0001\u0009\u0002\u0000\u0001\u0009\u0004\u0001\u0001\u0000\u0001\u0009\u0007\u0001\u0001\u0009\u0009\u0001"
            val result = IntArray(65)
            var repPos = 0
            var pos = 0
            while (pos < 34) {
                var count = packed[pos++].code
                val value = packed[pos++].code
                do {
                    result[repPos++] = value
                    count--
                } while (count > 0)
            }
            result
        }
    }
}
