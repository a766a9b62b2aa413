/*
 * Pairs a flag with its server value and override, either of which may be null.
 */
package com.cydario.featureFlags.model

data class FeatureFlagStatus(
    val flag: FeatureFlag,
    val serverValue: Boolean?,
    val override: Boolean?,
) {
    fun withServerValue(value: Boolean?): FeatureFlagStatus = copy(serverValue = value)
}
