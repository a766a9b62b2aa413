/*
 * Tests FeatureFlagsManager with an API that records each request and reports the flag as active,
 * inactive or missing, depending on active. It also uses real preference-backed storage and an
 * Unconfined scope, so each fetch finishes within the call that starts it. The list of server
 * flags given to the manager decides what is requested, and here onSoundChanged, onMuteChanged and
 * onStop each lead to one fetch.
 */
package com.cydario.featureFlags

import android.app.Application
import android.content.Context
import org.robolectric.RuntimeEnvironment
import com.cydario.featureFlags.data.FeatureFlagPreferences
import com.cydario.featureFlags.data.FeatureFlagsApi
import com.cydario.featureFlags.data.FeatureOverrideStorage
import com.cydario.featureFlags.data.FeatureStatus
import com.cydario.featureFlags.data.FeatureStatusRequest
import com.cydario.featureFlags.data.FeatureStatusResponse
import com.cydario.featureFlags.model.FeatureFlag
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FeatureFlagsManagerTest {
    private val flag = FeatureFlag.NEW_UPGRADE_UX
    private val preferences = RuntimeEnvironment.getApplication()
        .getSharedPreferences("flags", Context.MODE_PRIVATE)
    private val storage = FeatureFlagPreferences(preferences)
    private val requests = mutableListOf<FeatureStatusRequest>()
    private var active: Boolean? = true

    private val api = object : FeatureFlagsApi {
        override suspend fun fetchStatus(body: FeatureStatusRequest): FeatureStatusResponse {
            requests += body
            // When active is null the response leaves the flag out entirely.
            return FeatureStatusResponse(listOfNotNull(active?.let { FeatureStatus(flag.key, it) }))
        }
    }

    /**
     * serverFlags becomes the list of keys sent in the request's feature field.
     */
    private fun manager(serverFlags: List<FeatureFlag> = listOf(flag)) = FeatureFlagsManager(
        api, storage, FeatureOverrideStorage(preferences), ArrayList(serverFlags), CoroutineScope(Dispatchers.Unconfined),
    )

    @Test
    fun appOpenedFetchesServerFlagsAndStoresTheirState() {
        manager().onSoundChanged(true)
        assertEquals(listOf(flag.key), requests.single().feature)
        assertEquals(true, storage.getStoredValue(flag))

        // A second manager over the same storage replaces the stored true with false.
        active = false
        manager().onMuteChanged(false)
        assertEquals(false, storage.getStoredValue(flag))
    }

    @Test
    fun logoutClearsStoredFlagsBeforeRefetching() {
        storage.setStoredValue(flag, true)
        active = null
        // The response here omits the flag, yet the stored true is gone afterwards and one request
        // was made.
        manager().onStop()
        assertNull(storage.getStoredValue(flag))
        assertEquals(1, requests.size)
    }

    @Test
    fun noServerFlagsMeansNoRequest() {
        // With no server flags the manager sends no request.
        manager(serverFlags = emptyList()).onSoundChanged(true)
        assertEquals(0, requests.size)
    }
}
