/*
 * Turns an engine's UCI output for one analysis request into a stream of SearchResult updates sent
 * through a buffered queue. Info lines, except currmove, nodes and time progress lines, are split
 * into tokens that fill a partial UciSearchInfo. After each info line, applyUciInfo tries to merge
 * that partial into the latest result. A bestmove line finishes the search, then sends the final
 * result and closes the queue. Both state fields carry over between calls, so lines must arrive in
 * the order the engine prints them.
 */
package com.cydario.compengine.v2

import com.dorvolio.chessboard.variants.GenericVariant
import com.dorvolio.compengine.SearchResult
import com.dorvolio.entities.Color2
import com.dorvolio.entities.Score
import kotlin.math.abs

abstract class BaseUciAnalyzeRequest(
    protected val position: GenericVariant<*>,
) : BaseRequest() {

    /**
     * Receives every merged SearchResult and is closed once bestmove has been handled, so nothing
     * may be sent to it after that.
     */
    override val response = TaskQueue.BufferedTaskQueue<SearchResult>()
    override val errorMessage: String = "bestmove"

    /**
     * Collects fields across info lines until applyUciInfo accepts it, and is replaced with an
     * empty instance after each accepted merge.
     */
    private var partialSearchInfo = UciSearchInfo()
    /**
     * Begins at depth 0 with no thinking paths and willSearchFurther set to true.
     */
    private var latestSearchResult = SearchResult(position, 0, emptyList(), true)

    /**
     * Returns true only for bestmove, which ends the request; info lines and any other command
     * return false.
     */
    override suspend fun isAvailable(uciLine: EngineEvent.UciLine): Boolean {
        when (uciLine.command) {
            "info" -> {
                when {
                    uciLine.line.startsWith("info currmove") -> Unit // ignore
                    uciLine.line.startsWith("info nodes") -> Unit // ignore
                    uciLine.line.startsWith("info time") -> Unit // ignore
                    else -> {
                        // Each keyword takes the next token as its value, so a keyword at the end
                        // of a line makes next() throw, and a non-numeric value makes toInt()
                        // throw.
                        uciLine.line.splitToSequence(*charArrayOf()).iterator().let { tokens ->
                            while (tokens.hasNext()) {
                                when (tokens.next()) {
                                    "" -> {
                                        partialSearchInfo.multiPvNumber = tokens.next().toInt()
                                    }

                                    "depth" -> {
                                        partialSearchInfo.depth = tokens.next().toInt()
                                    }

                                    "score" -> {
                                        // A score kind that no branch knows sets the score to
                                        // null.
                                        partialSearchInfo.score = when (tokens.next()) {
                                            "" -> {
                                                var cpScore = tokens.next().toInt()
                                                // Scores are normalized to white's point of view
                                                if (position.player == Color2.BLACK) {
                                                    // For example, 35 reported with black to move is
                                                    // stored as -35.
                                                    cpScore = -cpScore
                                                }
                                                Score.Centipawns(cpScore)
                                            }

                                            "mate" -> {
                                                // A positive mate count means the side to move
                                                // mates, so -3 with white to move gives MateIn(3,
                                                // winner black).
                                                val mateScore = tokens.next().toInt()
                                                Score.MateIn(
                                                    moves = abs(mateScore),
                                                    winner = if (mateScore > 0) {
                                                        position.player
                                                    } else {
                                                        position.player.opposite()
                                                    },
                                                )
                                            }

                                            else -> null
                                        }
                                    }

                                    "" -> {
                                        // All remaining tokens belong to the move line
                                        while (tokens.hasNext()) {
                                            partialSearchInfo.moves.add(tokens.next())
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // On null nothing is sent, and the partial keeps gathering fields from later info
                // lines.
                latestSearchResult.applyUciInfo(partialSearchInfo)?.let {
                    latestSearchResult = it
                    partialSearchInfo = UciSearchInfo()
                    response.send(latestSearchResult)
                }
            }

            "bestmove" -> {
                // When no info line produced a path, the token after the command becomes the only
                // move, scored 0 centipawns unless a score was seen.
                if (latestSearchResult.thinkingPaths.isEmpty()) {
                    partialSearchInfo.moves += uciLine.line.splitToSequence(*charArrayOf()).drop(1).take(1)
                    if (partialSearchInfo.score == null) {
                        partialSearchInfo.score = Score.Centipawns(0)
                    }

                    latestSearchResult.applyUciInfo(partialSearchInfo)?.let {
                        latestSearchResult = it
                    }
                }

                // The final result is sent even when this line merged nothing new, with only the
                // flag changed.
                latestSearchResult = latestSearchResult.copy(willSearchFurther = false)
                response.send(latestSearchResult)
                response.close()
                return true
            }

            else -> Unit
        }

        return false
    }
}
