/*
 * Drives FcmManagerImpl with a store backed by Robolectric shared preferences, a fake FcmService
 * that records each posted token and returns whatever postResult holds, and a Play services stub
 * whose fetch always yields "token-1". Each test sets postResult first, calls
 * registerForFcmIfNecessary, then checks what was posted and what the store kept. The IO scheduler
 * is swapped for trampoline before each test and the plugins are reset after it, so the swap does
 * not carry into other test classes.
 */
package com.cydario.internal.notifications

import android.app.Application
import android.content.Context
import com.cydario.api.TokenSource
import com.cydario.api.internal.ServerErrorExtractor
import com.cydario.api.v1.fcm.FcmService
import com.cydario.internal.preferences.SharedPreferencesFcmStore
import com.cydario.utils.GooglePlayUtil
import com.squareup.moshi.Moshi
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.HttpException
import retrofit2.Response

/** FCM token registration: posted once per token and version, kept when the server already knows it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FcmManagerImplTest {
    private val store = SharedPreferencesFcmStore(
        RuntimeEnvironment.getApplication().getSharedPreferences("fcm", Context.MODE_PRIVATE),
    )
    /**
     * Tokens in the order postFcmToken received them; a second registration of the same token
     * would show up as a second entry.
     */
    private val posted = mutableListOf<String>()
    /**
     * The fake reads this at call time, so a test must replace it before calling the manager for
     * the error to take effect.
     */
    private var postResult: Completable = Completable.complete()

    private val service = object : FcmService {
        override fun deleteFcmRegistration(loginToken: String, fcmToken: String) = Completable.complete()
        override fun postFcmToken(fcmToken: String): Completable {
            posted += fcmToken
            return postResult
        }
    }

    private val playServices = object : GooglePlayUtil {
        override fun getAvailabilityCode() = 0
        override fun isAvailable() = true
        override fun fetchFcmToken(): Single<String> = Single.just("token-1")
    }

    /**
     * The extractor gets a bare Moshi instance with no adapters added; the login token is fixed at
     * "login".
     */
    private val manager = FcmManagerImpl(store, service, playServices, object : TokenSource { override val accessToken = "login" }, ServerErrorExtractor(Moshi.Builder().build()))

    /**
     * If the manager schedules on Schedulers.io(), that work now runs on the calling thread, so
     * its results are in place when registerForFcmIfNecessary returns.
     */
    @Before
    fun runRxInline() = RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }

    @After
    fun reset() = RxJavaPlugins.reset()

    @Test
    fun tokenIsRegisteredOnceAndKept() {
        manager.registerForFcmIfNecessary()
        manager.registerForFcmIfNecessary()
        // The second call posts nothing, because the fetched token matches the one already stored.
        assertEquals(listOf("token-1"), posted)
        assertEquals("token-1", store.token)
    }

    @Test
    fun duplicateTokenErrorStillKeepsTheToken() {
        // A 400 whose body carries code 11004 still leaves the token stored, unlike any other
        // code.
        postResult = Completable.error(httpError("""{"code":"11004"}"""))
        manager.registerForFcmIfNecessary()
        assertEquals("token-1", store.token)
    }

    @Test
    fun otherServerErrorsLeaveNothingStored() {
        postResult = Completable.error(httpError("""{"code":"500"}"""))
        manager.registerForFcmIfNecessary()
        // With nothing saved, the store reads back an empty string, not null.
        assertEquals("", store.token)
    }

    /**
     * Builds the HttpException Retrofit raises for a non-2xx response, with a JSON body the
     * manager can read the error code from.
     */
    private fun httpError(body: String) =
        HttpException(Response.error<Any>(400, body.toResponseBody("application/json".toMediaType())))
}
