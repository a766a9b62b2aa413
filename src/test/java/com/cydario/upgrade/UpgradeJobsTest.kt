package com.cydario.upgrade

import app.di.NoRiveFile
import app.di.NoRiveScene
import app.di.NoRiveWorker
import app.di.PlayBillingHost
import app.di.SignedInApp
import com.android.billingclient.api.StandInBillingClient
import com.cydario.StartTest
import com.cydario.StubServerRule
import com.cydario.upgrade.presentation.UpgradeActivity
import com.cydario.utils.upgrade.UpgradeEventData
import com.cydario.utils.user.MembershipLevel
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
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

    @Test
    fun job48AUpgradeScreenMadeAgainHoldsOneUpgradeScreen() {
        val app = SignedInApp("coach_cleo", "endgame-study-7")
        // A members-only video's Upgrade starts the upgrade activity (UpgradeNavigator.onVideoSelected).
        app.router.onVideoSelected(UpgradeEventData.Video("v-forks", "Tactics", "beginner"))
        app.idle()
        val intent = generateSequence { shadowOf(app.activity).nextStartedActivity }
            .first { it.component?.className == UpgradeActivity::class.java.name }
        val upgrade = Robolectric.buildActivity(UpgradeActivity::class.java, intent).setup()
        app.idle()
        // The device turns: the activity is made again from its saved state, its upgrade screen restored.
        upgrade.recreate()
        app.idle()
        val screens = upgrade.get().supportFragmentManager.fragments.filter { it.tag == "UpgradeFragment" }
        assertEquals(1, screens.size)
    }

    /** The address of the page that a web view on screen loaded. */
    private fun SignedInApp.page(): String? {
        fun web(v: View): WebView? = v as? WebView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { web(g.getChildAt(it)) } }
        return web(activity.window.decorView)?.let { shadowOf(it).lastLoadedUrl }
    }

    private fun SignedInApp.shown(tag: String) = activity.supportFragmentManager.findFragmentByTag(tag)?.isResumed == true

    /** The app opened from the winter sale's short link (stubs/server/data/deeplinks.json: /membership/promo/WINTER26). */
    private fun promoLink(): Intent.() -> Unit = { action = Intent.ACTION_VIEW; data = Uri.parse("https://www.learnplay.example/l/promo-winter") }

    @Test
    fun job49PromotionCheckoutFromItsDeepLink() {
        // dan_bishop, a parent, is offered the winter sale (stubs/server/data/announcements.json).
        val app = SignedInApp("dan_bishop", "long-diagonal-6", promoLink())
        app.waitFor("the checkout") { app.shown("PromotionCheckoutFragment").takeIf { it } }
        val page = app.waitFor("the checkout page") { app.page() }
        println("J49 checkout: $page")
        assertTrue(page, page.endsWith("/promotionalCheckout"))
    }

    @Test
    fun job49APromotionNotOfferedOpensTheUpgradeScreen() {
        // fay_castle, a parent, is offered the Diwali sale, not the winter one: the link falls back to the upgrade screen.
        val app = SignedInApp("fay_castle", "spare-knight-5", promoLink())
        app.waitFor("the upgrade screen") { app.shown("UpgradeFragment").takeIf { it } }
        assertFalse(app.shown("PromotionCheckoutFragment"))
        // Routed on the main thread: no crash of the screen made on another one.
        assertEquals(listOf<Throwable>(), StartTest.uncaught.filterIsInstance<IllegalStateException>())
    }

    @Test
    fun job50ParentalGateRefusesAWrongAnswerAndPassesTheRightOnes() {
        // cara_pawn, a kid, is offered the sale too: her checkout waits behind the parental gate.
        val app = SignedInApp("cara_pawn", "pawn-storm-2", promoLink())
        // The gate's question ("48 ÷ 4") and the answers offered after it, as a parent reads them.
        fun question(): Pair<Int, List<Int>> = app.waitFor("the question") {
            val texts = app.texts()
            texts.indices.firstNotNullOfOrNull { i -> Regex("""(\d+) ([+−×÷]) (\d+)""").matchEntire(texts[i])?.let { i to it } }
                ?.let { (i, m) -> m to texts.drop(i + 1).mapNotNull { it.toIntOrNull() } }
        }.let { (m, options) ->
            val (x, y) = m.destructured.let { (a, _, b) -> a.toInt() to b.toInt() }
            when (m.groupValues[2]) { "+" -> x + y; "−" -> x - y; "×" -> x * y; else -> x / y } to options
        }
        val (answer, options) = question()
        println("J50 gate: ${app.texts()}")
        app.tap(options.first { it != answer }.toString())
        app.idle(30)
        assertFalse(app.shown("PromotionCheckoutFragment"))
        assertTrue(app.shows("Ask your parents"))
        // Two right answers in a row pass the gate.
        repeat(2) { app.tap(question().first.toString()); app.idle(30) }
        app.waitFor("the checkout") { app.shown("PromotionCheckoutFragment").takeIf { it } }
        println("J50 passed: ${app.texts()}")
    }

    @Test
    fun job51WebSubscriptionManagementFromTheUpgradeScreen() {
        val app = SignedInApp("coach_cleo", "endgame-study-7")
        app.router.onUpgradeEvent(UpgradeEventData.Settings)
        // The upgrade screen's notice to parents opens the web subscription management page.
        app.click("Notice to parents")
        app.waitFor("the management screen") { app.shown("UpgradeWebSubManagementFragment").takeIf { it } }
        val page = app.waitFor("the management page") { app.page() }
        println("J51 page: $page")
        assertTrue(page, page.endsWith("/auth/mobile/subscription"))
    }
}
