/*
 * A root component implements this to hand the upgrade subcomponent to UpgradeComponent.from.
 */
package com.cydario.upgrade.di

interface UpgradeParentComponent {

    val upgradeComponent: UpgradeComponent
}
