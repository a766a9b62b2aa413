/*
 * Lists toggleable features, each pairing a preference key string with an on/off default, both
 * read through plain getters.
 */
package com.cydario.utils.featureflags

enum class FeatureFlag(private val preferenceName: String, private val enabledByDefault: Boolean) {
    NEW_UPGRADE_UX(preferenceName = "newUpgradeUx", enabledByDefault = false),
    ;

    fun getPreferenceName(): String {
        return preferenceName
    }

    fun isEnabledByDefault(): Boolean {
        return enabledByDefault
    }
}
