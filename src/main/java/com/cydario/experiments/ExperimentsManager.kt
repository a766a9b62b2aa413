/*
 * Tracks the bucketing state of every experiment in two state maps: one where a local override
 * wins over the stored result, and one built only from stored results. Both maps are seeded from
 * the data and override stores at construction. fetchExperiment starts one coroutine per
 * experiment that calls the bucketing API, stores or removes the result, and then writes both
 * maps. The app-state callbacks use per-experiment flags to decide which experiments are cleared
 * or fetched again. Starting a fetch cancels the earlier job for the same experiment.
 */
package com.cydario.experiments

import com.cydario.api.experiments.ExperimentBucketingApi
import com.cydario.api.experiments.ExperimentBucketingRequest
import com.cydario.experiments.data.ExperimentDataStore
import com.cydario.experiments.data.ExperimentOverrideStore
import com.cydario.experiments.model.Experiment
import com.cydario.experiments.model.ExperimentAudience
import com.cydario.experiments.model.ExperimentData
import com.cydario.experiments.model.ExperimentState
import com.cydario.logging.Log2
import com.cydario.utils.analytics.SessionStore
import com.cydario.utils.interfaces.AppStateListener
import com.cydario.utils.interfaces.Clock
import com.cydario.utils.interfaces.UserProfile
import com.cydario.utils.rethrowIfCancellation
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.ConcurrentHashMap

