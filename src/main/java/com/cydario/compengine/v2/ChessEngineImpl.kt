/*
 * Drives one UCI chess engine through a state machine that runs on a single coroutine, so
 * requests, cancellations and engine output lines are handled one at a time in arrival order.
 * Public methods wrap each job in a request, post an Enqueue event to the command channel and
 * return the request's response as a Deferred or ReceiveChannel. A second coroutine forwards every
 * line the engine prints into the same channel as a UciLine event. The loop folds each event into
 * an immutable ChessEngineState: Initializing collects option defaults until uciok, then Running
 * moves between Idle, ProcessingRequest, WaitingForStop and WaitingForReadyOk, with one pending
 * slot per state.
 */
package com.cydario.compengine.v2

import com.dorvolio.chessboard.Move2
import com.dorvolio.chessboard.variants.GenericVariant
import com.dorvolio.compengine.AnalysisState
import com.dorvolio.compengine.SearchResult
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
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.launch

class ChessEngineImpl(
    scope: CoroutineScope,
    private val runtimeParameters: RuntimeParameters,
    private val openingBooksStore: OpeningBookStore,
    coroutineContextFactory: ScopeContextFactory,
    private val uciEngine: UciEngine,
    private val buildConfigProvider: BuildInfo,
) : ThreatEngine {
    /**
     * Unlimited capacity means sending never suspends; only the loop coroutine reads from it,
     * which makes that coroutine the sole owner of engine state.
     */
    private val commandChannel = Channel<EngineEvent>(Channel.UNLIMITED)

    init {
        val loop = scope.launch(coroutineContextFactory.createNamedScope(scope, "chess_engine_loop")) {
            // State lives only in this local variable; every handler returns the next state
            // instead of mutating, so each result must be assigned back here.
            var state: ChessEngineState = ChessEngineState.Initializing(defaultOptionValues = emptyMap(), pendingRequest = null)
            // Sent before any event is read so the engine starts listing its options; those
            // "option" lines and the final "uciok" arrive as UciLine events while still
            // Initializing.
            uciEngine.writeCommand("uci")
            for (event in commandChannel) {
                state = when (event) {
                    is EngineEvent.Enqueue -> {
                        state.enqueueRequest(event.request)
                    }
                    is EngineEvent.Dispatch -> {
                        state.cancelRequest(event.request)
                    }
                    is EngineEvent.UciLine -> {
                        state.handleUciLine(event)
                    }
                }
            }
        }
        // However the loop ends, the channel is closed with that cause so later sends fail instead
        // of queuing unread, and the engine is told to quit.
        loop.invokeOnCompletion {
            commandChannel.close(it)
            uciEngine.writeCommand("quit")
        }
        // Reads engine output outside the loop so it never waits on request handling; when the
        // engine's message stream ends, the loop is cancelled, which fires the completion handler
        // above.
        scope.launch {
            for (el in uciEngine.incomingMessages) {
                commandChannel.send(EngineEvent.UciLine(el))
            }
            loop.cancel()
        }
    }

    /**
     * One-shot form: the Deferred completes with the threat list for this position.
     */
    override fun getThreats(position: GenericVariant<*>): Deferred<List<Threat>> {
        return request(FetchThreatsRequest(position)).response.channel
    }

    /**
     * Streaming form: results for the position arrive on the returned channel while the engine
     * analyses.
     */
    override fun observeThreats(position: GenericVariant<*>): ReceiveChannel<SearchResult> {
        return request(AnalyzePositionCommand(position)).response.channelView
    }

    fun fetchBotMove(
        position: GenericVariant<*>,
        computerPlayerSettings: ComputerPlayerSettings
    ): Deferred<Move2> {
        // The opening book store travels inside the request, so the request itself can consult it
        // when producing the move.
        return request(
            FetchBotMoveRequest(position, computerPlayerSettings, openingBooksStore)
        ).response.channel
    }

    fun runQuickAnalysis(
        gamePgn: String,
        rating: PlayersRatings?
    ): ReceiveChannel<AnalysisState> {
        return request(RunQuickAnalysis(gamePgn, rating)).response.channelView
    }

    /**
     * Only writes quit to the engine; the loop is cancelled later, once the engine's message
     * stream ends.
     */
    override fun shutdown() {
        uciEngine.writeCommand("quit")
    }

    private fun <R : BaseRequest> request(
        request: R,
    ): R {
        // Enqueue is posted before the response is wired up, and the same request object is
        // returned so the caller reads from its response.
        commandChannel.getOrThrow(EngineEvent.Enqueue(request))
        request.response.enqueue(EngineInvokeLambda(this, request))
        return request
    }

    /**
     * Changes an option while Running, writing to the engine only when needed; currentOptions
     * holds just the options that differ from their defaults. Example: default Threads "1", not
     * tracked, value "4" writes setoption and stores Threads=4; a later "1" writes setoption and
     * removes the entry; "1" while untracked writes nothing.
     */
    private fun ChessEngineState.Running.setOptionImmediate(option: String, value: String): ChessEngineState.Running {
        return if (!defaultOptionValues.containsKey(option)) {
            val exception = UnsupportedOptionException(option, value)
            // Unknown options throw in debug builds; otherwise they are logged and the state is
            // returned unchanged.
            if (buildConfigProvider.isDebug()) throw exception
            else Log2.errorWithThrowable(TAG, exception, exception.message ?: "")
            this
        } else {
            // Skips the write when the value equals the tracked value, or when the option is
            // untracked and the value equals its default.
            if (currentOptions[option] != value && !(!currentOptions.containsKey(option) && defaultOptionValues[option] == value)) {
                uciEngine.writeCommand("""setoption name $option value $value""")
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

    /**
     * Used after uciok to set a new baseline: the value is always written, stored as the default
     * and dropped from currentOptions, so setOptionImmediate compares against it from then on.
     */
    private fun ChessEngineState.Running.setOptionInit(option: String, value: Any): ChessEngineState.Running {
        return if (!defaultOptionValues.containsKey(option)) {
            val exception = UnsupportedOptionException(option, value)
            if (buildConfigProvider.isDebug()) throw exception
            else Log2.errorWithThrowable(TAG, exception, exception.message ?: "")
            this
        } else {
            uciEngine.writeCommand("""setoption name $option value $value""")
            copy(defaultOptionValues = defaultOptionValues + (option to value.toString()), currentOptions = currentOptions - option)
        }
    }

    /**
     * Starts a request from Idle: moves to ProcessingRequest, aligns options and position with
     * what the request asks for, then writes its own commands; a null request leaves the state
     * Idle.
     */
    private fun ChessEngineState.Running.justActivatedNewRequestState(
        newRequest: BaseRequest?
    ): ChessEngineState.Running {
        val state = this.uciState

        // Callers must switch to Idle first; any other uciState throws IllegalStateException.
        check(state is RequestState.Idle)

        return if (newRequest == null) {
            this
        } else {
            val request = newRequest.metadata
            var newState = copy(uciState = RequestState.ProcessingRequest(newRequest, null))
            // Options are touched only when the request supplies uciOptions; otherwise values left
            // by earlier requests stay in force.
            request.uciOptions?.let { engineOptions ->
                newState.currentOptions.keys.toMutableSet().let { missedOptions ->
                    missedOptions.removeAll(engineOptions.options.keys)
                    // Options changed earlier but not named by this request go back to their
                    // defaults, except these three: OwnBook and Threads are set explicitly below,
                    // and Book File is left as it is.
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

                // Example: with 8 cores HIGH uses 8 and MEDIUM uses 4; with 1 core MEDIUM still
                // gets 1 because of maxOf; any other priority uses 1.
                val threads = when (engineOptions.multiCoreMode) {
                    Priority.HIGH -> runtimeParameters.totalCoresNumber
                    Priority.MEDIUM -> maxOf((runtimeParameters.totalCoresNumber / 2), 1)
                    else -> 1
                }
                newState = newState.setOptionImmediate("Threads", threads.toString())
            }
            // The commands syncPosition returns for the tracked and wanted positions are written
            // before the request's own commands, so those run against the wanted position.
            request.initialPosition?.let { desiredPosition ->
                syncPosition(newState.position, desiredPosition).forEach { cmd ->
                    uciEngine.writeCommand(cmd)
                }
            }
            request.uciCommands.forEach { cmd -> uciEngine.writeCommand(cmd) }

            // Records where the engine will stand after the commands: the final position if given,
            // else the initial one, else the position already tracked.
            val expectedPosition = request.finalPosition ?: request.initialPosition ?: this.position
            newState.copy(position = expectedPosition)
        }
    }

    /**
     * Initializing keeps only the newest request; Running starts it, parks it in the pending slot
     * or stops the current work. A request pushed out of a pending slot has its response closed.
     */
    private fun ChessEngineState.enqueueRequest(newRequest: BaseRequest?): ChessEngineState {
        return when (this) {
            is ChessEngineState.Initializing -> {
                val newState = copy(pendingRequest = newRequest)
                // the replaced pending request will never run
                pendingRequest?.response?.close()
                newState
            }
            is ChessEngineState.Running -> {
                when (val uciState = uciState) {
                    is RequestState.Idle -> {
                        justActivatedNewRequestState(newRequest)
                    }
                    is RequestState.ProcessingRequest -> {
                        // Enqueuing the request that is already running changes nothing.
                        if (uciState.request === newRequest) {
                            this
                        } else {
                            // errorMessage decides whether the running request may be interrupted:
                            // non-null sends stop, closes its response and waits for the engine to
                            // halt; null lets it finish while the new request waits in the pending
                            // slot.
                            val stopReason = uciState.request.errorMessage
                            if (stopReason != null) {
                                val newState = copy(uciState = RequestState.WaitingForStop(stopReason, newRequest))
                                uciEngine.writeCommand("stop")
                                uciState.request.response.close()
                                newState
                            } else {
                                val newState = copy(uciState = uciState.copy(pendingRequest = newRequest))
                                uciState.pendingRequest?.response?.close()
                                newState
                            }
                        }
                    }
                    is RequestState.WaitingForReadyOk -> {
                        // While waiting for readyok the new request simply replaces the pending
                        // one.
                        val newUciState = RequestState.WaitingForReadyOk(newRequest)
                        uciState.pendingRequest?.response?.close()
                        copy(uciState = newUciState)
                    }
                    is RequestState.WaitingForStop -> {
                        val newUciState = uciState.copy(pendingRequest = newRequest)
                        uciState.pendingRequest?.response?.close()
                        copy(uciState = newUciState)
                    }
                }
            }
        }
    }

    /**
     * Removes a request by identity wherever it sits. A running request is interrupted only when
     * its errorMessage is non-null, and then nothing is left pending; with a null errorMessage it
     * keeps running.
     */
    private fun ChessEngineState.cancelRequest(request: BaseRequest): ChessEngineState {
        return when (this) {
            is ChessEngineState.Initializing -> {
                copy(pendingRequest = if (pendingRequest === request) null else pendingRequest)
            }
            is ChessEngineState.Running -> {
                when (val uciState = uciState) {
                    is RequestState.Idle -> this
                    is RequestState.ProcessingRequest -> {
                        if (uciState.request === request) {
                            val stopReason = request.errorMessage
                            if (stopReason != null) {
                                val newState = copy(uciState = RequestState.WaitingForStop(stopReason, null))
                                uciEngine.writeCommand("stop")
                                newState
                            } else {
                                this
                            }
                        } else {
                            val pending = uciState.pendingRequest
                            // The identity check keeps a different pending request in place.
                            copy(uciState = uciState.copy(pendingRequest = if (pending !== request) pending else null))
                        }
                    }
                    is RequestState.WaitingForReadyOk -> {
                        val pending = uciState.pendingRequest
                        copy(uciState = RequestState.WaitingForReadyOk(if (pending !== request) pending else null))
                    }
                    is RequestState.WaitingForStop -> {
                        val pending = uciState.pendingRequest
                        copy(uciState = uciState.copy(pendingRequest = if (pending !== request) pending else null))
                    }
                }
            }
        }
    }

    /**
     * Advances the state for each line of engine output; while Idle, lines are ignored.
     */
    private suspend fun ChessEngineState.handleUciLine(message: EngineEvent.UciLine): ChessEngineState {
        return when (val state = this) {
            is ChessEngineState.Initializing -> {
                when {
                    message.command == "option" -> {
                        // Example: "option name Hash type spin default 16 min 1 max 1024" gives
                        // name "Hash" and default "16", the text after " default " up to the next
                        // space.
                        val defaultOptionName =
                            message.line.substringAfter(" name ", message.line).substringBefore(" type ")
                                .substringBefore(" default ")
                        // A default printed as "<empty>" is stored as an empty string.
                        val defaultOptionValue = if (
                            message.line.substringAfter(" default ", message.line).substringBefore(" ") == "<empty>"
                        ) {
                            null
                        } else {
                            message.line.substringAfter(" default ", message.line).substringBefore(" ")
                        }.orEmpty()
                        state.copy(defaultOptionValues = state.defaultOptionValues + (defaultOptionName to defaultOptionValue))
                    }
                    // uciok ends the option listing: Running begins in WaitingForReadyOk with the
                    // pending request carried over, the start position tracked and no option
                    // changed from its default.
                    message.command == "uciok" -> {
                        val defaultOptionValues = state.defaultOptionValues
                        val currentOptions: Map<String, String> = emptyMap()
                        val uciState = RequestState.WaitingForReadyOk(state.pendingRequest)
                        val currentPosition = CeePosition.startPosition
                        var newState = ChessEngineState.Running(
                            uciState = uciState,
                            currentOptions = currentOptions,
                            defaultOptionValues = defaultOptionValues,
                            position = currentPosition,
                        )
                        // Baseline values are set before ucinewgame and isready; the readyok reply
                        // is what lets the pending request start.
                        newState = newState.setOptionInit("Hash", 16)
                        newState = newState.setOptionInit("ClassificationV3", true)
                        uciEngine.writeCommand("ucinewgame")
                        uciEngine.writeCommand("isready")
                        newState
                    }
                    else -> state
                }
            }

            is ChessEngineState.Running -> {
                when (val uciState = state.uciState) {
                    is RequestState.Idle -> {
                        state
                    }
                    is RequestState.ProcessingRequest -> {
                        val request = uciState.request

                        // isAvailable decides from this line whether the running request is done;
                        // if so, the pending request, if any, starts from Idle.
                        if (request.isAvailable(message)) {
                            state.copy(uciState = RequestState.Idle).justActivatedNewRequestState(uciState.pendingRequest)
                        } else {
                            state
                        }
                    }
                    is RequestState.WaitingForStop -> {
                        // After stop, either a "json" line or the line the stop reason expects
                        // counts as the engine having halted; isready then makes the next request
                        // wait for readyok.
                        when {
                            message.command == "json" -> {
                                val newUciState = RequestState.WaitingForReadyOk(uciState.pendingRequest)
                                val newState = state.copy(uciState = newUciState)
                                uciEngine.writeCommand("isready")
                                newState
                            }
                            message.command == uciState.expectedCommand -> {
                                val newUciState = RequestState.WaitingForReadyOk(uciState.pendingRequest)
                                val newState = state.copy(uciState = newUciState)
                                uciEngine.writeCommand("isready")
                                newState
                            }
                            else -> state
                        }
                    }
                    is RequestState.WaitingForReadyOk -> {
                        when {
                            // readyok moves to Idle and starts whichever request was waiting, or
                            // stays Idle when none was.
                            message.command == "readyok" -> {
                                val newUciState = RequestState.Idle
                                state.copy(uciState = newUciState).justActivatedNewRequestState(uciState.pendingRequest)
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

        /** Withdraws a request whose result has completed (see request). */
        @JvmStatic
        fun sendRequest(engine: ChessEngineImpl, request: BaseRequest) {
            // Routed through the channel so the loop coroutine applies cancelRequest in order with
            // all other events.
            engine.commandChannel.getOrThrow(EngineEvent.Dispatch(request))
        }
    }
}
