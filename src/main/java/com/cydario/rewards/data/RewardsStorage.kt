package com.cydario.rewards.data

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.cydario.R
import com.cydario.logging.Log2
import com.cydario.rewards.data.model.RewardsBalanceResponse
import com.cydario.rewards.data.model.toRewardsBalance
import com.cydario.rewards.model.RewardsBalance
import com.squareup.moshi.Moshi

/**
 * A storage class for managing rewards balance data using SharedPreferences.
 *
 * This class provides methods to save, load, and clear rewards balance information.
 * It handles the serialization and deserialization of rewards data using Moshi.
 *
 * @property context The Android context used to access SharedPreferences.
 * @property moshi The Moshi instance used for JSON serialization/deserialization.
 */
class RewardsStorage(
    private val context: Context,
    private val moshi: Moshi,
) {

    /**
     * Opened lazily, so the preferences file is only touched on the first load, save or clear, not
     * when the class is constructed.
     */
    private val sharedPreferences by lazy { createSharedPreferences() }

    private fun createSharedPreferences(): SharedPreferences {
        return context.getSharedPreferences(
            context.getString(R.string.preference_rewards_data),
            Context.MODE_PRIVATE,
        )
    }

    /**
     * Loads the rewards balance from storage.
     *
     * If no balance is stored, deserialization fails, or an exception occurs,
     * returns an empty [RewardsBalance] with zero stars and gems.
     *
     * @return The current rewards balance or an empty balance.
     */
    fun loadBalance(): RewardsBalance {
        // runCatching turns a read failure or malformed JSON into null, so loadBalance never
        // throws and falls back to the empty balance.
        return runCatching {
            val balanceKey = REWARDS_BALANCE_KEY

            // A missing key yields null, which skips parsing and also ends in
            // RewardsBalance.empty.
            val balanceJson = sharedPreferences.getString(balanceKey, null)

            balanceJson
                ?.let { moshi.adapter(RewardsBalanceResponse::class.java).fromJson(it) }
        }.getOrNull()?.toRewardsBalance() ?: RewardsBalance.empty
    }

    /**
     * Removes the stored rewards balance from SharedPreferences.
     *
     * Any errors during deletion are logged using [Log2].
     */
    fun clearBalance() {
        runCatching {
            // The KTX edit applies asynchronously by default, so failures caught here are those
            // raised while building the edit.
            sharedPreferences.edit {
                val balanceKey = REWARDS_BALANCE_KEY

                remove(balanceKey)
            }
        }.onFailure {
            Log2.errorWithThrowable(
                TAG,
                it,
                REWARDS_BALANCE_DELETION_FAILED,
            )
        }
    }

    /**
     * Persists the given [rewardsBalance]
     *
     * @param rewardsBalance The rewards balance to save.
     */
    fun saveBalance(rewardsBalance: RewardsBalance) {
        sharedPreferences.edit {
            val balanceKey = REWARDS_BALANCE_KEY

            // Saved as RewardsBalanceResponse JSON, the same type loadBalance parses; the two must
            // change together.
            putString(
                balanceKey,
                moshi.adapter(RewardsBalanceResponse::class.java)
                    .toJson(
                        RewardsBalanceResponse(
                            stars = rewardsBalance.stars,
                            gems = rewardsBalance.gems,
                        ),
                    ),
            )
        }
    }

    private companion object {
        const val TAG = "RewardsStorage"
        /**
         * Renaming this key orphans every balance already saved under the old name.
         */
        const val REWARDS_BALANCE_KEY = "rewards_balance"
        const val REWARDS_BALANCE_DELETION_FAILED = "Deleting rewards balance failed"
    }
}
