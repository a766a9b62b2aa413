/*
 * Turns game events into chat triggers for a bot and emits each chosen trigger on a channel-backed
 * flow. Every input is handled in its own coroutine on Dispatchers.Default under one mutex, so the
 * handlers never run at the same time. Setup and game start reset the per-game state. Each move
 * runs a chain of rules: evaluator label, queen or rook trade, f-pawn, opening, knight to the
 * edge, engine score, board threats, and finally a random line after a run of silent moves. The
 * chosen trigger, or null, is appended to the history before it is sent, and game end picks a
 * result trigger.
 */
package com.cydario.compengine.chat

import com.dorvolio.chessboard.BaseMove
import com.dorvolio.chessboard.File
import com.dorvolio.chessboard.PieceType
import com.dorvolio.chessboard.Rank
import com.dorvolio.chessboard.compengine.historyToNotation
import com.dorvolio.chessboard.toSquare
import com.dorvolio.chessboard.variants.GenericVariant
import com.dorvolio.chessboard.variants.standard.GameOverReason
import com.dorvolio.compengine.EvaluationEngine
import com.dorvolio.compengine.ThreatEngine
import com.dorvolio.entities.GameResult
import com.dorvolio.entities.Score
import com.cydario.compengine.model.BotChatTrigger
import com.cydario.compengine.model.BotChatTrigger.*
import com.cydario.compengine.v2.ChessEngineImpl
import com.cydario.compengine.v2.ChessExplanationEngine
import com.cydario.compengine.v2.EngineFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.toList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlin.math.abs

/**
 * Picks the bot's chat comments for game events and emits them through [commentaryFlow].
 *
 * Keeps the history of sent [BotChatTrigger]s, one entry per move, so the rules can look back at
 * recent comments. The history is lined up with the current [GenericVariant] position via
 * [syncHistory]; missing entries are padded with nulls.
 */
