/*
 * Renders TextButton and PullRefresh in ComposeHost and checks their semantics. An enabled button
 * has no Disabled property and a tap runs onClick once. A disabled button carries Disabled and a
 * tap does nothing. PullRefresh exposes a node described as "Loading" even when not refreshing.
 */
package com.cydario.utils_ui.compose.component

import android.app.Application
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.cydario.utils_ui.compose.ComposeHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ButtonTest {
    /**
     * The first node with an OnClick action; each button test composes exactly one clickable.
     */
    private fun ComposeHost.button() = nodes().first { it.config.getOrNull(SemanticsActions.OnClick) != null }

    @Test
    fun clickingAnEnabledTextButtonRunsOnClick() {
        var clicks = 0
        val host = ComposeHost { TextButton(modifier = Modifier, label = "Play", onClick = { clicks++ }) }
        val button = host.button()
        assertFalse(button.config.contains(SemanticsProperties.Disabled))
        // A real down and up through the view, so the click goes through Compose's input handling
        // rather than calling the semantics action directly.
        host.tap(button)
        assertEquals(1, clicks)
    }

    @Test
    fun disabledTextButtonIsMarkedDisabledAndIgnoresClicks() {
        var clicks = 0
        val host = ComposeHost {
            TextButton(modifier = Modifier, label = "Play", enabled = false, onClick = { clicks++ })
        }
        val button = host.button()
        assertTrue(button.config.contains(SemanticsProperties.Disabled))
        // The tap still reaches the view, yet onClick never runs.
        host.tap(button)
        assertEquals(0, clicks)
    }

    @Test
    fun pullRefreshDrawsItsIndicator() {
        val host = ComposeHost { PullRefresh(refreshing = false, onRefresh = {}, modifier = Modifier) {} }
        // With refreshing false, the indicator is still in the tree.
        assertTrue(host.nodes().any { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("Loading") })
    }
}
