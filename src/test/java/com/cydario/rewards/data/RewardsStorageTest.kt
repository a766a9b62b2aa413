/*
 * Tests that RewardsStorage keeps the balance in SharedPreferences and not only in memory. A
 * second instance built on the same context must read back what the first one saved. A stored
 * value that is not valid JSON must load as the empty balance instead of throwing.
 */
package com.cydario.rewards.data

import android.app.Application
import android.content.Context
import com.cydario.rewards.model.RewardsBalance
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The balance survives a restart in preferences, and logout's clear leaves the empty balance. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RewardsStorageTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun savedBalanceLoadsBackAndClearEmptiesIt() {
        // This instance is discarded at once, so only what reached preferences can be read back.
        RewardsStorage(context, Moshi.Builder().build()).saveBalance(RewardsBalance(120, 7))

        val restarted = RewardsStorage(context, Moshi.Builder().build())
        // A fresh instance with its own Moshi shows that the balance came from storage.
        assertEquals(RewardsBalance(120, 7), restarted.loadBalance())

        restarted.clearBalance()
        // After clearing, loading gives the empty balance, not the last value saved.
        assertEquals(RewardsBalance.empty, restarted.loadBalance())
    }

    @Test
    fun malformedStoredBalanceFallsBackToEmpty() {
        // The malformed string is written under the file and key that the storage is expected to
        // read; commit() writes it before loadBalance runs.
        context.getSharedPreferences("rewards_data", Context.MODE_PRIVATE).edit()
            .putString("rewards_balance", "{not json").commit()

        assertEquals(RewardsBalance.empty, RewardsStorage(context, Moshi.Builder().build()).loadBalance())
    }
}
