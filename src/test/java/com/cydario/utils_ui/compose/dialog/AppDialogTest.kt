/*
 * Composes AppDialog, DialogWithState and LoadingDialog in ComposeHost. Each shows in its own
 * dialog window, found through ShadowDialog.getLatestDialog, whose decor view is passed as the
 * window to nodes and tap. The tests check that a tap near the window's corner hides a plain
 * dialog but not a loading one, that taps on the panel's text do not dismiss, and that the retry
 * button runs onTryAgain and then onDismiss.
 */
package com.cydario.utils_ui.compose.dialog

import android.app.Application
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.composables.core.DialogState
import com.cydario.R
import com.cydario.utils_ui.compose.ComposeHost
import com.cydario.utils_ui.compose.component.ThemedText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppDialogTest {
    /**
     * Reads texts from the latest dialog's window, since the dialog content is not in the
     * activity's window.
     */
    private fun ComposeHost.dialogTexts(): List<String> {
        val window = ShadowDialog.getLatestDialog().window!!.decorView
        return nodes(window).mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() }
    }

    @Test
    fun aVisibleDialogShowsItsPanelAndATapOutsideHidesIt() {
        // initiallyVisible makes the dialog show on the first composition.
        val state = DialogState(initiallyVisible = true)
        val host = ComposeHost { AppDialog(state = state) { ThemedText("Connection lost") } }
        assertEquals(listOf("Connection lost"), host.dialogTexts())

        val window = ShadowDialog.getLatestDialog().window!!.decorView
        // Taps 1 px inside the top-left corner of the dialog tree's first node instead of its
        // centre, so the touch falls outside the text panel.
        host.tap(host.nodes(window).first(), window) { Offset(it.left + 1f, it.top + 1f) }
        // Both the state and the platform dialog must report hidden.
        assertFalse(state.visible)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun tapsOnThePanelDoNotDismiss() {
        var dismissed = 0
        val state = DialogState(initiallyVisible = true)
        val host = ComposeHost { AppDialog(state = state, onDismiss = { dismissed++ }) { ThemedText("Connection lost") } }
        val window = ShadowDialog.getLatestDialog().window!!.decorView
        // Tapping the centre of the text node puts the touch inside the panel.
        val text = host.nodes(window).first { it.config.getOrNull(SemanticsProperties.Text) != null }
        host.tap(text, window)
        assertEquals(0, dismissed)
        assertTrue(state.visible)
    }

    @Test
    fun tryingAgainRunsTheActionThenHidesTheDialogAndReportsTheDismissal() {
        val calls = mutableListOf<String>()
        val state = DialogState(initiallyVisible = true)
        val host = ComposeHost {
            DialogWithState(
                textId = 0,
                tryAgainButtonTextId = R.string.retry,
                state = state,
                onTryAgain = { calls += "try again" },
                onDismiss = { calls += "dismiss" },
            )
        }
        val window = ShadowDialog.getLatestDialog().window!!.decorView
        // The button is found by its resolved "Retry" label.
        host.tap(host.nodes(window).first { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == "Retry" }, window)
        // The order shows onTryAgain runs before onDismiss.
        assertEquals(listOf("try again", "dismiss"), calls)
        assertFalse(state.visible)
    }

    @Test
    fun aLoadingDialogIgnoresATapOutside() {
        val state = DialogState(initiallyVisible = true)
        val host = ComposeHost { LoadingDialog(state) }
        val window = ShadowDialog.getLatestDialog().window!!.decorView
        // The same corner tap as in the first test, which the loading dialog ignores.
        host.tap(host.nodes(window).first(), window) { Offset(it.left + 1f, it.top + 1f) }
        assertTrue(state.visible)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }
}
