package com.cydario.compengine.chat

import com.cydario.compengine.android.EngineLibrary
import com.cydario.compengine.android.OpeningBookStore
import com.cydario.compengine.android.ScopeContextFactory
import com.cydario.compengine.model.BotChatTrigger
import com.cydario.compengine.v2.EngineFactory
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

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BotChatHandlerTest {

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
        assertEquals(BotChatTrigger.Greeting, withTimeout(5_000) { handler.commentaryFlow.first() })
        handler.handleInput(ChatInput.GameStart(BotChatConfig(0, 15), rematch = true))
        assertEquals(BotChatTrigger.RematchIfUserHasPlayedBefore, withTimeout(5_000) { handler.commentaryFlow.first() })
    }
}
