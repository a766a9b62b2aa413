/*
 * Answers feature flag queries from the app's default shared preferences, the store that
 * PreferenceFragmentCompat screens write to by default.
 */
package com.cydario.featureflags

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import com.cydario.utils.featureflags.FeatureFlag
import com.cydario.utils.featureflags.FeatureFlagProvider
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PreferencesFeatureFlagProvider @Inject constructor(
    appContext: Context
) : FeatureFlagProvider {

    private val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(appContext)

    /**
     * Reads the boolean saved under the flag's preference name, falling back to the flag's own
     * default when nothing was saved.
     */
    override fun isFeatureEnabled(featureFlag: FeatureFlag) =
        preferences.getBoolean(featureFlag.getPreferenceName(), featureFlag.isEnabledByDefault())
}
