package com.cydario.avatar.model

import android.app.Application
import com.cydario.R
import com.cydario.chessboard.compose.render.BoardThemeLoader
import com.dorvolio.chessboard.Piece
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The bundled default theme: its cache names, and the fallback board built from its raw pieces. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DefaultThemeCacheTest {

    @Test
    fun theBundledDefaultsNameTheirCacheFilesAndTheFallbackBoardDecodesAllTwelvePieces() {
        assertEquals(13, DefaultThemeCache.allEntries.size)
        assertEquals(
            DefaultThemeCache.Entry(R.raw.default_chessboard, "8_bit_chessboard_5.webp"),
            DefaultThemeCache.allEntries.first(),
        )
        assertEquals(
            DefaultThemeCache.Entry(R.raw.default_piece_black_knight, "club_piece_black_knight_9.webp"),
            DefaultThemeCache.pieceEntries[Piece.BLACK_KNIGHT],
        )

        val resources = RuntimeEnvironment.getApplication().resources
        assertEquals(Piece.entries.toSet(), BoardThemeLoader.loadBoardTheme(resources).pieces.keys)
    }
}
