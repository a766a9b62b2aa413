package com.cydario.compengine.v2

import com.dorvolio.chessboard.variants.GenericEngineBoardPosition
import com.dorvolio.compengine.ComputerPlayerSettings
import com.dorvolio.compengine.PlayersRatings
import com.dorvolio.compengine.ThreatEngine
import com.dorvolio.compengine.Threat
import com.cydario.compengine.android.OpeningBookStore
import com.cydario.compengine.android.ScopeContextFactory
import com.cydario.logging.Log2
import com.cydario.utils.interfaces.BuildInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

internal class ChessEngineImpl(
    scope: CoroutineScope,
    private val runtimeParameters: RuntimeParameters,
    private val openingBooksStore: OpeningBookStore,
    coroutineContextFactory: ScopeContextFactory,
    private val uciEngine: UciEngine,
    private val buildConfigProvider: BuildInfo,
) : ThreatEngine {
    /**
     * Unlimited capacity means trySend fails only once the channel is closed. A single loop
     * consumes it, so all engine state changes happen one at a time.
     */
    private val commandChannel = Channel<EngineEvent>(Channel.UNLIMITED)

    init {
        val loop = scope.launch(coroutineContextFactory.produceContext(scope, "chess_engine_loop")) {
            var state: EngineState = EngineState.Initializing(defaultOptionValues = emptyMap(), pendingRequest = null)
            // The engine answers "uci" with "option" lines and then "uciok". Until that arrives,
            // state stays Initializing and only one pending request is kept.
            uciEngine.writeCommand("uci")
            for (event in commandChannel) {
                state = when (event) {
                    is EngineEvent.Enqueue -> {
                        state.enqueueRequest(event.request)
                    }
                    is EngineEvent.InvokeLambda -> {
                        state.cancelRequest(event.request)
                    }
                    is EngineEvent.UciLine -> {
                        state.handleUciLine(event)
                    }
                }
            }
        }
        // However the loop ends, whether by cancellation or failure, the engine process is told to
        // quit.
        loop.invokeOnCompletion { uciEngine.writeCommand("quit") }
        scope.launch {
            for (el in uciEngine.incomingMessages) {
                commandChannel.send(EngineEvent.UciLine(el))
            }
            // When the engine's output ends, stopping the loop also sends "quit" through the
            // completion handler above.
            loop.cancel()
        }
    }

    override fun fetchThreats(position: GenericEngineBoardPosition<*>): Deferred<List<Threat>> {
        return request(FetchThreatsRequest(position)).getDeferred()
    }

    override fun analyzePosition(position: GenericEngineBoardPosition<*>): Channel<Threat> {
        return request(AnalyzePositionCommand(position)).getChannel()
    }

    fun fetchBotMove(
        position: GenericEngineBoardPosition<*>,
        computerPlayerSettings: ComputerPlayerSettings
    ): Deferred<GenericMove> {
        return request(
            FetchBotMoveRequest(position, computerPlayerSettings, openingBooksStore)
        ).getDeferred()
    }

    fun runQuickAnalysis(
        gamePgn: String,
        rating: PlayersRatings?
    ): Channel<List<QuickAnalysisRunner.AnalysisLine>> {
        return request(QuickAnalysisRunner(gamePgn, rating)).getChannel()
    }

    override fun shutdown() {
        uciEngine.writeCommand("quit")
    }

    private fun <T : ProcessingResult> request(
        request: UciRequest<T>,
    ): T {
        commandChannel.trySendOrThrow(EngineEvent.Enqueue(request))
        // When the result completes in any way, including cancellation, the request is withdrawn
        // from the state machine. If it is still queued, it never runs. If it is running and
        // stoppable, the engine is stopped.
        request.all().then { commandChannel.trySendOrThrow(EngineEvent.InvokeLambda(request)) }
        return request.all()
    }

    private fun EngineState.Running.setOptionImmediate(option: String, value: String): EngineState.Running {
        return if (!defaultOptionValues.containsKey(option)) {
            val exception = UnsupportedOptionException(option, value)
            // Unknown options are fatal in debug builds. Otherwise they are logged and the state
            // is left unchanged.
            if (buildConfigProvider.isDebug()) throw exception
            else Log2.errorWithThrowable(TAG, exception, exception.message ?: "")
            this
        } else {
            // This sends nothing if the value is already in effect. An option missing from
            // currentOptions is at its default. Example: default Hash "16", no entry, value "16"
            // means no command is sent.
            if (currentOptions[option] != value && !(!currentOptions.containsKey(option) && defaultOptionValues[option] == value)) {
                uciEngine.writeCommand("""setoption name $option value $value""")
                // currentOptions keeps only values that differ from the defaults. Returning to the
                // default removes the entry.
                if (defaultOptionValues[option] == value) {
                    copy(currentOptions = currentOptions - option)
                } else {
                    copy(currentOptions = currentOptions + (option to value))
                }
            } else {
                this
            }
        }
    }

    private fun EngineState.Running.setOptionInit(option: String, value: Any): EngineState.Running {
        return if (!defaultOptionValues.containsKey(option)) {
            val exception = UnsupportedOptionException(option, value)
            if (buildConfigProvider.isDebug()) throw exception
            else Log2.errorWithThrowable(TAG, exception, exception.message ?: "")
            this
        } else {
            uciEngine.writeCommand("""setoption name $option value $value""")
            // This sets a new baseline default, so later requests that omit the option do not
            // reset it.
            copy(defaultOptionValues = defaultOptionValues + (option to value.toString()), currentOptions = currentOptions - option)
        }
    }

    private fun EngineState.Running.justActivatedNewRequestState(
        newRequest: UciRequest<*>?
    ): EngineState.Running {
        val state = this.uciState

        // A request may only be activated when the engine is idle.
        check(state is RequestState.RequestIdleState)

        return if (newRequest == null) {
            this
        } else {
            val request = newRequest.request
            var newState = copy(uciState = RequestState.ProcessingRequestState(newRequest, null))
            // Options the previous request changed but this one does not name are reset to their
            // defaults first. This keeps settings from leaking between requests.
            request.engineOptions?.let { engineOptions ->
                newState.currentOptions.keys.toMutableSet().let { missedOptions ->
                    missedOptions.removeAll(engineOptions.options.keys)
                    // OwnBook and Threads are excluded because they are set explicitly below. Book
                    // File is left as it is.
                    missedOptions.remove("OwnBook")
                    missedOptions.remove("Book File")
                    missedOptions.remove("Threads")
                    missedOptions.forEach { missedOption ->
                        val defaultValue = newState.defaultOptionValues[missedOption]
                        if (defaultValue != null) {
                            newState = newState.setOptionImmediate(missedOption, defaultValue)
                        }
                    }
                }
                engineOptions.options.entries.forEach { (option, optionValue) ->
                    newState = newState.setOptionImmediate(option, optionValue.toString())
                }
                // disable opening book by default
                newState = newState.setOptionImmediate("OwnBook", false.toString())

                val threads = when (engineOptions.priority) {
                    Priority.HIGH -> runtimeParameters.getNumberOfCores()
                    // Half the cores, but never zero. Example: 8 cores gives 4 threads, 1 core
                    // gives 1.
                    Priority.MEDIUM -> maxOf((runtimeParameters.getNumberOfCores() / 2), 1)
                    else -> 1
                }
                newState = newState.setOptionImmediate("Threads", threads.toString())
            }
            // Only the difference between the tracked position and the desired one is sent.
            request.expectedPosition?.let { desiredPosition ->
                generateSyncPositionCommands(newState.currentPosition, desiredPosition).forEach { cmd ->
                    uciEngine.writeCommand(cmd)
                }
            }
            request.commands.forEach { cmd -> uciEngine.writeCommand(cmd) }

            // Recording the resulting position lets the next request sync from it.
            val expectedPosition = request.position ?: request.expectedPosition ?: this.currentPosition
            newState.copy(currentPosition = expectedPosition)
        }
    }

    private fun EngineState.enqueueRequest(newRequest: UciRequest<*>?): EngineState {
        return when (this) {
            is EngineState.Initializing -> {
                val newState = copy(pendingRequest = newRequest)
                // the replaced pending request will never run
                pendingRequest?.all()?.cancel()
                newState
            }
            is EngineState.Running -> {
                when (val uciState = uciState) {
                    is RequestState.RequestIdleState -> {
                        justActivatedNewRequestState(newRequest)
                    }
                    is RequestState.ProcessingRequestState -> {
                        // Enqueuing the request that is already running changes nothing.
                        if (uciState.request === newRequest) {
                            this
                        } else {
                            val stopReason = uciState.request.stopReason
                            // A request with a stopReason can be interrupted. After "stop", the
                            // state waits for a line whose command matches that reason. Without
                            // one, the new request waits for the current one to finish.
                            if (stopReason != null) {
                                val newState = copy(uciState = RequestState.WaitingForStopState(stopReason, newRequest))
                                uciEngine.writeCommand("stop")
                                uciState.request.all().cancel()
                                newState
                            } else {
                                // Only one request can wait. The one it replaces is cancelled.
                                val newState = copy(uciState = uciState.copy(newRequest = newRequest))
                                uciState.newRequest?.all()?.cancel()
                                newState
                            }
                        }
                    }
                    is RequestState.WaitingForReadyOkState -> {
                        val newUciState = RequestState.WaitingForReadyOkState(newRequest)
                        uciState.newRequest?.all()?.cancel()
                        copy(uciState = newUciState)
                    }
                    is RequestState.WaitingForStopState -> {
                        val newUciState = uciState.copy(newRequest = newRequest)
                        uciState.newRequest?.all()?.cancel()
                        copy(uciState = newUciState)
                    }
                }
            }
        }
    }

    private fun EngineState.cancelRequest(request: UciRequest<*>): EngineState {
        return when (this) {
            is EngineState.Initializing -> {
                // This clears the pending request only if it is the one being cancelled.
                copy(pendingRequest = if (pendingRequest === request) null else pendingRequest)
            }
            is EngineState.Running -> {
                when (val uciState = uciState) {
                    is RequestState.RequestIdleState -> this
                    is RequestState.ProcessingRequestState -> {
                        if (uciState.request === request) {
                            val stopReason = request.stopReason
                            // A running request that cannot be stopped keeps running until it
                            // finishes on its own.
                            if (stopReason != null) {
                                val newState = copy(uciState = RequestState.WaitingForStopState(stopReason, null))
                                uciEngine.writeCommand("stop")
                                newState
                            } else {
                                this
                            }
                        } else {
                            this
                        }
                    }
                    is RequestState.WaitingForReadyOkState -> {
                        val pending = uciState.newRequest
                        copy(uciState = RequestState.WaitingForReadyOkState(if (pending !== request) pending else null))
                    }
                    is RequestState.WaitingForStopState -> {
                        val pending = uciState.newRequest
                        copy(uciState = uciState.copy(newRequest = if (pending !== request) pending else null))
                    }
                }
            }
        }
    }

    private suspend fun EngineState.handleUciLine(message: EngineEvent.UciLine): EngineState {
        return when (val state = this) {
            is EngineState.Initializing -> {
                when {
                    message.command == "option" -> {
                        // This parses "option name <name> type … default <value> …". The name is
                        // the text between " name " and " type " or " default ". The value is the
                        // first word after " default ". "<empty>" becomes an empty string.
                        val defaultOptionName =
                            message.line.substringAfter(" name ", message.line).substringBefore(" type ")
                                .substringBefore(" default ")
                        val defaultOptionValue = if (
                            message.line.substringAfter(" default ", message.line).substringBefore(" ") == "<empty>"
                        ) {
                            null
                        } else {
                            message.line.substringAfter(" default ", message.line).substringBefore(" ")
                        }.orEmpty()
                        state.copy(defaultOptionValues = state.defaultOptionValues + (defaultOptionName to defaultOptionValue))
                    }
                    message.command == "uciok" -> {
                        val defaultOptionValues = state.defaultOptionValues
                        val currentOptions: Map<String, String> = emptyMap()
                        // A request enqueued during initialization is carried over. It starts
                        // after "readyok".
                        val uciState = RequestState.WaitingForReadyOkState(state.pendingRequest)
                        val currentPosition = GenericVariant.standard
                        var newState = EngineState.Running(
                            uciState = uciState,
                            currentOptions = currentOptions,
                            defaultOptionValues = defaultOptionValues,
                            currentPosition = currentPosition,
                        )
                        // These become the baseline defaults, so requests that leave them out keep
                        // them.
                        newState = newState.setOptionInit("Hash", 16)
                        newState = newState.setOptionInit("ClassificationV3", true)
                        uciEngine.writeCommand("ucinewgame")
                        uciEngine.writeCommand("isready")
                        newState
                    }
                    else -> state
                }
            }

            is EngineState.Running -> {
                when (val uciState = state.uciState) {
                    is RequestState.RequestIdleState -> {
                        state
                    }
                    is RequestState.ProcessingRequestState -> {
                        val request = uciState.request

                        // processUciOutput returns true when the request has finished. The engine
                        // then goes idle and starts any waiting request.
                        if (request.processUciOutput(message)) {
                            state.copy(uciState = RequestState.RequestIdleState).justActivatedNewRequestState(uciState.newRequest)
                        } else {
                            state
                        }
                    }
                    is RequestState.WaitingForStopState -> {
                        // Either "json" or the stop reason line ends the wait. The
                        // "isready"/"readyok" round trip makes sure the engine has settled before
                        // the next request is started.
                        when {
                            message.command == "json" -> {
                                val newUciState = RequestState.WaitingForReadyOkState(uciState.newRequest)
                                val newState = state.copy(uciState = newUciState)
                                uciEngine.writeCommand("isready")
                                newState
                            }
                            message.command == uciState.stopReason -> {
                                val newUciState = RequestState.WaitingForReadyOkState(uciState.newRequest)
                                val newState = state.copy(uciState = newUciState)
                                uciEngine.writeCommand("isready")
                                newState
                            }
                            else -> state
                        }
                    }
                    is RequestState.WaitingForReadyOkState -> {
                        when {
                            message.command == "readyok" -> {
                                val newUciState = RequestState.RequestIdleState
                                state.copy(uciState = newUciState).justActivatedNewRequestState(uciState.newRequest)
                            }
                            else -> state
                        }
                    }
                }
            }
        }
    }

    companion object {
        private const val TAG = "ChessEngineImpl"
    }
}
