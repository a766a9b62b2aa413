/*
 * Reads a per-flag Boolean override from SharedPreferences, returning null when none was written.
 */
package com.cydario.featureFlags.data

import android.content.SharedPreferences
import com.cydario.featureFlags.model.FeatureFlag

class FeatureOverrideStorage(private val sharedPreferences: SharedPreferences) {
    fun getOverride(flag: FeatureFlag): Boolean? {
        val key = "feature_flag_override_${flag.key}"
        // The contains check tells an absent override from a stored false.
        return if (sharedPreferences.contains(key)) {
            sharedPreferences.getBoolean(key, false)
        } else {
            null
        }
    }
}
