/*
 * Opens the settings bottom sheet with two settings and checks the rows it shows and the setting
 * it reports when a row is clicked. The sheet is drawn in a dialog window, so nodes are read from
 * the latest dialog's decor view rather than from the host's own content. This happens only after
 * the main looper has been advanced for a second.
 */
package com.cydario.chessboard.settings

import android.app.Application
import android.os.Looper
import java.time.Duration
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.composables.core.SheetDetent
import com.composables.core.rememberModalBottomSheetState
import com.cydario.R
import com.cydario.utils_ui.compose.ComposeHost
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChessboardSettingsSheetTest {
    @Test
    fun anOpenSheetListsTheSettingsAndReportsTheTappedOne() {
        val chosen = mutableListOf<BoardSetting>()
        val host = ComposeHost {
            showSettingsSheet(
                sheetState = rememberModalBottomSheetState(SheetDetent.FullyExpanded),
                settings = listOf(BoardSetting.OFFER_DRAW, BoardSetting.RESIGN),
                onSettingsChanged = { chosen += it },
                onDismiss = {},
            )
        }
        // Lets the sheet finish sliding in before it is read and tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val window = ShadowDialog.getLatestDialog().window!!.decorView
        // Text nodes in tree order must match the order of the settings list passed in.
        val texts = host.nodes(window).filter { it.config.getOrNull(SemanticsProperties.Text) != null }
        assertEquals(
            listOf(host.activity.getString(R.string.board_setting_offer_draw), host.activity.getString(R.string.resign)),
            texts.map { it.config[SemanticsProperties.Text].joinToString() },
        )

        // The resign row is the clickable node with a child whose text equals the last label found
        // above.
        val resignRow = host.nodes(window).first { node ->
            node.config.getOrNull(SemanticsActions.OnClick) != null &&
                node.children.any { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == texts.last().config[SemanticsProperties.Text].joinToString() }
        }
        // Calls the row's OnClick action directly rather than simulating a touch.
        resignRow.config[SemanticsActions.OnClick].action!!()
        assertEquals(listOf(BoardSetting.RESIGN), chosen)
    }
}
