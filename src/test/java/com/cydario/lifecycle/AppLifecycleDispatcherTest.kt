/*
 * Checks that AppLifecycleDispatcher passes app start and logout on to a FeatureFlagsManager. The
 * manager is backed by real SharedPreferences under Robolectric and by a fake API. The fake counts
 * its fetches and reports the flag's state from `active`. The manager's scope uses
 * Dispatchers.Unconfined, and the fake never suspends, so each refresh finishes before onStart or
 * onLogout returns. That lets the assertions run right after those calls.
 */
package com.cydario.lifecycle

import android.app.Application
import android.content.Context
import androidx.lifecycle.ProcessLifecycleOwner
import com.cydario.featureFlags.FeatureFlagsManager
import com.cydario.featureFlags.data.FeatureFlagPreferences
import com.cydario.featureFlags.data.FeatureFlagsApi
import com.cydario.featureFlags.data.FeatureOverrideStorage
import com.cydario.featureFlags.data.FeatureStatus
import com.cydario.featureFlags.data.FeatureStatusRequest
import com.cydario.featureFlags.data.FeatureStatusResponse
import com.cydario.featureFlags.model.FeatureFlag
import com.cydario.utils.interfaces.UserProfile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

/** App-wide lifecycle events reach the services that refresh server state (here the feature flags). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppLifecycleDispatcherTest {
    private val flag = FeatureFlag.NEW_UPGRADE_UX
    /**
     * The stored flag values and the overrides share this one preferences file.
     */
    private val preferences = RuntimeEnvironment.getApplication().getSharedPreferences("flags", Context.MODE_PRIVATE)
    private val storage = FeatureFlagPreferences(preferences)
    private var requests = 0
    /**
     * Setting this to null makes listOfNotNull return an empty list, so the response carries no
     * status for the flag.
     */
    private var active: Boolean? = true

    private val api = object : FeatureFlagsApi {
        override suspend fun fetchStatus(body: FeatureStatusRequest): FeatureStatusResponse {
            // The count goes up before the response is built, so every call counts.
            requests++
            return FeatureStatusResponse(listOfNotNull(active?.let { FeatureStatus(flag.key, it) }))
        }
    }

    /**
     * isVerified answers true; every other method answers null.
     */
    private val guest = Proxy.newProxyInstance(UserProfile::class.java.classLoader, arrayOf(UserProfile::class.java)) { _, m, _ ->
        if (m.name == "isVerified") true else null
    } as UserProfile

    private val dispatcher = AppLifecycleDispatcher(
        guest,
        setOf(FeatureFlagsManager(api, storage, FeatureOverrideStorage(preferences), arrayListOf(flag), CoroutineScope(Dispatchers.Unconfined))),
    )

    @Test
    fun appOpenedRefreshesFlagsAndLogoutDropsThem() {
        // Start should trigger a single fetch and store the fetched true.
        dispatcher.onStart(ProcessLifecycleOwner.get())
        assertEquals(1, requests)
        assertEquals(true, storage.getStoredValue(flag))

        // Cleared before logout so that the refresh on logout gets no status for the flag.
        active = null
        dispatcher.onLogout()
        assertEquals(2, requests)
        // After the empty response, the stored value becomes null rather than keeping the earlier
        // true.
        assertNull(storage.getStoredValue(flag))
    }
}
