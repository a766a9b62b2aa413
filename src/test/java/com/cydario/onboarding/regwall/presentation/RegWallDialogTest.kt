/*
 * Shows RegWallDialog inside a ComposeHost under Robolectric and checks what it renders and which
 * RegwallAction events it sends. The wall opens as a dialog, so each test finds its window through
 * ShadowDialog, reads the semantics nodes from that window and taps them through the host. The
 * events list records every callback in order.
 */
package com.cydario.onboarding.regwall.presentation

import android.app.Application
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.cydario.onboarding.regwall.model.RegwallAction
import com.cydario.utils_ui.compose.ComposeHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RegWallDialogTest {
    /**
     * JUnit makes a new instance for each test, so each test starts with an empty list.
     */
    private val events = mutableListOf<RegwallAction>()

    private fun showWall(): Pair<ComposeHost, List<SemanticsNode>> {
        val host = ComposeHost { RegWallDialog(isShown = true, onEvent = { events += it }) }
        val window = ShadowDialog.getLatestDialog().window!!.decorView
        return host to host.nodes(window)
    }

    /**
     * Joins a node's text parts into one string; a node with no text gives null, which mapNotNull
     * drops.
     */
    private fun SemanticsNode.text() = config.getOrNull(SemanticsProperties.Text)?.joinToString()

    @Test
    fun aShownWallListsTheBenefitsReportsItselfAndContinueAsksToSignUp() {
        val (host, nodes) = showWall()
        val texts = nodes.mapNotNull { it.text() }
        assertTrue(texts.containsAll(listOf("Save your progress", "Play with friends", "Make your own avatar", "Continue")))
        // Showing the wall sends exactly one event, OnDisplayed, before any tap.
        assertEquals(listOf<RegwallAction>(RegwallAction.OnDisplayed.INSTANCE), events)

        val window = ShadowDialog.getLatestDialog().window!!.decorView
        host.tap(nodes.first { it.text() == "Continue" }, window)
        // Reads the last event, because OnDisplayed is already first in the list.
        assertEquals(RegwallAction.OnCtaClick.INSTANCE, events.last())
    }

    @Test
    fun theBackButtonClosesTheWall() {
        val (host, nodes) = showWall()
        val window = ShadowDialog.getLatestDialog().window!!.decorView
        // The top bar's back button is the smallest clickable node (the panel and Continue are wider).
        val back = nodes.filter { it.config.getOrNull(SemanticsActions.OnClick) != null }
            .minBy { it.boundsInRoot.width * it.boundsInRoot.height }
        host.tap(back, window)
        assertEquals(RegwallAction.OnClose.INSTANCE, events.last())
    }
}
