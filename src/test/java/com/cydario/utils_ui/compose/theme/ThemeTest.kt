/*
 * Checks under Robolectric that the window configuration classifies the screen set by each test's
 * qualifiers, that heading font sizes follow that class, and that design tokens sharing a role
 * resolve to one value. Each screen test calls measure, which composes once inside ComposeHost and
 * copies the remembered configuration and two heading sizes out through local variables.
 */
package com.cydario.utils_ui.compose.theme

import android.app.Application
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cydario.utils_ui.compose.ComposeHost
import com.cydario.utils_ui.compose.util.DeviceType
import com.cydario.utils_ui.compose.util.WindowOrientation
import com.cydario.utils_ui.compose.util.WindowConfiguration
import com.cydario.utils_ui.compose.util.isPhoneLandscape
import com.cydario.utils_ui.compose.util.rememberWindowConfiguration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ThemeTest {
    /**
     * The lateinit locals are assigned only inside the composable content, so reading them at
     * return throws UninitializedPropertyAccessException unless that content has run by then.
     */
    private fun measure(): Pair<WindowConfiguration, List<TextUnit>> {
        lateinit var config: WindowConfiguration
        lateinit var sizes: List<TextUnit>
        ComposeHost {
            config = rememberWindowConfiguration()
            sizes = listOf(TextStyle.heading1.fontSize, TextStyle.heading5.fontSize)
        }
        return config to sizes
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-port")
    fun phoneGetsPhoneHeadings() {
        val (config, sizes) = measure()
        assertEquals(DeviceType.PHONE, config.deviceType)
        assertEquals(WindowOrientation.PORTRAIT, config.orientation)
        // A 360 by 640 dp portrait screen is a phone, with heading1 at 32sp and heading5 at 18sp.
        assertEquals(listOf(32.sp, 18.sp), sizes)
    }

    @Test
    @Config(qualifiers = "w640dp-h360dp-land")
    fun landscapePhoneIsPhoneLandscape() {
        val (config, _) = measure()
        // The same phone turned to 640 by 360 dp landscape counts as phone landscape and as long.
        assertTrue(config.isPhoneLandscape())
        assertTrue(config.isLong)
    }

    @Test
    @Config(qualifiers = "w800dp-h1280dp-port")
    fun largeTabletGetsLargerHeadings() {
        val (config, sizes) = measure()
        assertEquals(DeviceType.LARGE_TABLET, config.deviceType)
        assertFalse(config.isPhoneLandscape())
        // At 800 dp wide the headings grow from the phone's 32 and 18sp to 42 and 20sp.
        assertEquals(listOf(42.sp, 20.sp), sizes)
    }

    @Test
    fun rolesThatShareAMeaningReadOneValue() {
        assertEquals(Paddings.space16, Paddings.spaceDefault)
        assertEquals(Paddings.spaceDefault, Paddings.spaceLarge)
        // wideSize follows baseSize: whatever baseSize is, wideSize stays 62dp above it.
        assertEquals(64.dp + AppTheme.baseSize - 2.dp, LayoutDimensions.wideSize)
        assertEquals(TextColors.toneA, SwitchColors.onColor)
        assertEquals(Palette.colorB.copy(alpha = 0.95f), TextColors.toneA)
    }
}
