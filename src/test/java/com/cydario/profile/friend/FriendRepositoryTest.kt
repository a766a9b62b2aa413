/*
 * Checks how FriendRepository.addFriend turns each outcome of sendFriendRequest into an
 * AddFriendResult and its user text. The outcomes are a created friendship, a pending request, a
 * duplicate, a 403, an IOException and a 500. Each test builds a fresh repository whose friends
 * API answers only sendFriendRequest, through the given lambda, and whose user API calls all throw
 * IOException. The add helper runs the call blocking for user magnus, and text resolves the
 * message so the results can be compared as strings.
 */
package com.cydario.profile.friend

import android.app.Application
import com.cydario.api.internal.ServerErrorExtractor
import com.cydario.api.v1.UserApi
import com.cydario.api.v1.UserService
import com.cydario.api.v1.friends.AddFriendResponse
import com.cydario.api.v1.friends.CachingFriendsService
import com.cydario.api.v1.friends.FriendsApi
import com.cydario.api.v1.friends.FriendsRepository
import com.cydario.utils.interfaces.UserProfile
import com.cydario.utils.user.UserType
import com.squareup.moshi.Moshi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.HttpException
import retrofit2.Response
import java.io.IOException
import java.lang.reflect.Proxy
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/** Job 41 (add a friend): how the server's answer to a friend request becomes what the profile shows. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FriendRepositoryTest {

    /**
     * An interface whose calls answer with [answer]. A suspend call that fails resumes its
     * continuation with the exception, as a real network call does, so checked exceptions arrive
     * unwrapped.
     */
    @Suppress("UNCHECKED_CAST")
    private inline fun <reified T> fake(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, args ->
            try {
                // This may throw, as the lambdas given to repository do to simulate server or
                // network failures.
                answer(m.name)
            } catch (e: Exception) {
                // A compiled suspend method takes its Continuation as its last argument. If one is
                // present, the failure goes through it and COROUTINE_SUSPENDED tells the caller to
                // wait for that result. Without this, a checked IOException thrown out of a proxy
                // would arrive wrapped in UndeclaredThrowableException. Calls with no continuation
                // rethrow the exception.
                val continuation = args?.lastOrNull() as? Continuation<Any?> ?: throw e
                continuation.resumeWith(Result.failure(e))
                COROUTINE_SUSPENDED
            }
        } as T

    /** A repository whose send-request call answers with [sendRequest]; user search always fails. */
    private fun repository(sendRequest: () -> Any): FriendRepository {
        // Only sendFriendRequest is answered, so any other friends API call fails with
        // UnsupportedOperationException.
        val friendsApi = fake<FriendsApi> { name ->
            if (name == "sendFriendRequest") sendRequest() else throw UnsupportedOperationException(name)
        }
        // Every user API call fails, so any caching or lookup that goes through it meets an
        // IOException, as the created-friendship test requires.
        val userApi = fake<UserApi> { throw IOException("offline") }
        // Any call on the signed-in profile throws UnsupportedOperationException with the method
        // name.
        val user = fake<UserProfile> { throw UnsupportedOperationException(it) }
        return FriendRepository(
            FriendsRepository(friendsApi),
            UserService(userApi, user),
            CachingFriendsService(CoroutineScope(Dispatchers.Unconfined), friendsApi, userApi),
            ServerErrorExtractor(Moshi.Builder().build()),
        )
    }

    /**
     * The id and the name are fixed, and every expected message names magnus. The default PARENT
     * only matters for the 403 test.
     */
    private fun FriendRepository.add(userType: UserType = UserType.PARENT) =
        runBlocking { addFriend("id-1", "magnus", userType) }

    /**
     * FriendshipCreated has no message, so it maps to the marker "created" so that all results
     * compare as text.
     */
    private fun FriendRepository.AddFriendResult.text(): String {
        val context = RuntimeEnvironment.getApplication()
        return when (this) {
            is FriendRepository.AddFriendResult.RequestSent -> message.resolve(context)
            is FriendRepository.AddFriendResult.Error -> message.resolve(context)
            FriendRepository.AddFriendResult.FriendshipCreated -> "created"
        }
    }

    /**
     * Response.error builds a non-2xx response with this body, and retrofit rejects codes under
     * 400. The HttpException then carries that code for addFriend to branch on.
     */
    private fun httpError(code: Int, body: String) =
        HttpException(Response.error<Any>(code, body.toResponseBody()))

    @Test
    fun `a created friendship is reported even when caching the new friend fails`() {
        // The user API throws during caching, yet the result is still FriendshipCreated.
        val result = repository { AddFriendResponse(friendshipCreated = true) }.add()
        assertEquals(FriendRepository.AddFriendResult.FriendshipCreated, result)
    }

    @Test
    fun `a sent request and a duplicate request both say the request was sent`() {
        val sent = repository { AddFriendResponse(friendshipCreated = false) }.add()
        // A 400 with a duplicate code in its JSON body is reported just like a fresh request.
        val duplicate = repository { throw httpError(400, """{"code":"duplicate"}""") }.add()
        assertTrue(sent is FriendRepository.AddFriendResult.RequestSent)
        assertTrue(duplicate is FriendRepository.AddFriendResult.RequestSent)
        assertEquals("Friend request sent to magnus.", sent.text())
        assertEquals(sent.text(), duplicate.text())
    }

    @Test
    fun `a refused request names the rule of the friend's age group`() {
        // Both calls get the same empty-bodied 403, so only the userType argument decides which
        // age-group message is shown.
        val kid = repository { throw httpError(403, "") }.add(UserType.KID)
        val adult = repository { throw httpError(403, "") }.add(UserType.PARENT)
        assertTrue(kid is FriendRepository.AddFriendResult.Error)
        assertEquals("magnus is a kid and can only be friends with adults.", kid.text())
        assertEquals("magnus is an adult and can only be friends with kids.", adult.text())
    }

    @Test
    fun `network and unknown failures give their own messages`() {
        // The IOException is delivered through the continuation and gives the no-connection text,
        // while a 500 falls through to the general network error.
        val offline = repository { throw IOException("offline") }.add()
        val other = repository { throw httpError(500, "") }.add()
        assertEquals("No connection. Check your network and try again.", offline.text())
        assertEquals("Network error. Please try again.", other.text())
    }
}
