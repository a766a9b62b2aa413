/*
 * Sends game events to BotChatHandler and waits for the first item of its commentaryFlow to see
 * which chat trigger each event raises. handler() builds the handler over an EngineFactory tied to
 * the Robolectric application and to a Dispatchers.Default scope that stop() cancels after each
 * test. The greeting test uses no engine path. The threat test sets the engine path system
 * property to the script under stubs/engine before building the handler, and waits up to a minute.
 */
package com.cydario.compengine.chat

import com.cydario.compengine.android.EngineLibrary
import com.cydario.compengine.android.OpeningBookStore
import com.cydario.compengine.android.ScopeContextFactory
import com.cydario.compengine.model.BotChatTrigger
import com.cydario.compengine.v2.ENGINE_PATH_SETTING
import com.cydario.compengine.v2.EngineFactory
import com.dorvolio.chessboard.RawMoveMove
import com.dorvolio.chessboard.parseSquare
import com.dorvolio.chessboard.variants.GenericVariant
import com.dorvolio.chessboard.variants.standard.parseFullFen
import com.dorvolio.entities.Color2
import com.cydario.utilities.ApplicationBuildConfigProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BotChatHandlerTest {

    /**
     * SupervisorJob keeps one failing child from cancelling the handler's other work in the scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    @After
    fun stop() {
        scope.cancel()
    }

    private fun handler(): BotChatHandler {
        val context = RuntimeEnvironment.getApplication()
        val factory = EngineFactory(EngineLibrary(context), OpeningBookStore(context), ScopeContextFactory(), ApplicationBuildConfigProvider)
        return BotChatHandler(scope, factory)
    }

    @Test
    fun `the bot greets a new game and a rematch differently`() = runBlocking {
        val handler = handler()
        handler.handleInput(ChatInput.GameStart(BotChatConfig(0, 15), rematch = false))
        // withTimeout fails the test instead of letting it hang if no commentary is emitted.
        assertEquals(BotChatTrigger.Greeting, withTimeout(5_000) { handler.commentaryFlow.first() })
        handler.handleInput(ChatInput.GameStart(BotChatConfig(0, 15), rematch = true))
        // The config is the same; only the rematch flag changes the trigger.
        assertEquals(BotChatTrigger.RematchIfUserHasPlayedBefore, withTimeout(5_000) { handler.commentaryFlow.first() })
    }

    /** The engine's threat search ('fetch threats', stand-in in stubs/engine) finds the pawn's attack on the knight. */
    @Test
    fun `the bot says it is threatened after the player's move attacks its knight`() = runBlocking {
        System.setProperty(ENGINE_PATH_SETTING, File("stubs/engine/uci_adapter.py").absolutePath)
        var position: GenericVariant<*> = parseFullFen("rnbqkbnr/pppppppp/8/8/4P3/8/PPPP1PPP/RNBQKBNR b KQkq - 0 1", false)
        // Each move is applied for the side to move, starting with black after 1.e4: ...d5, Nc3,
        // ...d4. This leaves black's d4 pawn attacking white's knight on c3.
        for ((from, to) in listOf("d7" to "d5", "b1" to "c3", "d5" to "d4")) {
            position = position.applyMove(RawMoveMove(parseSquare(from), parseSquare(to)), position.player).position
        }
        val handler = handler()
        handler.handleInput(ChatInput.Move(position, Color2.BLACK))
        // The longer timeout allows for the engine process to start and search.
        assertEquals(BotChatTrigger.ComputerIsThreatened, withTimeout(60_000) { handler.commentaryFlow.first() })
    }
}
