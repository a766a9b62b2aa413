/*
 * Composes a TitledToolbar with a BackButton as its navigation icon. It checks that the only text
 * node is the title and that tapping the only clickable node calls the back handler once.
 */
package com.cydario.utils_ui.compose.component

import android.app.Application
import androidx.compose.ui.semantics.SemanticsActions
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
class ToolbarComponentsTest {
    @Test
    fun aTitledToolbarShowsItsTitleAndItsBackButtonNavigatesBack() {
        var backs = 0
        val host = ComposeHost {
            TitledToolbar(title = "Settings", navigationIcon = { BackButton(onClick = { backs++ }) })
        }
        // Text holds a list of strings per node; joinToString makes one entry for each node.
        val texts = host.nodes().mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() }
        assertEquals(listOf("Settings"), texts)
        // The first clickable node is the back button, since the title has no click action.
        host.tap(host.nodes().first { it.config.getOrNull(SemanticsActions.OnClick) != null })
        assertEquals(1, backs)
    }
}
