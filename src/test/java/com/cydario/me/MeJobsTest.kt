package com.cydario.me

import android.content.Intent
import app.di.SignedInApp
import com.cydario.StartTest
import com.cydario.StubServerRule
import com.cydario.utils.navigation.BottomNavItem
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The part's jobs from the app's start (the manifest's application and launcher), signed in on the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(
    shadows = [StartTest.InstallingApplication::class, StartTest.NoNativeRive::class],
    instrumentedPackages = ["app.rive.runtime.kotlin.core"],
    qualifiers = "w411dp-h891dp",
)
class MeJobsTest {
    @get:Rule
    val server = StubServerRule()

    @Test
    fun job32AvatarShop() {
        val app = SignedInApp("ada_knight", "queen-side-9")
        println("J32 home: ${app.texts()} stars=${app.stars}")
        app.router.navigate(BottomNavItem.AVATAR)
        app.idle(40)
        println("J32 shop: ${app.texts()} stars=${app.stars}")
    }

    @Test
    fun job35StarWheelFromNotification() {
        val app = SignedInApp("ada_knight", "queen-side-9") { putExtra("com.cydario.star_wheel_notification", true) }
        println("J35 wheel: ${app.texts()} stars=${app.stars}")
        app.swipe("Spin the wheel")
        app.idle(60)
        println("J35 after: ${app.texts()} stars=${app.stars}")
    }

    @Test
    fun job36QuestsFromHome() {
        val app = SignedInApp("ben_rook", "castle-long-4")
        println("J36 home: ${app.texts()}")
        app.tap("Daily quests")
        app.idle(40)
        println("J36 quests: ${app.texts()}")
    }
}
