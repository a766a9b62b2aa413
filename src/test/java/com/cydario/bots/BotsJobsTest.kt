package com.cydario.bots

import com.cydario.StartTest
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(
    shadows = [AppDriver.HostApplication::class, StartTest.NoNativeRive::class, AppDriver.HostRiveObject::class],
    instrumentedPackages = ["app.rive.runtime.kotlin"],
)
class BotsJobsTest {

    /** Job 17: a guest closes the wall, taps the Bots tab and gets the first bot with Play (not Log in). */
    @Test
    fun aGuestChoosesABotFromTheBotsTab() {
        val app = AppDriver()
        app.back()
        app.tap("Bots")
        assertTrue(app.idleUntil { "Qwerty" in app.texts() })
        assertFalse("Log in" in app.texts())
    }
}
