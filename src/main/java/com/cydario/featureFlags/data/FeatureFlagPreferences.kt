/*
 * Stores per-flag boolean overrides in SharedPreferences under keys formed by prefixing each
 * flag's own key, so that an unset flag reads back as null.
 */
package com.cydario.featureFlags.data

import android.content.SharedPreferences
import androidx.core.content.edit
import com.cydario.featureFlags.model.FeatureFlag

class FeatureFlagPreferences(private val sharedPreferences: SharedPreferences) {

    fun getStoredValue(flag: FeatureFlag): Boolean? {
        val key = flag.storageKey()
        // The contains check is needed because getBoolean's default of false cannot tell a stored
        // false apart from a missing key.
        return if (sharedPreferences.contains(key)) sharedPreferences.getBoolean(key, false) else null
    }

    fun setStoredValue(flag: FeatureFlag, value: Boolean) {
        sharedPreferences.edit { putBoolean(flag.storageKey(), value) }
    }

    fun clearAll() {
        sharedPreferences.edit {
            FeatureFlag.entries.forEach { remove(it.storageKey()) }
        }
    }

    private fun FeatureFlag.storageKey(): String =
        "$KEY_PREFIX$key"

    companion object {
        private const val KEY_PREFIX = "feature_flag_"
    }
}
