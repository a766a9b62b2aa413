package com.cydario.me

import app.di.NoRiveFile
import app.di.NoRiveScene
import app.di.NoRiveWorker
import app.di.SignedInApp
import com.cydario.StartTest
import app.puzzle.ChessboardThemeService
import app.puzzle.GetMyChessboardThemeRequest
import com.cydario.StubServerRule
import com.cydario.utils.coach.PieceType
import com.cydario.rewards.data.RewardsApi
import com.cydario.rewards.presentation.RewardsBalanceMeasurePolicy
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.layout.AlignmentLine
import androidx.compose.ui.layout.LayoutIdParentData
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The part's jobs from the app's start (the manifest's application and launcher, as StartTest launches
 * them), signed in on the stand-in server, then the taps a user makes.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(
    qualifiers = "w393dp-h851dp-port-xxhdpi",
    shadows = [StartTest.InstallingApplication::class, StartTest.NoNativeRive::class, StartTest.NoNativeRiveObjects::class,
        NoRiveScene::class, NoRiveWorker::class, NoRiveFile::class],
    instrumentedPackages = ["app.rive.runtime.kotlin.core", "app.rive.runtime.kotlin.renderers", "app.rive.runtime.kotlin.controllers"],
)
class MeJobsTest {
    @get:Rule
    val server = StubServerRule()

    private fun SignedInApp.shown(tag: String) = activity.supportFragmentManager.findFragmentByTag(tag)?.isResumed == true

    private fun SignedInApp.price(): Pair<String, Int>? =
        texts().filter { it.startsWith("★") }.map { it to it.drop(2).toInt() }.firstOrNull()

    /** The star prices on screen, each laid out whole (a "★ 50" that its button cut to "…" is not). */
    private fun SignedInApp.pricesWhole() = textLayouts { it.startsWith("★") }.let { it.isNotEmpty() && it.all { l -> l.third } }

    @Test
    fun job34HomeShowsTheStarBalance() {
        val app = SignedInApp("ben_rook", "castle-long-4")
        app.waitFor("balance") { app.stars.takeIf { it > 0 } }
        println("J34 home: ${app.texts()} | ${app.descriptions()}")
        // A signed-in start shows no registration wall (a guest's) over the home.
        assertTrue(org.robolectric.shadows.ShadowDialog.getShownDialogs().none { it.isShowing })
        // The balance ben_rook holds on the stand-in (35 in stubs/server/data/accounts.json, more once another job's
        // lesson reward is claimed in the same run).
        assertEquals(runBlocking { app.api(RewardsApi::class.java).fetchRewardsBalance() }.stars, app.stars)
    }

    @Test
    fun job34BalanceBarContentKeepsClearOfTheMenu() {
        fun child(id: String, w: Int) = object : Measurable, LayoutIdParentData {
            override val layoutId = id
            override val parentData: Any get() = this
            override fun measure(constraints: Constraints): Placeable = object : Placeable() {
                init { measuredSize = IntSize(w, 10) }
                override fun get(alignmentLine: AlignmentLine) = AlignmentLine.Unspecified
                override fun placeAt(position: IntOffset, zIndex: Float, layerBlock: (GraphicsLayerScope.() -> Unit)?) {}
            }
            override fun minIntrinsicWidth(height: Int) = w
            override fun maxIntrinsicWidth(height: Int) = w
            override fun minIntrinsicHeight(width: Int) = 10
            override fun maxIntrinsicHeight(width: Int) = 10
        }
        val scope = object : MeasureScope {
            override val density = 1f
            override val fontScale = 1f
            override val layoutDirection = LayoutDirection.Ltr
        }
        // All fit in one 400 row (386 with padding 16 a side and spacing 8), but the centred content (150 to 250)
        // would run over the menu (from 234) and its extra button: the content takes a second row (10 + 8 + 10).
        val children = listOf(child("balance", 20), child("content", 100), child("extraButton", 60), child("menu", 150))
        val result = with(RewardsBalanceMeasurePolicy(8, 16, 16, true)) { scope.measure(children, Constraints(maxWidth = 400)) }
        assertEquals(28, result.height)
    }

    @Test
    fun job35StarWheelFromItsNotification() {
        val app = SignedInApp("ada_knight", "queen-side-9") { putExtra("com.cydario.star_wheel_notification", true) }
        assertTrue(app.shown("StarWheelFragment"))
        // The home under the wheel loads no balance until the wheel closes.
        val before = app.rewards
        println("J35 wheel: ${app.texts()} stars and gems=$before")
        // The arrow, lifted over the wheel's top, leaves the title whole: none of its pixels over "Earn rewards".
        app.screenshot("job35-wheel")
        val shot = java.io.File("target/screens/job35-wheel.png").readBytes().let { android.graphics.BitmapFactory.decodeByteArray(it, 0, it.size) }
        val arrow = android.graphics.BitmapFactory.decodeResource(app.activity.resources, com.cydario.R.drawable.star_wheel_arrow).let { it.getPixel(it.width / 2, it.height * 3 / 4) }
        val title = app.textLayouts { "Earn rewards" in it }.single().second
        assertTrue((title.left.toInt() until title.right.toInt()).none { x -> (title.top.toInt() until title.bottom.toInt()).any { y -> shot.getPixel(x, y) == arrow } })
        app.swipe("Spin the wheel")
        app.idle(60)
        app.waitFor("the reward") { app.rewards.takeIf { it > before } }
        println("J35 spun: ${app.texts()} stars and gems=${app.rewards}")
        app.screenshot("job35-reward")
        // Back on the home, within the stand-in's cooldown: the home, refreshed as the wheel closes, holds the wheel's
        // wait, and its button opens no wheel.
        app.back()
        app.waitFor("the home") { app.texts().takeIf { "Spin the wheel" in it && !app.shown("StarWheelFragment") } }
        app.tap("Spin the wheel")
        assertFalse(app.shown("StarWheelFragment"))
    }

