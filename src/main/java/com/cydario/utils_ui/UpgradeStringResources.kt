/*
 * Maps each UpgradeOption to its title and button-label string resources. TryForFree and
 * UpgradeToGold share the upgrade_to_gold title but have different buttons, while TryForZero
 * formats its zeroPrice into both of its strings.
 */
package com.cydario.utils_ui

import com.cydario.R
import com.cydario.utils.upgrade.UpgradeOption

val UpgradeOption.upgradeTitle: StringResource
    get() = when (this) {
        UpgradeOption.TryForFree, UpgradeOption.UpgradeToGold -> StringResourceById(R.string.upgrade_to_gold, emptyList())
        is UpgradeOption.TryForZero -> StringResource.ofIdWithArgs(R.string.try_gold_for_price, zeroPrice)
    }

val UpgradeOption.upgradeButtonText: StringResource
    get() = when (this) {
        UpgradeOption.UpgradeToGold -> StringResourceById(R.string.upgrade_to_gold, emptyList())
        UpgradeOption.TryForFree -> StringResourceById(R.string.try_for_free, emptyList())
        is UpgradeOption.TryForZero -> StringResource.ofIdWithArgs(R.string.try_for_price, zeroPrice)
    }