class BotChatHandler(
    private val scope: CoroutineScope,
    private val engineLauncher: EngineFactory,
) {
    /**
     * Used until a Setup or GameStart input replaces it; every cooldown and threshold read in
     * handleMove comes from this object.
     */
    private var chatSettings: BotChatConfig = BotChatConfig(0, 15)

    /**
     * Holds one entry per handled move, and null when nothing was sent. The takeLast cooldown
     * checks therefore count silent moves too.
     */
    private val commentHistory = ArrayList<BotChatTrigger?>()
    private val coroutineContext = Dispatchers.Default
    /**
     * Guards all the mutable fields below. Handlers for separate inputs never interleave, even
     * though each is launched in its own coroutine.
     */
    private val inputMutex = Mutex()

    /**
     * This is a rendezvous channel, so send suspends until a collector takes the trigger. A
     * handler holds the mutex meanwhile, which means a slow collector delays the inputs that
     * follow.
     */
    private val eventChannel = Channel<BotChatTrigger>()
    /**
     * Both engines are created on first use, which is the first move or game end, and not when the
     * handler is built.
     */
    private val evaluator: EvaluationEngine by lazy { launchEngineSession() }
    private val threatAnalyzer: ThreatEngine by lazy { launchEngine() }

    /**
     * With receiveAsFlow each trigger goes to only one collector, even when several collect.
     */
    val commentaryFlow: Flow<BotChatTrigger> = eventChannel.receiveAsFlow()

    internal var moveNumber = -1
    /**
     * Becomes true once a player move has produced an opening trigger. After that the OpeningOther
     * fallback can no longer fire.
     */
    private var openingPlayed = false
    private var pendingJob: Job? = null
    /**
     * Records whether the previously handled move captured a rook, so that two rook captures in a
     * row can be read as a trade.
     */
    private var previousRookTrade = false
    /**
     * Stores the largest threat value from the last ComputerIsThreatened that was sent, so that a
     * repeat passes only when the threat has grown.
     */
    private var lastThreatValue = 0

    private val openingTriggers = setOf(
        OpeningC4English,
        OpeningD4,
        OpeningD4D5QueensGambit,
        OpeningD4Nf6Indian,
        OpeningE4,
        OpeningE4C5Sicilian,
        OpeningE4C6CaroKann,
        OpeningE4E5KingsPawn,
        OpeningE4E6French,
        OpeningNf3,
        OpeningOther,
    )

    private fun launchEngine(): ChessEngineImpl {
        return engineLauncher.createEngine(scope, null)
    }

    private fun launchEngineSession(): ChessExplanationEngine {
        return engineLauncher.createAnalysisSession(scope)
    }

    /**
     * Null means there is nothing to say, so it is dropped and the flow only carries real
     * triggers.
     */
    internal suspend fun sendComment(trigger: BotChatTrigger?) {
        if (trigger != null) {
            eventChannel.send(trigger)
        }
    }

    /**
     * Returns at once; the work runs later in a new coroutine.
     */
    fun handleInput(input: ChatInput) {
        scope.launch(coroutineContext) {
            inputMutex.withLock {
                when (input) {
                    is ChatInput.GameStart -> handleNewGame(input)
                    is ChatInput.Setup -> handleReset(input)
                    is ChatInput.Move -> handleMove(input)
                    is ChatInput.GameEnd -> handleAnalysisInput(input)
                }
            }
        }
    }

    /**
     * Clears the same state as handleNewGame but sends no comment.
     */
    private fun handleReset(setup: ChatInput.Setup) {
        moveNumber = -1
        chatSettings = setup.config
        openingPlayed = false
        previousRookTrade = false
        lastThreatValue = 0
        commentHistory.clear()
    }

    private suspend fun handleAnalysisInput(gameEnd: ChatInput.GameEnd) {
        val position = gameEnd.position
        syncHistory(commentHistory, position)

        // Cancels any thinking timer still running from the previous move.
        pendingJob?.cancel()
        pendingJob = null

        // Nothing is sent when the position has no result.
        if (position.result != null) {
            val botChat = evaluator.evaluate(position, gameEnd.playerColor).await()

            // An evaluator label takes priority. If no trigger carries that label, the result is
            // null and nothing is sent.
            val trigger: BotChatTrigger? = if (botChat.label != null) {
                BotChatTrigger.entries.firstOrNull { it.label == botChat.label }
            } else {
                // Only a checkmate picks a side. Every other result, whatever its kind, maps to
                // ComputerDraws.
                val gameResult = (position.result as GameOverReason).gameResult
                if (gameResult is GameResult.Checkmate) {
                    if (gameResult.winner == gameEnd.playerColor) {
                        BotChatTrigger.ComputerLoses
                    } else {
                        BotChatTrigger.ComputerWins
                    }
                } else {
                    BotChatTrigger.ComputerDraws
                }
            }

            sendComment(trigger)
        }
    }

    private suspend fun handleMove(move: ChatInput.Move) {
        val position = move.position
        // An empty history gives no move to comment on, and the comment history is left untouched.
        if (position.history.isEmpty()) return

        val last = position.history.last()
        last.historyToNotation()

        syncHistory(commentHistory, position)

        // position.player is the side to move. For example, with the player as white, after 1.e4
        // black is to move, so playerMoved is true.
        val playerMoved = position.player != move.playerColor

        pendingJob?.cancel()
        pendingJob = null

        if (position.result == null) {
            // The timer starts only when it is the player's turn, which is after a computer move.
            // It captures the move number now, and the next input cancels it.
            if (chatSettings.isEnableThinkingTimers && position.player == move.playerColor) {
                val moveNumber = position.ruleSet.moveNumber
                pendingJob = scope.launch {
                    startPlayerThinkingTimers(moveNumber)
                }
            }

            val botChat = evaluator.evaluate(position, move.playerColor).await()

            // Each rule below acts only while comment is still null, except the early-opening
            // rule, which overwrites any earlier choice.
            var highestPriorityComment: BotChatTrigger? = run {
                var comment: BotChatTrigger? = null

                if (botChat.label != null) {
                    comment = BotChatTrigger.entries.firstOrNull { it.label == botChat.label }

                    // After a computer move these triggers are not used
                    if (!playerMoved) {
                        // These player-focused triggers are dropped when the computer made the
                        // move.
                        when (comment) {
                            ComputerIsThreatened,
                            ComputerIsLosing,
                            FirstCapture,
                            OpeningC4English,
                            OpeningD4,
                            OpeningD4D5QueensGambit,
                            OpeningD4Nf6Indian,
                            OpeningE4,
                            OpeningE4C5Sicilian,
                            OpeningE4C6CaroKann,
                            OpeningE4E5KingsPawn,
                            OpeningE4E6French,
                            OpeningNf3,
                            OpeningOther,
                            PlayerHasMateInX,
                            PlayerMakesAPin,
                            PlayerMovesFPawnInFirst15Moves,
                            PlayerMovesKnightToTheEndOfTheBoard -> comment = null
                            else -> {}
                        }
                    }

                    // Queen captures by both sides in a row count as a trade
                    val previousComment = commentHistory.lastOrNull()
                    // After syncHistory, the last history entry is the comment for the previous
                    // move.
                    if ((comment == PlayerCapturesQueen && previousComment == ComputerCapturesQueen) ||
                        (comment == ComputerCapturesQueen && previousComment == PlayerCapturesQueen)
                    ) {
                        comment = PlayerTradesRooksOrQueens
                    }
                }

                // Two rook captures in a row count as a trade
                val playerTradedRook = last.capture &&
                        last.moveCopy.toSquare()?.let { last.positionCopy.board.pieceAt(it) }?.kind == PieceType.ROOK

                // The from-square checks below expect the moving piece to be in positionCopy, so
                // the piece read on the target square is the one captured. The check applies to
                // either side's move.
                if (comment == null && playerTradedRook && previousRookTrade) {
                    comment = PlayerTradesRooksOrQueens
                }

                // This is updated on every move, even when a comment was already chosen, so only
                // back-to-back rook captures count.
                previousRookTrade = playerTradedRook

                // The limits below count entries in position.history.
                val historySize = position.history.size

                // This fires at most once while the trigger stays in the history.
                if (comment == null &&
                    playerMoved &&
                    historySize < 15 &&
                    !commentHistory.contains(PlayerMovesFPawnInFirst15Moves) &&
                    last.moveCopy is BaseMove &&
                    (last.moveCopy as BaseMove).from.file == File.F &&
                    last.positionCopy.board.pieceAt((last.moveCopy as BaseMove).from) != null &&
                    last.positionCopy.board.pieceAt((last.moveCopy as BaseMove).from)?.kind == PieceType.PAWN
                ) {
                    comment = PlayerMovesFPawnInFirst15Moves
                }

                // Only a player move records that an opening was played, which keeps the rule
                // below from overriding it.
                if (!openingPlayed && playerMoved) {
                    if (comment != null && openingTriggers.contains(comment)) {
                        openingPlayed = true
                    }
                }

                // A history size below 3 covers the player's first move as white (size 1) or as
                // black (size 2). OpeningOther then replaces any other comment.
                if (!openingPlayed &&
                    playerMoved &&
                    historySize < 3
                ) {
                    comment = OpeningOther
                    openingPlayed = true
                }

                // This rule covers knight moves that capture nothing.
                if (comment == null &&
                    playerMoved &&
                    last.moveCopy is BaseMove &&
                    last.positionCopy.board.pieceAt((last.moveCopy as BaseMove).from)?.kind == PieceType.KNIGHT &&
                    !last.capture
                ) {
                    val edgeMove =
                        (last.moveCopy as BaseMove).to.file == File.A ||
                                (last.moveCopy as BaseMove).to.file == File.H ||
                                (last.moveCopy as BaseMove).to.rank == Rank.R1 ||
                                (last.moveCopy as BaseMove).to.rank == Rank.R8

                    // For example, with a cooldown of 5, the trigger is skipped if it appears in
                    // any of the last 5 history entries.
                    if (edgeMove &&
                        !commentHistory.takeLast(chatSettings.knightEdgeCooldown).contains(PlayerMovesKnightToTheEndOfTheBoard)
                    ) {
                        comment = PlayerMovesKnightToTheEndOfTheBoard
                    }
                }

                if (comment == null) {
                    // The whole threat stream is collected, and only the last path of its last
                    // report is used.
                    val threatReport = threatAnalyzer.observeThreats(position).toList().lastOrNull()
                    val thinkingPath = threatReport?.thinkingPaths?.lastOrNull()

                    if (thinkingPath != null) {
                        when (val score = thinkingPath.score) {
                            is Score.MateIn -> {
                                comment = if (score.winner == move.playerColor) {
                                    PlayerHasMateInX
                                } else {
                                    ComputerHasMateInX
                                }
                            }

                            is Score.Centipawns -> {
                                // Beyond 900 centipawns for either side: ComputerIsLosing needs a
                                // player move with the player ahead, and ComputerIsWining needs a
                                // computer move with the computer ahead. Every other case stays
                                // null.
                                if (abs(score.cp) > 900) {
                                    comment = if (playerMoved && score.leadingSide == move.playerColor) {
                                        ComputerIsLosing
                                    } else if (!playerMoved && score.leadingSide != move.playerColor) {
                                        ComputerIsWining
                                    } else {
                                        null
                                    }
                                }
                            }
                        }
                    }

                    // The repeat cooldown applies to the mate and score triggers from this block.
                    if (comment != null && commentHistory.takeLast(chatSettings.threatRepeatCooldown).contains(comment)) {
                        comment = null
                    }
                }

                comment
            }

            // No comment yet: look at the threats on the board
            if (highestPriorityComment == null) {
                // Any threat worth more than 100 starts a threat comment. maxThreat only counts
                // threats above 300 and is 0 when there are none.
                val threats = threatAnalyzer.getThreats(position).await()
                if (threats.any { threat -> threat.seeValue > 100 }) {
                    var comment: BotChatTrigger? = if (playerMoved) ComputerIsThreatened else ComputerIsThreatening
                    val threatsSnapshot = threats.filter { threat -> threat.seeValue > 300 }
                    val maxThreat = threatsSnapshot.maxByOrNull { threat -> threat.seeValue }?.seeValue ?: 0

                    when (comment) {
                        ComputerIsThreatening -> {
                            if (commentHistory.takeLast(chatSettings.scoreAdvantageRepeatCooldown).contains(comment)) {
                                comment = null
                            }
                        }

                        ComputerIsThreatened -> {
                            // A repeat within the cooldown is let through when the threat grows.
                            // For example, with lastThreatValue at 500 and a new maxThreat of 900,
                            // the comment is sent and 900 is stored.
                            if (commentHistory.takeLast(chatSettings.scoreAdvantageRepeatCooldown).contains(comment) &&
                                maxThreat <= lastThreatValue
                            ) {
                                comment = null
                            }

                            if (comment != null) {
                                lastThreatValue = maxThreat
                            }
                        }

                        else -> {}
                    }

                    highestPriorityComment = comment
                }
            }

            // With a threshold of 15, Random is sent only when the history holds more than 15
            // entries and the last 15 are all null.
            val commentToSend = if (highestPriorityComment == null && commentHistory.size > chatSettings.randomTriggerThreshold) {
                if (commentHistory.takeLast(chatSettings.randomTriggerThreshold).all { noisyMatch -> noisyMatch == null }) {
                    BotChatTrigger.Random
                } else {
                    null
                }
            } else {
                highestPriorityComment
            }

            // The entry is added before sending, even when it is null, so the history grows by
            // exactly one entry per handled move.
            commentHistory.add(commentToSend)

            sendComment(commentToSend)
        }
    }

    /**
     * Trims the comment history back to the moves before the latest one, or pads it with nulls, so
     * that it lines up with the position's move history.
     */
    private fun syncHistory(list: ArrayList<BotChatTrigger?>, position: GenericVariant<*>) {
        // With history size 5 and list size 5, index 4 is removed, and the move being handled adds
        // it back. With list size 7 after a takeback, indices 4 to 6 are removed. With history
        // size 0, the list is cleared.
        if (position.history.size <= list.size) {
            list.subList(if (position.history.size - 1 >= 0) position.history.size - 1 else 0, list.size).clear()
        } else if (position.history.size > list.size + 1) {
            for (i in 0 until (position.history.size - 1 - list.size)) {
                list.add(null)
            }
        }
    }

    /**
     * Resets the same fields as handleReset, then sends the rematch or greeting trigger.
     */
    private suspend fun handleNewGame(gameStart: ChatInput.GameStart) {
        moveNumber = -1
        chatSettings = gameStart.config
        openingPlayed = false
        previousRookTrade = false
        lastThreatValue = 0
        commentHistory.clear()

        sendComment(
            if (gameStart.rematch) {
                BotChatTrigger.RematchIfUserHasPlayedBefore
            } else {
                BotChatTrigger.Greeting
            }
        )
    }
}
