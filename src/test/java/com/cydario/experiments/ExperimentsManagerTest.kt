/*
 * Tests ExperimentsManager with a bucketing API that records each request body and answers with
 * whatever the response lambda gives. It also uses the real data and override stores on shared
 * preferences, a proxy user profile, and a clock in now. The Unconfined scope runs launched
 * coroutines on the calling thread until they suspend, and the API here never suspends, so state
 * can be read right after each call. The cases: onSoundChanged triggering a fetch, the guest flag
 * stopping it, a fresh segment reused until maxAge passes, a local override winning, a failure
 * keeping the cached segment as Error, and a null response clearing it.
 */
package com.cydario.experiments

import android.app.Application
import android.content.Context
import org.robolectric.RuntimeEnvironment
import com.cydario.api.experiments.ExperimentBucketingApi
import com.cydario.api.experiments.ExperimentBucketingRequest
import com.cydario.api.experiments.ExperimentBucketingResponse
import com.cydario.experiments.data.ExperimentDataStore
import com.cydario.experiments.data.ExperimentOverrideStore
import com.cydario.experiments.model.Experiment
import com.cydario.experiments.model.ExperimentState
import com.cydario.utils.analytics.SessionStore
import com.cydario.utils.interfaces.UserProfile
import com.squareup.moshi.Moshi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.IOException
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ExperimentsManagerTest {
    private val experiment = Experiment.ANDROID_TRY_FOR_ZERO
    private val preferences = RuntimeEnvironment.getApplication()
        .getSharedPreferences("experiments", Context.MODE_PRIVATE)
    private val dataStore = ExperimentDataStore(preferences, Moshi.Builder().build())
    private val requests = mutableListOf<ExperimentBucketingRequest>()
    /**
     * By default the API returns segment tryForZero; tests swap the lambda so later fetches throw
     * or return null.
     */
    private var response: () -> ExperimentBucketingResponse? = { ExperimentBucketingResponse("tryForZero", "ok", null) }
    private var now = 1_000L

    private val api = object : ExperimentBucketingApi {
        override suspend fun postBucketing(experimentName: String, body: ExperimentBucketingRequest): ExperimentBucketingResponse? {
            // The body is recorded before the response is produced, so even a failing fetch leaves
            // its request in the list.
            requests += body
            return response()
        }
    }

    /**
     * The proxy answers isVerified with the flag passed in, getUserUuid with uuid-1 and
     * getUsername with alice; every other method returns null.
     */
    private fun user(guest: Boolean) = Proxy.newProxyInstance(
        UserProfile::class.java.classLoader, arrayOf(UserProfile::class.java),
    ) { _, method, _ ->
        when (method.name) {
            "isVerified" -> guest
            "getUserUuid" -> "uuid-1"
            "getUsername" -> "alice"
            else -> null
        }
    } as UserProfile

    private val session = object : SessionStore {
        override val sharedBucketingId = "device"
        override val bucketingId = "bucket"
        override fun setBucketingId(bucketingId: String) = Unit
    }

    /**
     * Each call builds a new manager over the same preferences, so a second manager sees what an
     * earlier one stored.
     */
    private fun manager(guest: Boolean = false) = ExperimentsManager(
        api, dataStore, ExperimentOverrideStore(preferences), session, user(guest), { now },
        CoroutineScope(Dispatchers.Unconfined),
    )

    /**
     * first() returns the first value the state flow emits, which the tests treat as the current
     * state.
     */
    private fun state(manager: ExperimentsManager) = runBlocking { manager.stateOf(experiment).first() }

    @Test
    fun appOpenedBucketsLoggedInUserAndKeepsSegmentAcrossRestart() {
        val manager = manager()
        assertEquals(ExperimentState.NotLoaded, state(manager))

        manager.onSoundChanged(true)

        assertEquals(ExperimentState.Loaded("tryForZero"), state(manager))
        assertEquals("uuid-1", requests.single().userId)
        assertEquals("alice", requests.single().username)
        assertEquals("bucket", requests.single().bucketingId)
        // A new manager that has fetched nothing still reports Loaded, read from the stored
        // segment, so the state survives a restart.
        assertEquals(ExperimentState.Loaded("tryForZero"), state(manager()))
    }

    @Test
    fun guestsAreNotBucketedIntoLoggedInExperiments() {
        manager(guest = true).onSoundChanged(false)
        assertEquals(0, requests.size)
    }

    @Test
    fun freshSegmentIsNotFetchedAgainUntilItIsStale() {
        val manager = manager()
        manager.onSoundChanged(true)
        // Just after the first fetch the segment is fresh, so refreshIfStale sends nothing.
        manager.refreshIfStale(experiment)
        assertEquals(1, requests.size)

        // One millisecond past maxAge makes the stored segment stale, and the next refresh sends a
        // second request.
        now += experiment.maxAge.inWholeMilliseconds + 1
        manager.refreshIfStale(experiment)
        assertEquals(2, requests.size)
    }

    @Test
    fun localOverrideWinsOverServerSegment() {
        // The override is written under experiment_override_ followed by the experiment key, in
        // the same preferences the override store reads.
        preferences.edit().putString("experiment_override_${experiment.key}", "control").commit()
        val manager = manager()
        manager.fetchExperiment(experiment)
        assertEquals(ExperimentState.Loaded("control"), state(manager))
        // The server's segment is still stored; the override changes only the state the manager
        // exposes.
        assertEquals("tryForZero", dataStore.getExperiment(experiment)?.segmentName)
    }

    @Test
    fun failedFetchKeepsCachedSegmentAsError() {
        val manager = manager()
        manager.fetchExperiment(experiment)
        val failure = IOException("offline")
        // The second fetch throws. The state becomes Error, carrying the earlier segment and this
        // exception, and the failed request sent that segment as cachedSegment.
        response = { throw failure }
        manager.fetchExperiment(experiment)
        assertEquals(ExperimentState.Error("tryForZero", failure), state(manager))
        assertEquals("tryForZero", requests.last().cachedSegment)
    }

    @Test
    fun emptyResponseLeavesUserNotBucketed() {
        val manager = manager()
        manager.fetchExperiment(experiment)
        // A null answer deletes the stored segment and gives NotBucketed, not Error.
        response = { null }
        manager.fetchExperiment(experiment)
        assertEquals(ExperimentState.NotBucketed, state(manager))
        assertNull(dataStore.getExperiment(experiment))
    }
}
