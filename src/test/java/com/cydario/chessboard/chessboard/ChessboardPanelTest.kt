/*
 * Renders ChessboardPanel with labelled text slots under Robolectric and inspects the semantics
 * tree. The tests check which slots appear, whether a back button exists, and how landscape layout
 * places the side content. Clickable nodes are found by their OnClick semantics action, so a test
 * that calls single() also proves that exactly one exists.
 */
package com.cydario.chessboard.chessboard

import android.app.Application
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.cydario.utils_ui.compose.ComposeHost
import com.cydario.utils_ui.compose.component.ThemedText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChessboardPanelTest {
    /**
     * Positional arguments: each non-null composable slot shows one label, so its text proves that
     * slot was rendered.
     */
    private fun host(interactive: Boolean, onBack: () -> Unit = {}) = ComposeHost {
        ChessboardPanel(
            null, interactive, onBack, null,
            { ThemedText("board") }, { ThemedText("player") }, { ThemedText("opponent") }, null,
            { ThemedText("history") }, { ThemedText("controls") },
            null, null,
        )
    }

    /**
     * A node's text list is joined into one string, so a node with several texts only matches
     * their comma-joined form.
     */
    private fun ComposeHost.texts() = nodes().mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() }
    /**
     * Any node that exposes a click action counts, not only Button composables.
     */
    private fun ComposeHost.buttons() = nodes().filter { it.config.getOrNull(SemanticsActions.OnClick) != null }

    @Test
    fun aGameScreenShowsEverySlotAndItsBackButtonLeaves() {
        var backs = 0
        val host = host(interactive = true) { backs++ }
        assertTrue(host.texts().containsAll(listOf("board", "player", "opponent", "history", "controls")))

        // single() fails unless exactly one clickable node exists; tapping it must call onBack
        // once.
        host.tap(host.buttons().single())
        assertEquals(1, backs)
    }

    @Test
    fun aScreenThatIsNotInteractiveHasNoBackButton() {
        // Without interaction, no node in the panel is clickable.
        assertEquals(0, host(interactive = false).buttons().size)
    }

    @Test
    @Config(qualifiers = "w900dp-h400dp-land-mdpi")
    fun aLandscapePanelPutsTheSpacingItIsGivenBesideTheBoard() {
        // Returns the left edge, in pixels, of the "side" text; at mdpi 1 dp equals 1 px.
        fun sideLeft(spacing: Dp) = ComposeHost {
            ChessboardPanel(Modifier, boardContent = { ThemedText("board") }, horizontalSpacing = spacing) { ThemedText("side") }
        }.nodes().first { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == "side" }.boundsInRoot.left
        // Spacing of 100 dp versus 0 dp should move the side content right by 100 px, with 0.5 px
        // tolerance for rounding.
        assertEquals(100f, sideLeft(100.dp) - sideLeft(0.dp), 0.5f)
    }

    @Test
    @Config(qualifiers = "w900dp-h400dp-land-mdpi")
    fun aLandscapePanelTapReachesItsClickHandler() {
        var clicks = 0
        val host = ComposeHost {
            // The only clickable node is the one carrying onClick, so one tap must give one click.
            ChessboardPanel(Modifier, onClick = { clicks++ }, boardContent = { ThemedText("board") }) { ThemedText("side") }
        }
        host.tap(host.buttons().single())
        assertEquals(1, clicks)
    }
}
