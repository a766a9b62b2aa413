/*
 * Tests that AppLocaleSettingsIntentFunction builds the intent that opens Android's per-app
 * language settings for this app's own package.
 */
package com.cydario.settings

import android.app.Application
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The settings screen's language row opens the system's per-app language screen for this app. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppLocaleSettingsIntentTest {
    @Test
    fun languageOpensThisAppsLocaleSettings() {
        // A created activity supplies the package name that the intent must carry.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).create().get()

        // The cast fails the test if invoke returns anything other than an Intent.
        val intent = AppLocaleSettingsIntentFunction().invoke(activity) as Intent

        assertEquals("android.settings.APP_LOCALE_SETTINGS", intent.action)
        // A package: URI naming this app's package.
        assertEquals("package:${activity.packageName}", intent.dataString)
    }
}