class ExperimentsManager(
    private val experimentsApi: ExperimentBucketingApi,
    private val experimentsStorage: ExperimentDataStore,
    private val overrideStorage: ExperimentOverrideStore,
    private val bucketingIdStorage: SessionStore,
    private val userDataStorage: UserProfile,
    private val timeProvider: Clock,
    private val scope: CoroutineScope,
) : AppStateListener {
    /**
     * Holds the latest launched job per experiment; entries are replaced but never removed, so a
     * finished job stays here until the next fetch.
     */
    private val fetchJobs: ConcurrentHashMap<Experiment, Job> = ConcurrentHashMap()

    // Effective states: a local override wins over the stored bucketing result.
    val mutableStates: MutableStateFlow<Map<Experiment, ExperimentState<String>>> =
        MutableStateFlow(Experiment.all().associateWith { experiment ->
            val data = experimentsStorage.getExperiment(experiment)
            // Example: override "B" with stored segment "A" gives Loaded("B"); no override and no
            // stored data gives NotLoaded.
            overrideStorage.getOverride(experiment)?.let { ExperimentState.Loaded(it) } ?: stateFromData(data)
        })

    // States derived only from the stored bucketing results, ignoring overrides.
    private val storageStates = MutableStateFlow(Experiment.all().associateWith {
        stateFromData(experimentsStorage.getExperiment(it))
    })

    private val states: StateFlow<Map<Experiment, ExperimentState<String>>> = storageStates.asStateFlow()

    /**
     * The override is read when this is called, so an override set while a fetch was running still
     * wins once that fetch completes.
     */
    private fun resolveState(experiment: Experiment, data: ExperimentData?): ExperimentState<String> {
        overrideStorage.getOverride(experiment)?.let {
            return ExperimentState.Loaded(it)
        }
        return stateFromData(data)
    }

    /**
     * Any state other than Loaded forces a refresh, including Loading, Error and NotBucketed.
     * Missing stored data also forces one, even when an override shows Loaded. Otherwise the age
     * is compared in milliseconds: lastUpdated 1000, now 5000, maxAge 3s gives 4000 > 3000, so a
     * refresh is needed.
     */
    private fun isRefreshNeeded(experiment: Experiment): Boolean {
        val state = mutableStates.value[experiment]
        if (state !is ExperimentState.Loaded) {
            return true
        }
        val storedExperiment = experimentsStorage.getExperiment(experiment) ?: return true
        return (timeProvider.now() - storedExperiment.lastUpdated) > experiment.maxAge.inWholeMilliseconds
    }

    override fun onStop() {
        Experiment.all().filter { experiment ->
            experiment.isResetOnStop
        }.forEach { experiment ->
            fetchJobs[experiment]?.cancel()
            experimentsStorage.removeExperiment(experiment)
            // Both maps drop to NotLoaded here even if an override exists; the override only shows
            // again after the next fetch writes the maps.
            mutableStates.update { it + (experiment to ExperimentState.NotLoaded) }
            storageStates.update { it + (experiment to ExperimentState.NotLoaded) }
        }
    }

    /**
     * Fetches every flagged experiment without checking staleness, audience or running jobs,
     * unlike onSoundChanged.
     */
    override fun onMuteChanged(muted: Boolean) {
        Experiment.all().filter { experiment ->
            experiment.isRefreshOnMute
        }.forEach { experiment ->
            fetchExperiment(experiment)
        }
    }

    /**
     * An experiment is fetched only if it has the flag, its audience matches isLoggedIn, and
     * isRefreshNeeded says its state is stale or missing.
     */
    override fun onSoundChanged(isLoggedIn: Boolean) {
        Experiment.all().filter { experiment ->
            experiment.isRefreshOnSound
        }.filter { experiment ->
            when (experiment.audience) {
                ExperimentAudience.LOGGED_IN -> isLoggedIn
                ExperimentAudience.GUEST -> !isLoggedIn
                ExperimentAudience.ANYONE -> true
            }
        }.filter { experiment ->
            isRefreshNeeded(experiment)
        }.forEach { experiment ->
            fetchExperiment(experiment)
        }
    }

    fun fetchExperiment(experiment: Experiment) {
        fetchJobs[experiment]?.cancel()
        fetchJobs[experiment] = scope.launch {
            val override = overrideStorage.getOverride(experiment)
            if (override == null) {
                // An overridden experiment keeps showing its Loaded override, while storageStates
                // always passes through Loading.
                mutableStates.update { it + (experiment to ExperimentState.Loading) }
            }
            storageStates.update { it + (experiment to ExperimentState.Loading) }

            // Read before the request: its segment is sent as cachedSegment and kept in the Error
            // state if the call fails.
            val cachedData = experimentsStorage.getExperiment(experiment)
            val exception = try {
                val body = ExperimentBucketingRequest(
                    userId = if (userDataStorage.isVerified) null else userDataStorage.userUuid,
                    deviceId = bucketingIdStorage.sharedBucketingId,
                    username = if (userDataStorage.isVerified) null else userDataStorage.username,
                    cachedSegment = cachedData?.segmentName,
                    bucketingId = bucketingIdStorage.bucketingId,
                )
                val response = experimentsApi.postBucketing(experiment.key, body)
                val data = ExperimentData(
                    lastUpdated = timeProvider.now(),
                    name = experiment.key,
                    segmentName = response?.segmentName,
                    result = response?.result,
                    reason = response?.reason,
                )
                // A null response also ends up here. The stored entry is removed, but the maps
                // still get NotBucketed, because data itself is non-null.
                if (data.segmentName != null) {
                    experimentsStorage.putExperiment(data)
                } else {
                    Log2.debug(
                        "ExperimentsManager",
                        "The experiment \"${experiment.key}\" has `null` segment. result-${response?.result} reason-${response?.reason}"
                    )
                    experimentsStorage.removeExperiment(experiment)
                }
                mutableStates.update { it + (experiment to resolveState(experiment, data)) }
                storageStates.update { it + (experiment to stateFromData(data)) }
                null
            } catch (exception: Exception) {
                // Cancellation is passed on, so a newer fetch or onStop ends this job without
                // writing an Error state.
                exception.rethrowIfCancellation()
                Log2.errorWithThrowable("ExperimentsManager", exception, "Failed to fetch experiment ${experiment.key}")
                exception
            }
            exception?.let {
                val storageState = ExperimentState.Error(cachedData?.segmentName, exception)
                // On failure the override, if one was read at launch, stays the effective state;
                // storageStates records the error with the earlier segment.
                val state = override?.let { ExperimentState.Loaded(it) } ?: storageState
                mutableStates.update { it + (experiment to state) }
                storageStates.update { it + (experiment to storageState) }
            }
        }
    }

    fun refreshIfStale(experiment: Experiment) {
        // Does nothing while a fetch for this experiment is still active, so repeated calls don't
        // restart an ongoing request.
        if (fetchJobs[experiment]?.isActive != true && isRefreshNeeded(experiment)) {
            fetchExperiment(experiment)
        }
    }

    fun stateOf(experiment: Experiment): Flow<ExperimentState<String>> {
        // A missing key maps to NotLoaded, and distinctUntilChanged stops emissions when only
        // other experiments change.
        return mutableStates.map { states ->
            states[experiment] ?: ExperimentState.NotLoaded
        }.distinctUntilChanged()
    }

    companion object {
        private fun stateFromData(data: ExperimentData?): ExperimentState<String> {
            // No data means the experiment was never bucketed or was cleared; data without a
            // segment means the server declined to bucket it.
            if (data == null) {
                return ExperimentState.NotLoaded
            }
            return data.segmentName?.let { ExperimentState.Loaded(it) } ?: ExperimentState.NotBucketed
        }
    }
}
