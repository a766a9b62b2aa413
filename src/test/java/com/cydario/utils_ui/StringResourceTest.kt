/*
 * Checks StringResource against the app's string resources under Robolectric. A StringResource
 * given as a format argument is resolved before formatting, and one written to a Parcel reads back
 * equal and still resolves. An unsupported argument such as a List is rejected when the resource
 * is built. parseHexColor accepts exactly six hex digits, with or without '#', and gives full
 * alpha.
 */
package com.cydario.utils_ui

import android.app.Application
import android.os.Parcel
import android.os.Parcelable
import com.cydario.R
import com.cydario.utils_ui.compose.util.parseHexColor
import androidx.compose.ui.graphics.Color
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StringResourceTest {
    /**
     * A getter, so each use reads the current test's application.
     */
    private val context get() = RuntimeEnvironment.getApplication()

    @Test
    fun nestedResourcesResolveInsideFormatArgs() {
        val price = StringResource.ofText("$0")
        val text = StringResource.ofIdWithArgs(R.string.try_for_price, price)
        // The inner text resource is resolved to "$0" before it is placed into the outer string.
        assertEquals("Try for $0", text.resolve(context))
    }

    @Test
    fun resourcesSurviveAParcel() {
        val original = StringResource.ofIdWithArgs(R.string.try_gold_for_price, "$1")
        val parcel = Parcel.obtain()
        parcel.writeParcelable(original, 0)
        // Rewinds the parcel so reading starts at the written object.
        parcel.setDataPosition(0)
        // The test's class loader lets the parcel find StringResource; readParcelable returns a
        // Parcelable, hence the cast.
        val copy = parcel.readParcelable<Parcelable>(javaClass.classLoader) as StringResource
        parcel.recycle()
        assertEquals(original, copy)
        assertEquals("Try Gold for $1", copy.resolve(context))
    }

    @Test(expected = IllegalArgumentException::class)
    fun unsupportedFormatArgsAreRejectedWhenBuilt() {
        // The List argument throws when the resource is built, not later in resolve.
        StringResource.ofIdWithArgs(R.string.try_for_price, listOf(1))
    }

    @Test
    fun hexColoursNeedSixDigitsAndComeOutOpaque() {
        // 0xFF in the top byte is full alpha.
        assertEquals(Color(0xFF336699), parseHexColor("#336699"))
        assertEquals(Color(0xFF336699), "336699".parseHexColor())
        // Eight digits that include an alpha are rejected, as are non-hex characters; null gives
        // null.
        assertNull(parseHexColor("#80336699"))
        assertNull(parseHexColor("zzzzzz"))
        assertNull(parseHexColor(null))
    }
}
