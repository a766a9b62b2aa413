/*
 * Dagger subcomponent that injects UpgradeActivity; from gets it by casting the activity's root
 * component to UpgradeParentComponent, so the cast fails at runtime when that root does not
 * implement it.
 */
package com.cydario.upgrade.di

import androidx.appcompat.app.AppCompatActivity
import com.cydario.upgrade.presentation.UpgradeActivity
import com.cydario.utils.provideRootComponent
import dagger.Subcomponent

@Subcomponent
interface UpgradeComponent {

    companion object {
        fun from(activity: AppCompatActivity): UpgradeComponent {
            return (activity.provideRootComponent() as UpgradeParentComponent).upgradeComponent
        }
    }

    fun inject(activity: UpgradeActivity)
}
