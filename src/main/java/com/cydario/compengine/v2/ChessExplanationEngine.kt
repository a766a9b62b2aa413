/*
 * A UCI-backed evaluation engine driven by one unbounded event channel. One coroutine turns each
 * line the engine prints into an event, and evaluate posts a new request and later its
 * cancellation. enqueueRequest, removeRequest and handleUciLine each take an EngineState and
 * return the next one. In Initializing, requests wait until "uciok". In Idle, a new request starts
 * at once. In Running, there is one current request and a queue behind it. startNextRequest writes
 * a request's setup and commands to the engine and moves to Running. When the loop job ends, the
 * channel closes with the job's cause and "quit" is written.
 */
package com.cydario.compengine.v2

import com.dorvolio.chessboard.variants.GenericVariant
import com.dorvolio.compengine.BotChat
import com.dorvolio.compengine.EvaluationEngine
import com.dorvolio.entities.Color2
import com.cydario.compengine.android.ScopeContextFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

// TODO: disconnect engine if the engine is not requested for some time
class ChessExplanationEngine(
    scope: CoroutineScope,
    coroutineContextFactory: ScopeContextFactory,
    internal val uciEngine: UciEngine,
) : EvaluationEngine {

    /**
     * Events handled by the engine loop.
     */
    internal val commandChannel = Channel<ExplanationEngineEvent>(capacity = Channel.UNLIMITED)

    /**
     * The loop runs on a named context from the factory; the pump below shares the same scope but
     * runs on its own coroutine.
     */
    init {
        val engineJob =
            scope.launch(coroutineContextFactory.createNamedScope(scope, "chess_engine_loop")) {
                runMainLoop()
            }
        // Closing with the completion cause stops further events from queueing with no reader. The
        // handler writes "quit" whether the loop ended normally, by error or by cancellation.
        engineJob.invokeOnCompletion {
            commandChannel.close(it)
            quitEngine()
        }

        scope.launch {
            for (line in uciEngine.incomingMessages) {
                commandChannel.send(ExplanationEngineEvent.UciLineReceived(line))
            }
            // Once incomingMessages ends, the loop is cancelled, so the completion handler above
            // closes the channel and quits.
            engineJob.cancel()
        }
    }

    override fun evaluate(position: GenericVariant<*>, playerColor: Color2): Deferred<BotChat> {
        val request = BotChatEngine(position, playerColor)
        commandChannel.getOrThrow(ExplanationEngineEvent.NewRequestReceived(request))
        // The handler fires on any completion of the deferred, including success, so every request
        // is eventually posted for removal.
        request.state.invokeOnCompletion { cancelRequest(request) }

        return request.state
    }

    internal fun cancelRequest(request: BotChatEngine) {
        commandChannel.getOrThrow(ExplanationEngineEvent.RequestCancelled(request))
    }

    internal fun quitEngine() {
        uciEngine.writeCommand("quit")
    }

    /**
     * Initializing and Running append in arrival order, while Idle starts the request at once;
     * e.g. Idle plus request R gives Running(current=R, pending=[]).
     */
    internal fun enqueueRequest(state: EngineState, request: BaseCompEngine<*>): EngineState {
        return when (state) {
            is EngineState.Initializing -> {
                state.copy(pendingRequests = state.pendingRequests + request)
            }

            is EngineState.Idle -> {
                startNextRequest(state, listOf(request))
            }

            is EngineState.Running -> {
                state.copy(pendingRequests = state.pendingRequests + request)
            }

        }
    }

    /**
     * Matching is by identity, so an equal but distinct request is kept. Removing Running's
     * current request starts the head of pending from an Idle that keeps the same ceeState.
     */
    internal fun removeRequest(state: EngineState, request: BaseCompEngine<*>): EngineState {
        return when (state) {
            is EngineState.Initializing -> {
                state.copy(pendingRequests = state.pendingRequests.filter { it !== request })
            }

            is EngineState.Idle -> {
                state
            }

            is EngineState.Running -> {
                if (request === state.currentRequest) {
                    startNextRequest(EngineState.Idle(state.ceeState), state.pendingRequests)
                } else {
                    state.copy(pendingRequests = state.pendingRequests.filter { it !== request })
                }
            }

        }
    }

    /**
     * Initializing ignores every line until one ends in "uciok", and Idle drops all lines. In
     * Running, each line goes to the current request's buildRequest, whose result picks the next
     * state.
     */
    internal fun handleUciLine(state: EngineState, line: ExplanationEngineEvent.UciLineReceived): EngineState {
        return when (state) {
            is EngineState.Initializing -> {
                if (line.lastToken == "uciok") {
                    val nextRequests = state.pendingRequests
                    // This is the same setup sequence as the reset branch below, so keep both in
                    // step. CeeState.INITIAL matches "position startpos".
                    uciEngine.writeCommand("ucinewgame")
                    uciEngine.writeCommand("setoption name HandleContinuations value false")
                    uciEngine.writeCommand("setoption name SpeechV2 value true")
                    uciEngine.writeCommand("setoption name ServeCommandV2 value true")
                    uciEngine.writeCommand("setoption name ClassificationV3 value true")
                    uciEngine.writeCommand("position startpos")
                    // Requests queued during initialization now start, oldest first.
                    startNextRequest(EngineState.Idle(CeeState.INITIAL), nextRequests)
                } else {
                    state
                }
            }

            is EngineState.Idle -> {
                state
            }

            is EngineState.Running -> {
                when (state.currentRequest.buildRequest(line, state.ceeState)) {
                    CeeStepResult.WAIT_FOR_MORE_UCI_LINES -> {
                        state
                    }
                    CeeStepResult.PROCEED_TO_NEXT_REQUEST -> {
                        startNextRequest(EngineState.Idle(state.ceeState), state.pendingRequests)
                    }
                    CeeStepResult.RESET_CEE_STATE_AND_PROCEED_TO_NEXT_REQUEST -> {
                        val nextRequests = state.pendingRequests
                        uciEngine.writeCommand("ucinewgame")
                        uciEngine.writeCommand("setoption name HandleContinuations value false")
                        uciEngine.writeCommand("setoption name SpeechV2 value true")
                        uciEngine.writeCommand("setoption name ServeCommandV2 value true")
                        uciEngine.writeCommand("setoption name ClassificationV3 value true")
                        uciEngine.writeCommand("position startpos")
                        // The engine was just reset to the start position, so the tracked state
                        // becomes INITIAL instead of the old ceeState. The next sync then works
                        // out its moves from the start.
                        startNextRequest(EngineState.Idle(CeeState.INITIAL), nextRequests)
                    }
                }
            }

        }
    }

    /**
     * An empty list returns idle unchanged. Otherwise the head becomes current and the rest stay
     * pending. The new ceeState is null for IdleRequest, the desired state for Sync with one (null
     * without), and unchanged when settings is null. The request's own commands are written in
     * every case.
     */
    private fun startNextRequest(
        idle: EngineState.Idle,
        list: List<BaseCompEngine<*>>
    ): EngineState {
        if (list.isEmpty()) return idle

        val currentRequest = list.first()
        val runner = when (val settings = currentRequest.settings) {
            is EngineRequest.IdleRequest -> null
            is EngineRequest.Sync -> {
                // The position sync needs a known current state; the commands written move the
                // engine from the tracked position to the desired one.
                settings.desiredState?.let { desired ->
                    syncPosition(idle.ceeState!!.position, desired.position)
                        .forEach {
                            uciEngine.writeCommand(it)
                        }
                    // The engine is told whose side the user plays: null sends NoColor, WHITE
                    // sends White, BLACK sends Black.
                    uciEngine.writeCommand(
                        "setoption name UserColor value ${
                            when (desired.playerColor) {
                                null -> "NoColor"
                                Color2.WHITE -> "White"
                                Color2.BLACK -> "Black"
                            }
                        }"
                    )
                    desired
                }
            }
            null -> idle.ceeState
        }.also { _ ->
            currentRequest.commands.forEach { uciEngine.writeCommand(it) }
        }

        // list.first() is the same request as currentRequest, and it is dropped from the pending
        // tail.
        return EngineState.Running(
            currentRequest = list.first(),
            pendingRequests = list.drop(1),
            ceeState = runner,
        )
    }
}
