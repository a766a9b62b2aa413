/*
 * Parses a whole PGN string by running a PgnReader over it, with a PgnBuilder receiving the
 * callbacks. It then assembles a PgnGame from the builder's move tree and tags plus the reader's
 * start and final positions. Syntax errors, builder errors, JVM Errors and a missing starting
 * position all surface as PgnException carrying the full input text.
 */
package com.dorvolio.chessboard.pgn

import com.dorvolio.chessboard.fen.FenParser.FenType
import java.io.StringReader

object PgnParser {
    fun parse(pgn: String): PgnGame {
        // FEN tags are read with the move-number fields optional.
        val pgnBuilder = PgnBuilder(FenType.OPTIONAL_MOVE_NUMBER)
        val reader = PgnReader(
            StringReader(pgn),
            pgnBuilder
        )
        try {
            reader.read()
        } catch (e: PgnSyntaxException) {
            throw PgnException("Could not parse PGN: $pgn", e)
        } catch (e: PgnException) {
            throw PgnException("Could not parse PGN: $pgn", e)
        } catch (e: Error) {
            throw PgnException("Could not parse PGN: $pgn", e)
        }
        return PgnGame(
            moves = pgnBuilder.root,
            startingPosition = try {
                // If no start position was ever set, reading it throws, and that is rewrapped as
                // PgnException.
                reader.startingPosition
            } catch (e: UninitializedPropertyAccessException) {
                throw PgnException("Could not parse PGN: $pgn", e)
            },
            lastPosition = reader.currentPosition,
            tags = pgnBuilder.headers.let {
                // Result is dropped because the builder's parsed result replaces it. The six
                // standard tags are removed as they are read, so otherTags keeps only the
                // remaining tags in their original order, and a missing tag becomes null.
                it.remove("Result")
                PgnGame.Tags(
                    event = it["Event"].also { _ -> it.remove("Event") },
                    site = it["Site"].also { _ -> it.remove("Site") },
                    date = it["Date"].also { _ -> it.remove("Date") },
                    round = it["Round"].also { _ -> it.remove("Round") },
                    whitePlayerName = it["White"].also { _ -> it.remove("White") },
                    blackPlayerName = it["Black"].also { _ -> it.remove("Black") },
                    result = pgnBuilder.result,
                    otherTags = it
                )
            }
        )
    }
}
