/*
 * Renders GameControls with a disabled back item and an enabled forward item, and checks that only
 * a tap on the enabled one reaches the click callback. labelled finds a node by its joined text,
 * and the labels come from the app's string resources, so the lookup follows whatever those
 * resources say.
 */
package com.cydario.chessboard.controls

import android.app.Application
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.cydario.utils_ui.compose.ComposeHost
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GameControlsTest {
    private fun ComposeHost.labelled(text: String): SemanticsNode =
        nodes().first { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == text }

    @Test
    fun aTapOnAnEnabledControlReportsItAndADisabledOneStaysSilent() {
        val clicked = mutableListOf<ControlItem>()
        val back = ControlItem.BackButton(false)
        val forward = ControlItem.ForwardButton(true)
        // The Boolean on each item decides whether it is clickable: back is built with false and
        // forward with true.
        val host = ComposeHost { GameControls(listOf(back, forward), { clicked += it }) }
        val backLabel = host.activity.getString(com.cydario.R.string.back)
        val forwardLabel = host.activity.getString(com.cydario.R.string.forward)

        host.tap(host.labelled(forwardLabel))
        assertEquals(listOf<ControlItem>(forward), clicked)

        host.tap(host.labelled(backLabel))
        // The list still holds only forward, so the tap on back was ignored.
        assertEquals(listOf<ControlItem>(forward), clicked)
    }
}
