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
internal class ChessExplanationEngine(
    scope: CoroutineScope,
    coroutineContextFactory: ScopeContextFactory,
    private val uciEngine: MoveClassification,
) : EvaluationEngine {

    /**
     * Events handled by the engine loop.
     */
    internal val commandChannel = Channel<EngineEvent2>(capacity = Channel.UNLIMITED)

    /**
     * The main loop consumes commandChannel, and a second coroutine feeds it the engine's output
     * lines.
     */
    init {
        val engineJob =
            scope.launch(coroutineContextFactory.createNamedScope(scope, "chess_engine_loop")) {
                ChessExplanationMainLoopCoroutine(engine = this@ChessExplanationEngine)
            }
        // However the loop ends, normally or by cancellation, the engine is sent "quit".
        engineJob.invokeOnCompletion {
            quitEngine()
        }

        scope.launch {
            for (line in uciEngine.outputLines()) {
                commandChannel.send(EngineEvent2.UciLineReceived(line))
            }
            // When the output lines end, the loop is cancelled, which in turn sends "quit".
            engineJob.cancel()
        }
    }

    override fun evaluate(position: GenericVariant<*>, playerColor: Color2): Deferred<BotChat> {
        val request = BotChatEngine(position, playerColor)
        // An unlimited channel never refuses a send for lack of space.
        commandChannel.trySendOrThrow(EngineEvent2.NewRequestReceived(request))
        // Every completion of the response, normal or cancelled, sends RequestCancelled for this
        // request.
        request.response.invokeOnCompletion(ErrorToStateMapper<Unit>(0, this, request))

        return request.response
    }

    internal fun cancelRequest(request: BotChatEngine) {
        commandChannel.trySendOrThrow(EngineEvent2.RequestCancelled(request))
    }

    internal fun quitEngine() {
        uciEngine.send("quit")
    }

    /**
     * Only an idle engine starts the request at once. Otherwise it waits behind pendingRequests in
     * arrival order.
     */
    internal fun enqueueRequest(state: EngineState, request: BaseCompEngine<*>): EngineState {
        return when (state) {
            is EngineState.EngineInitializingState -> {
                state.copy(pendingRequests = state.pendingRequests + request)
            }

            is EngineState.EngineIdleState -> {
                startNextRequest(state, listOf(request))
            }

            is EngineState.EngineRunningState -> {
                state.copy(pendingRequests = state.pendingRequests + request)
            }

        }
    }

    internal fun removeRequest(state: EngineState, request: BaseCompEngine<*>): EngineState {
        return when (state) {
            is EngineState.EngineInitializingState -> {
                // Removal uses identity (!==), so an equal but distinct request stays queued.
                state.copy(pendingRequests = state.pendingRequests.filter { it !== request })
            }

            is EngineState.EngineIdleState -> {
                state
            }

            is EngineState.EngineRunningState -> {
                // Removing the running request starts the next pending one from the current
                // ceeState.
                if (request === state.currentRequest) {
                    startNextRequest(EngineState.EngineIdleState(state.ceeState), state.pendingRequests)
                } else {
                    state.copy(pendingRequests = state.pendingRequests.filter { it !== request })
                }
            }

        }
    }

    internal fun handleUciLine(state: EngineState, line: EngineEvent2.UciLineReceived): EngineState {
        return when (state) {
            is EngineState.EngineInitializingState -> {
                // Requests queued during startup wait until "uciok" arrives.
                if (line.lastToken == "uciok") {
                    val nextRequests = state.pendingRequests
                    // This is the same setup sequence as the reset branch below, so keep both in
                    // step. CeeState.initial matches "position startpos".
                    uciEngine.send("ucinewgame")
                    uciEngine.send("setoption name HandleContinuations value false")
                    uciEngine.send("setoption name SpeechV2 value true")
                    uciEngine.send("setoption name ServeCommandV2 value true")
                    uciEngine.send("setoption name ClassificationV3 value true")
                    uciEngine.send("position startpos")
                    startNextRequest(EngineState.EngineIdleState(CeeState.initial), nextRequests)
                } else {
                    state
                }
            }

            is EngineState.EngineIdleState -> {
                state
            }

            is EngineState.EngineRunningState -> {
                // The running request decides, line by line, whether it is finished.
                when (state.currentRequest.buildRequest(line, state.ceeState)) {
                    HookWatchdogKt.WAIT_FOR_MORE_UCI_LINES -> {
                        state
                    }
                    HookWatchdogKt.PROCEED_TO_NEXT_REQUEST -> {
                        startNextRequest(EngineState.EngineIdleState(state.ceeState), state.pendingRequests)
                    }
                    HookWatchdogKt.RESET_CEE_STATE_AND_PROCEED_TO_NEXT_REQUEST -> {
                        val nextRequests = state.pendingRequests
                        uciEngine.send("ucinewgame")
                        uciEngine.send("setoption name HandleContinuations value false")
                        uciEngine.send("setoption name SpeechV2 value true")
                        uciEngine.send("setoption name ServeCommandV2 value true")
                        uciEngine.send("setoption name ClassificationV3 value true")
                        uciEngine.send("position startpos")
                        startNextRequest(EngineState.EngineIdleState(CeeState.initial), nextRequests)
                    }
                }
            }

        }
    }

    private fun startNextRequest(
        idle: EngineState.EngineIdleState,
        list: List<BaseCompEngine<*>>
    ): EngineState {
        // With an empty list the engine stays idle.
        if (list.isEmpty()) return idle

        val currentRequest = list.first()
        // The new ceeState is null for IdleRequest or a SyncRequest without desiredState. After a
        // sync it is the desired state. With null settings it is unchanged. Request commands are
        // sent after any sync commands.
        val runner = when (val settings = currentRequest.settings) {
            is EngineRequest.IdleRequest -> null
            is EngineRequest.SyncRequest -> {
                // This requires ceeState to be set, because null throws here.
                settings.desiredState?.let { desired ->
                    positionSyncCommands(idle.ceeState!!.position, desired.position)
                        .forEach {
                            uciEngine.send(it)
                        }
                    // A null playerColor is sent as "NoColor".
                    uciEngine.send(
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
            currentRequest.commands.forEach { uciEngine.send(it) }
        }

        // The first request runs, and the rest stay pending in their order.
        return EngineState.EngineRunningState(
            currentRequest = list.first(),
            pendingRequests = list.drop(1),
            ceeState = runner,
        )
    }
}