    @Test
    fun job36DailyQuestsFromHomeSendTheUserToTheBots() {
        val app = SignedInApp("ben_rook", "castle-long-4")
        app.waitFor("quests") { app.tap("Daily quests"); app.activity.supportFragmentManager.findFragmentByTag("QuestsFragment") }
        println("J36 quests: ${app.texts()}")
        // The server's quests, each with its title and the weekly challenge first.
        assertTrue(app.texts().containsAll(listOf("Weekly challenge", "Play 2 games against a bot", "Solve 3 puzzles")))
        // The cards' titles (and the weekly section's) read whole, in whole words, within their panes.
        app.screenshot("quests")
        val titles = app.textLayouts { it in listOf("Weekly challenge", "Play 2 games against a bot", "Beat Pawn bot", "Solve 3 puzzles") }
        assertTrue(titles.toString(), titles.size == 5 && titles.all { it.third })
    }

    @Test
    fun job32MeTabBuysAnItemWithStars() {
        val app = SignedInApp("ada_knight", "queen-side-9")
        app.waitFor("balance") { app.stars.takeIf { it > 0 } }
        app.tap("Me")
        app.tap("Let's have fun!")
        val (label, price) = app.waitFor("a price") { app.price() }
        assertTrue(app.pricesWhole())
        val before = app.stars
        app.tap(label)
        app.waitFor("the purchase") { app.stars.takeIf { it != before } }
        println("J32 bought $label: ${app.texts()} stars=${app.stars}")
        assertEquals(before - price, app.stars)
        // The stand-in's avatar service charged the purchase: its balance is the one the app shows.
        assertEquals(before - price, runBlocking { app.api(RewardsApi::class.java).fetchRewardsBalance() }.stars)
    }

    @Test
    fun job33PicksABoardThemeAndACoach() {
        val app = SignedInApp("ada_knight", "queen-side-9")
        app.waitFor("balance") { app.stars.takeIf { it > 0 } }
        app.tap("Me")
        app.tap("Let's have fun!")
        app.tap("Board")
        app.waitFor("a price") { app.price() }
        assertTrue(app.pricesWhole())
        // A free board theme of the stand-in (stubs/server/data/themes.json): a tap picks it.
        app.tap("brown")
        app.tap("Coaches")
        // The coach list's last coach (the king; ada's coach is the knight): its turn icon picks it.
        app.tap("Coaches")
        // Leaving the shop keeps the choice: the themes and the coach go to the server.
        app.tap("Play")
        // The board theme goes once its images are kept (a download, then the equip call): waited for on the server.
        val board = app.waitFor("the board theme kept") {
            runBlocking { app.twirp(ChessboardThemeService::class.java, ChessboardThemeService.methodAdapters).getMyChessboardTheme(GetMyChessboardThemeRequest(), mutableMapOf()) }
                ?.takeIf { it.theme?.code != "green" }
        }
        val settings = runBlocking { app.api(com.cydario.settings.SettingsApi::class.java).getSettings() }
        println("J33 kept: settings=$settings board=${board?.theme?.code}")
        assertEquals("brown", board?.theme?.code)
        assertEquals(PieceType.KING.id, settings.selectedCoach?.id)
    }

    @Test
    fun job37BoostEventPopupOnTheHome() {
        // eli_tower is in the stand-in's cosmic boost (stubs/server/data/announcements.json).
        val app = SignedInApp("eli_tower", "open-file-3")
        app.waitFor("the popup") { app.texts().takeIf { "Cosmic boost" in it } }
        assertTrue(app.texts().containsAll(listOf("2X", "Every game gives double stars this month.", "Let's go")))
        app.tap("Let's go")
        assertTrue(app.texts().none { it == "Cosmic boost" })
    }

    @Test
    fun job37SalePopupOpensTheCheckout() {
        // fay_castle, a parent, is offered the stand-in's Diwali sale, the app's sale campaign.
        val app = SignedInApp("fay_castle", "spare-knight-5")
        app.waitFor("the popup") { app.texts().takeIf { "Diwali sale" in it } }
        app.tap("See offer")
        app.waitFor("the checkout") { app.shown("PromotionCheckoutFragment").takeIf { it } }
    }
}
