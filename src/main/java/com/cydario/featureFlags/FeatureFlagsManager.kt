/*
 * Keeps an in-memory map holding the status of every FeatureFlag, seeded from stored server values
 * and overrides, and refreshes it from the server. fetchFlags sends the keys in serverFlags to the
 * api, merges the returned active values into the map, and then saves them through storage. App
 * state callbacks start the fetch. onStop first clears storage and every server value, keeping
 * overrides.
 */
package com.cydario.featureFlags

import com.cydario.featureFlags.data.FeatureFlagPreferences
import com.cydario.featureFlags.data.FeatureFlagsApi
import com.cydario.featureFlags.data.FeatureOverrideStorage
import com.cydario.featureFlags.data.FeatureStatusRequest
import com.cydario.featureFlags.model.FeatureFlag
import com.cydario.featureFlags.model.FeatureFlagStatus
import com.cydario.logging.Log2
import com.cydario.utils.interfaces.AppStateListener
import com.cydario.utils.rethrowIfCancellation
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.CoroutineScope

/**
 * Manager for fetching and holding feature flags.
 */
class FeatureFlagsManager(
    private val api: FeatureFlagsApi,
    private val storage: FeatureFlagPreferences,
    private val overrideStorage: FeatureOverrideStorage,
    private val serverFlags: ArrayList<FeatureFlag>,
    private val scope: CoroutineScope,
) : AppStateListener {

    /**
     * Holds the fetch in progress so that starting a new fetch cancels the previous one.
     */
    private var fetchJob: Job? = null
    private val mutableFlags = MutableStateFlow<Map<FeatureFlag, FeatureFlagStatus>>(
        mutableMapOf<FeatureFlag, FeatureFlagStatus>().apply {
            // Every enum value gets an entry here; later updates use mapValues, so the set of keys
            // never changes afterwards.
            FeatureFlag.values().forEach {
                this[it] = FeatureFlagStatus(
                    flag = it,
                    serverValue = storage.getStoredValue(it),
                    override = overrideStorage.getOverride(it),
                )
            }
        },
    )
    private val flags: StateFlow<Map<FeatureFlag, FeatureFlagStatus>> = mutableFlags.asStateFlow()

    private fun fetchFlags() {
        // With no server flags, no request is made and both the map and storage stay as they are.
        if (serverFlags.isEmpty()) {
            return
        }
        fetchJob?.cancel()
        fetchJob = scope.launch {
            try {
                val response = api.fetchStatus(
                    FeatureStatusRequest(serverFlags.map { it.key }),
                )
                // Code to active lookup; if the response repeats a code, associate keeps the last
                // value.
                val mapping = response.flags.associate { it.code to it.active }
                mutableFlags.update { flags ->
                    flags.mapValues { (flag, status) ->
                        mapping[flag.key]?.let {
                            status.withServerValue(it)
                        } ?: status
                    }
                }
                // Only flags in serverFlags that also appear in the response are persisted.
                serverFlags.forEach {
                    mapping[it.key]?.let { active ->
                        storage.setStoredValue(it, active)
                    }
                }
            } catch (e: Exception) {
                e.rethrowIfCancellation()
                // On failure the map and storage keep their previous values.
                Log2.errorWithThrowable("FeatureFlagsManager", e, "Failed to fetch feature flags")
            }
        }
    }

    override fun onStop() {
        // Clears stored and in-memory server values before refetching, so stale values are gone
        // even if the fetch fails.
        storage.clearAll()
        mutableFlags.update { flags ->
            flags.mapValues { (_, status) -> status.withServerValue(null) }
        }
        fetchFlags()
    }

    override fun onMuteChanged(isMuted: Boolean) = fetchFlags()

    override fun onSoundChanged(isEnabled: Boolean) = fetchFlags()
}
