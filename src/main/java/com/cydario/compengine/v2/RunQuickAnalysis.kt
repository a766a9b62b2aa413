/*
 * Requests a quick analysis of a PGN game and reports progress and per-side move classification
 * tallies. The UCI commands from metadata turn on continuation handling and optionally set player
 * ratings. They then load the game's last position, ask for "fetch analysis", and finally turn
 * handling off and start a new game. isAvailable is fed engine lines until it returns true.
 * Progress lines become Progress states on the response queue. The line whose command is "json" is
 * decoded into a Summary, after which the queue is closed.
 */
package com.cydario.compengine.v2

import com.dorvolio.chessboard.fen.FenParser
import com.dorvolio.chessboard.pgn.PgnParser
import com.dorvolio.chessboard.variants.standard.parseFen
import com.dorvolio.compengine.AnalysisState
import com.dorvolio.compengine.Classification
import com.dorvolio.compengine.PlayersRatings
import com.dorvolio.entities.Color2
import com.squareup.moshi.adapter

internal class RunQuickAnalysis(
    pgn: String,
    playerElos: PlayersRatings?,
) : BaseRequest() {

    /**
     * The PGN is parsed only on first access, which happens when metadata is built, so parse
     * errors surface there rather than at construction.
     */
    private val pgnGame by lazy { PgnParser.parse(pgn) }
    private val playerElos by lazy { playerElos }
    private val resultsChannel = TaskQueue.BufferedTaskQueue<AnalysisState>()
    /**
     * This string is both the UCI command matched in isAvailable and the value returned as
     * errorMessage.
     */
    private val format = "json"
    @OptIn(ExperimentalStdlibApi::class)
    private val jsonAdapter by lazy {
        EngineRuntimeHolder.getLazyValue().adapter<QuickAnalysisData>()
    }

    override val response: TaskQueue.BufferedTaskQueue<AnalysisState>
        get() = resultsChannel

    override val errorMessage: String
        get() = format

    override suspend fun isAvailable(uciLine: EngineEvent.UciLine): Boolean {
        when (uciLine.command) {
            "info" -> {
                // Strips the progress prefix and parses what remains; "info string CEEInfo
                // progress 0.5" yields 0.5, while any other info line fails to parse and sends
                // nothing.
                uciLine
                    .line
                    .replace("info string CEEInfo progress ", "")
                    .toFloatOrNull()
                    ?.also { progress ->
                        val state = AnalysisState.Progress.of(progress)
                        resultsChannel.send(state)
                    }
                // Info lines never finish the request.
                return false
            }

            format -> {
                // The JSON payload is everything after the first space, or the whole line if it
                // has none; the `!!` throws if the adapter decodes null.
                val jsonData = jsonAdapter.fromJson(uciLine.line.substringAfter(' ', uciLine.line))!!
                // Counting starts with the side to move in the starting FEN and alternates per
                // position. With white to move and positions p0, p1, p2, p1 is tallied for white
                // and p2 for black.
                var sideToMove = parseFen(
                    fen = jsonData.startingFen,
                    fenVariant = FenParser.FenVariant.DETECT_HAHA,
                    fenType = FenParser.FenType.FULL,
                ).player
                val gameResultFromClassification = mapOf(
                    Color2.WHITE to MutableCounter<Classification>(),
                    Color2.BLACK to MutableCounter<Classification>(),
                )
                // the first position is skipped; each following one is counted for the side that moved
                for (quickAnalysisPosition in jsonData.positions.asSequence().drop(1)) {
                    val classification = quickAnalysisPosition.classificationName
                    // A missing or unrecognised classification name is counted as GOOD.
                    val key = classification?.let { classificationName ->
                        Classification.values().find {
                            val apiName = when (it) {
                                Classification.BRILLIANT -> "brilliant"
                                Classification.GREAT -> "greatFind"
                                Classification.BEST -> "best"
                                Classification.EXCELLENT -> "excellent"
                                Classification.GOOD -> "good"
                                Classification.BOOK -> "book"
                                Classification.INACCURACY -> "inaccuracy"
                                Classification.MISTAKE -> "mistake"
                                Classification.BLUNDER -> "blunder"
                                Classification.MISS -> "miss"
                                Classification.FORCED -> "forced"
                            }
                            apiName == classificationName
                        }
                    } ?: Classification.GOOD
                    // getValue cannot fail here, because the map holds both colors.
                    gameResultFromClassification.getValue(sideToMove).increment(key)
                    sideToMove = sideToMove.opposite()
                }

                resultsChannel.send(
                    value = AnalysisState.Summary(
                        tallies = gameResultFromClassification,
                    )
                )
                // The queue is closed only after the summary is sent, so consumers receive the
                // summary as the last value.
                resultsChannel.close()
                return true
            }

            else -> return false
        }
    }

    /**
     * The getter builds a new request on each access.
     */
    override val metadata: UciRequest
        get() = UciRequest(
                uciOptions = UciOptions(
                    options = mapOf(
                        "DoProgressUpdates" to true,
                        "HandleContinuationsDepth" to 10,
                    ),
                    multiCoreMode = Priority.MEDIUM,
                ),
                initialPosition = null,
                uciCommands = buildList {
                    add("setoption name HandleContinuations value true")
                    add("ucinewgame")
                    // Rating options are sent only when ratings were supplied.
                    playerElos?.also { ratings ->
                        add("setoption name WhiteElo value ${ratings.whiteRating}")
                        add("setoption name BlackElo value ${ratings.blackRating}")
                    }
                    addAll(resetPosition(pgnGame.lastPosition.toCeePosition()))
                    add("fetch analysis")
                    // Turning handling off and starting a new game leaves the engine out of
                    // continuation mode, back at the start position.
                    add("setoption name HandleContinuations value false")
                    add("ucinewgame")
                },
                finalPosition = CeePosition.startPosition,
            )
}
