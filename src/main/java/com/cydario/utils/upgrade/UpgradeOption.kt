/*
 * Choices for presenting an upgrade offer; TryForZero also carries a price.
 */
package com.cydario.utils.upgrade

sealed class UpgradeOption {
    data object TryForFree : UpgradeOption()

    data class TryForZero(
        val zeroPrice: String,
    ) : UpgradeOption()

    data object UpgradeToGold : UpgradeOption()
}
