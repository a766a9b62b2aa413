/*
 * Builds an engine through EngineFactory with the Robolectric application and asks it for a move
 * in a back-rank mate position, expecting Ra1-a8. Before each test the engine path system property
 * points at the script under stubs/engine. The engine runs in a Dispatchers.IO scope that stop()
 * cancels afterwards.
 */
package com.cydario.compengine.v2

import org.robolectric.RuntimeEnvironment
import com.cydario.compengine.android.EngineLibrary
import com.cydario.compengine.android.OpeningBookStore
import com.cydario.compengine.android.ScopeContextFactory
import com.cydario.utilities.ApplicationBuildConfigProvider
import com.dorvolio.chessboard.RawMoveMove
import com.dorvolio.chessboard.parseSquare
import com.dorvolio.chessboard.variants.standard.parseFullFen
import com.dorvolio.compengine.ComputerPlayerSettings
import com.dorvolio.compengine.Personality
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

/** The bot's move comes from a real engine: the stand-in in stubs/engine hands it to stockfish. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ChessEngineTest {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    @Before
    fun pointAtEngine() {
        System.setProperty(ENGINE_PATH_SETTING, File("stubs/engine/uci_adapter.py").absolutePath)
    }

    @After
    fun stop() {
        scope.cancel()
    }

    @Test
    fun `the bot plays the mate in one`() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        val engine = EngineFactory(
            filesystem = EngineLibrary(context),
            openingBooksStore = OpeningBookStore(context),
            coroutineContextFactory = ScopeContextFactory(),
            buildConfigProvider = ApplicationBuildConfigProvider,
        ).createEngine(scope, null)
        // White's rook on a1 faces a black king on g8 boxed in by its own f7, g7 and h7 pawns, so
        // Ra8 is mate.
        val position = parseFullFen("6k1/5ppp/8/8/8/8/5PPP/R5K1 w - - 0 1", false)
        val move = withTimeout(30_000) {
            // No opening book and strength 3000; fetchBotMove returns a deferred that is awaited
            // under a 30 s limit.
            engine.fetchBotMove(position, ComputerPlayerSettings(book = null, personality = Personality.DEFAULT, strengthLevel = 3000)).await()
        }
        assertEquals(RawMoveMove(parseSquare("a1"), parseSquare("a8")), move)
        // The engine is shut down explicitly, apart from the scope cancellation in stop().
        engine.shutdown()
    }
}
