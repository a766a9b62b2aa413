package com.cydario.compengine.v2

import com.cydario.compengine.android.EngineLibrary
import com.cydario.compengine.android.ScopeContextFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.launch
import java.io.File
import java.io.IOException

/**
 * The engine process: the native library run as a program, spoken to in UCI over its standard
 * input and output. Each line it prints arrives in [incomingMessages]; the channel closes when the
 * process ends.
 */
class UciEngine(
    scope: CoroutineScope,
    library: EngineLibrary,
    contextFactory: ScopeContextFactory,
    variantName: String?,
) {
    private val process: Process = ProcessBuilder(library.enginePath())
        .redirectError(library.createErrorLogFile())
        .start()

    private val input = process.outputStream.bufferedWriter()

    private val lines = Channel<String>(Channel.UNLIMITED)

    val incomingMessages: ReceiveChannel<String> = lines

    init {
        scope.launch(contextFactory.createNamedScope(scope, "uci_engine_${variantName ?: "standard"}")) {
            try {
                process.inputStream.bufferedReader().useLines { output -> output.forEach { lines.send(it) } }
            } finally {
                lines.close()
            }
        }
    }

    @Synchronized
    fun writeCommand(command: String) {
        if (!process.isAlive) return
        // An engine that has just ended (isAlive is true until its exit is reaped) has closed its
        // input: the command is dropped, as for one seen ended.
        try {
            input.write(command)
            input.newLine()
            input.flush()
        } catch (ended: IOException) {
        }
    }
}

/**
 * The program to run: the packaged library, unless the "chess.engine.path" setting names another
 * UCI engine (as the tests and the start command do).
 */
private fun EngineLibrary.enginePath(): String =
    System.getProperty(ENGINE_PATH_SETTING)?.takeIf { File(it).canExecute() } ?: libraryPath

const val ENGINE_PATH_SETTING = "chess.engine.path"
