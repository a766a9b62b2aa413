package com.cydario.featureFlags.model

/**
 * Flags whose state the server reports (/api/v1/feature/status); key is the flag's code there.
 */
enum class FeatureFlag(val key: String) {
    NEW_UPGRADE_UX(key = "newUpgradeUx"),
}
