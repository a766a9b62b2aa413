/*
 * Loads the board theme from Robolectric's application resources and checks that its piece map has
 * a key for every Piece value.
 */
package com.cydario.avatar.model

import android.app.Application
import com.cydario.chessboard.compose.render.BoardThemeLoader
import com.dorvolio.chessboard.Piece
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The fallback board built from the bundled default theme's raw pieces. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DefaultThemeCacheTest {

    @Test
    fun theFallbackBoardDecodesAllTwelvePiecesFromTheBundledDefaults() {
        val resources = RuntimeEnvironment.getApplication().resources
        // Comparing whole key sets means a missing piece and an extra key both fail the test.
        assertEquals(Piece.entries.toSet(), BoardThemeLoader.loadBoardTheme(resources).pieces.keys)
    }
}
