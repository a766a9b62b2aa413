package com.cydario.upgrade

import app.di.NoRiveFile
import app.di.NoRiveScene
import app.di.NoRiveWorker
import app.di.PlayBillingHost
import app.di.SignedInApp
import com.android.billingclient.api.StandInBillingClient
import com.cydario.StartTest
import com.cydario.StubServerRule
import com.cydario.utils.upgrade.UpgradeEventData
import com.cydario.utils.user.MembershipLevel
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The membership jobs from the app's start (the manifest's application and launcher, as StartTest launches
 * them), signed in on the stand-in server, with Play Billing's stand-in host (it answers every purchase unpaid).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(
    qualifiers = "w393dp-h851dp-port-xxhdpi",
    shadows = [StartTest.InstallingApplication::class, StartTest.NoNativeRive::class, StartTest.NoNativeRiveObjects::class,
        NoRiveScene::class, NoRiveWorker::class, NoRiveFile::class, PlayBillingHost::class],
    instrumentedPackages = ["app.rive.runtime.kotlin.core", "app.rive.runtime.kotlin.renderers", "app.rive.runtime.kotlin.controllers"],
)
class UpgradeJobsTest {
    @get:Rule
    val server = StubServerRule()

    @Test
    fun job48UpgradeFromSettingsStartsAPurchaseThatIsNotGranted() {
        val app = SignedInApp("coach_cleo", "endgame-study-7")
        // The settings' membership row opens the upgrade screen by this router call (SettingsFragment).
        app.router.onUpgradeEvent(UpgradeEventData.Settings)
        app.waitFor("the yearly plan") { app.texts().firstOrNull { it.contains("$59.99/year") } }
        println("J48 plans: ${app.texts()}")
        app.tap("Upgrade to Gold")
        app.waitFor("the purchase refused") { app.texts().firstOrNull { it == "The purchase could not be completed." } }
        println("J48 after: ${app.texts()}")
        assertEquals("gold_membership", StandInBillingClient.launched.lastOrNull())
        assertEquals(MembershipLevel.BASIC, app.profile.membershipLevel)
    }
}
