/*
 * Declares one query that reports whether a given FeatureFlag is on.
 */
package com.cydario.utils.featureflags

interface FeatureFlagProvider {

    fun isFeatureEnabled(featureFlag: FeatureFlag): Boolean
}
