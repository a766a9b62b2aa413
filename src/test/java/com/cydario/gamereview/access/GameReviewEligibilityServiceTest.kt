/*
 * Checks GameReviewEligibilityService.canReviewGame against a proxy GameReviewApi that logs each
 * called method name into calls, and a proxy membership whose isActive returns the gold flag. The
 * traced outcomes: gold is allowed with no API call. Otherwise a free game already reviewed is
 * allowed, and if not, the request allowance decides. A non-free game asks only for the request
 * status. A failed network call maps to ErrorAccess.
 */
package com.cydario.gamereview.access

import android.app.Application
import com.cydario.gamereview.access.data.GameReviewApi
import com.cydario.gamereview.access.data.GameReviewedStatusResponse
import com.cydario.gamereview.access.data.RequestStatusResponse
import com.cydario.utils.interfaces.AccessControlled
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.IOException
import java.lang.reflect.Proxy
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/** Job 43 (review a finished game): who may open a full review of a game. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GameReviewEligibilityServiceTest {

    /**
     * The list is shared by every check within a test, so a test clears it before asserting on a
     * later sequence of calls.
     */
    private val calls = mutableListOf<String>()

    /** The review API: whether this game was reviewed before, and whether a new review may be asked for. */
    @Suppress("UNCHECKED_CAST")
    private fun api(alreadyReviewed: Boolean = false, canRequest: Boolean = false, offline: Boolean = false) =
        Proxy.newProxyInstance(GameReviewApi::class.java.classLoader, arrayOf(GameReviewApi::class.java)) { _, m, args ->
            calls += m.name
            // A suspend function reaches a Java proxy with its Continuation as the last argument.
            // Resuming that continuation with a failure and returning COROUTINE_SUSPENDED makes
            // the caller's suspend call throw the IOException.
            if (offline) {
                // A failing network call resumes its continuation with the error.
                (args.last() as Continuation<Any?>).resumeWith(Result.failure(IOException("offline")))
                return@newProxyInstance COROUTINE_SUSPENDED
            }
            // Returning a value directly completes the suspend call without suspending; any other
            // method name fails the check with an exception.
            when (m.name) {
                "getGameReviewedStatus" -> GameReviewedStatusResponse(alreadyReviewed)
                "getRequestStatus" -> RequestStatusResponse(canRequest)
                else -> throw UnsupportedOperationException(m.name)
            }
        } as GameReviewApi

    /**
     * Only isActive is answered; any other call throws, so the service may read nothing else from
     * the membership.
     */
    private fun member(gold: Boolean) = Proxy.newProxyInstance(
        AccessControlled::class.java.classLoader,
        arrayOf(AccessControlled::class.java),
    ) { _, m, _ -> if (m.name == "isActive") gold else throw UnsupportedOperationException(m.name) } as AccessControlled

    /**
     * Builds a new service for each check; isFree defaults to true, the path that may ask
     * getGameReviewedStatus.
     */
    private fun check(api: GameReviewApi, gold: Boolean = false, isFree: Boolean = true) =
        runBlocking { GameReviewEligibilityService(api, member(gold)).canReviewGame("game-1", isFree) }

    @Test
    fun `a gold member may review without asking the server`() {
        assertEquals(AccessPolicy.AllowedAccess, check(api(), gold = true))
        assertEquals(emptyList<String>(), calls)
    }

    @Test
    fun `a game already reviewed stays open, otherwise the request allowance decides`() {
        assertEquals(AccessPolicy.AllowedAccess, check(api(alreadyReviewed = true)))
        assertEquals(AccessPolicy.AllowedAccess, check(api(canRequest = true)))
        assertEquals(AccessPolicy.BlockedAccess, check(api()))
        // Only free games ask whether they were reviewed before.
        calls.clear()
        // For a non-free game, alreadyReviewed has no effect: with no request allowance the result
        // is a block.
        assertEquals(AccessPolicy.BlockedAccess, check(api(alreadyReviewed = true), isFree = false))
        assertEquals(listOf("getRequestStatus"), calls)
    }

    @Test
    fun `a failed check is an error, not a block`() {
        // Offline, every API call fails, and the result is ErrorAccess rather than BlockedAccess.
        assertEquals(AccessPolicy.ErrorAccess, check(api(offline = true)))
    }
}
