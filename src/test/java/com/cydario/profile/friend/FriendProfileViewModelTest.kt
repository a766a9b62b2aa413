/*
 * Drives FriendProfileViewModel through the Add friend click, using real repositories over
 * reflective fakes of the APIs and the signed-in profile. The test waits for loading to end,
 * dispatches the click, then polls the state until a popup appears. It then checks that exactly
 * one request went out, the popup text, and that the friend is not yet marked a friend.
 */
package com.cydario.profile.friend

import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import com.cydario.api.internal.ServerErrorExtractor
import com.cydario.api.model.Guardianship
import com.cydario.api.model.UserRelationsItem
import com.cydario.api.v1.UserApi
import com.cydario.api.v1.UserService
import com.cydario.api.v1.friends.AddFriendResponse
import com.cydario.api.v1.friends.CachingFriendsService
import com.cydario.api.v1.friends.FriendsApi
import com.cydario.api.v1.friends.FriendsRepository
import com.cydario.profile.FriendData
import com.cydario.utils.chess.PlayerInfo
import com.cydario.utils.interfaces.UserProfile
import com.cydario.utils.user.UserType
import com.squareup.moshi.Moshi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

/** Job 41 (a friend's profile): tapping "Add friend" sends the request and tells the user it went out. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FriendProfileViewModelTest {

    /**
     * Every method of the proxy, including toString, hashCode and equals, goes to answer with the
     * method's name, and the arguments are ignored. For a suspend method, a returned value is
     * taken as its immediate result.
     */
    private inline fun <reified T> fake(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ ->
            answer(m.name)
        } as T

    /**
     * Gets one entry per sendFriendRequest call, so the later assert on listOf("sent") shows
     * exactly one request was made.
     */
    private val sentTo = mutableListOf<String>()

    /**
     * friendshipCreated = false is the answer for a pending request. Any other API method throws
     * UnsupportedOperationException with its name.
     */
    private val friendsApi = fake<FriendsApi> { name ->
        when (name) {
            "sendFriendRequest" -> AddFriendResponse(friendshipCreated = false).also { sentTo += "sent" }
            else -> throw UnsupportedOperationException(name)
        }
    }
    /**
     * The relations say not a friend and no guardianship, which is the starting point before the
     * click.
     */
    private val userApi = fake<UserApi> { name ->
        when (name) {
            "getUserRelations" -> UserRelationsItem(isFriend = false, guardianship = Guardianship.NONE)
            else -> throw UnsupportedOperationException(name)
        }
    }
    private val signedInUser = fake<UserProfile> { name ->
        when (name) {
            "getUserType" -> UserType.PARENT
            else -> throw UnsupportedOperationException(name)
        }
    }

    /**
     * The username magnus is the name the expected popup text is built from.
     */
    private val friend = FriendData(
        id = "id-1",
        playerInfo = PlayerInfo(username = "magnus"),
        liveRating = 1500,
        slowRating = 1400,
        puzzleRating = 1600,
        stars = 3,
        isFriend = false,
        userType = UserType.PARENT,
    )

    /**
     * Idles the main looper before each read so that posted work runs first. It tries up to 200
     * times with 10 ms sleeps between tries, returns the first state accepted by done, and
     * otherwise fails with the last state seen.
     */
    private fun waitFor(vm: FriendProfileViewModel, done: (FriendProfileViewModel.State) -> Boolean): FriendProfileViewModel.State {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            val state = vm.container.stateFlow.value
            if (done(state)) return state
            Thread.sleep(10)
        }
        throw AssertionError("state never reached: ${vm.container.stateFlow.value}")
    }

    @Test
    fun `adding a friend sends the request and shows that it was sent`() {
        val friendsRepository = FriendsRepository(friendsApi)
        val users = UserService(userApi, signedInUser)
        // Dispatchers.Unconfined starts launched work on the calling thread right away, so this
        // scope needs no dispatcher of its own to be driven.
        val caching = CachingFriendsService(CoroutineScope(Dispatchers.Unconfined), friendsApi, userApi)
        val vm = FriendProfileViewModel(
            SavedStateHandle(mapOf("friendData" to friend)),
            friendsRepository,
            caching,
            FriendRepository(friendsRepository, users, caching, ServerErrorExtractor(Moshi.Builder().build())),
            users,
            signedInUser,
        )
        waitFor(vm) { !it.isLoading }

        vm.dispatchEvent(FriendProfileViewModel.FriendProfileEvent.OnFriendConnectionClicked)
        // Polls until popupMetadata leaves None, which is the first state that follows the click's
        // result.
        val state = waitFor(vm) { it.popupMetadata != FriendProfileViewModel.FriendPopupMetadata.None }

        assertEquals(listOf("sent"), sentTo)
        val popup = state.popupMetadata
        assertTrue(popup is FriendProfileViewModel.FriendPopupMetadata.InfoMessage)
        popup as FriendProfileViewModel.FriendPopupMetadata.InfoMessage
        // The message is a resource-backed text, so it is resolved against the Robolectric
        // application to compare the English string.
        assertEquals("Friend request sent to magnus.", popup.message.resolve(RuntimeEnvironment.getApplication()))
        // A request is not a friendship yet.
        assertEquals(false, state.friend.isFriend)
    }
}
