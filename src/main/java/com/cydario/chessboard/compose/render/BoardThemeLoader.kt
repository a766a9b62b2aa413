/*
 * Builds the default BoardTheme from fixed BoardColors values and from piece images decoded out of
 * the raw resources listed in DefaultThemeCache.
 */
package com.cydario.chessboard.compose.render

import android.content.res.Resources
import android.graphics.BitmapFactory
import androidx.compose.ui.graphics.asImageBitmap
import com.cydario.avatar.model.DefaultThemeCache

internal object BoardThemeLoader {

    fun loadBoardTheme(resources: Resources): BoardTheme {
        // Each resource stream is closed by use after decoding. A piece whose decode returns null
        // is dropped by mapNotNull, and if a piece repeats, toMap keeps the last bitmap.
        return BoardTheme(
            background = BoardBackground.Colors(
                lightSquare = BoardColors.darkColor,
                darkSquare = BoardColors.hintColor,
            ),
            coordinateOnLightSquare = BoardColors.dragHighlightColor,
            coordinateOnDarkSquare = BoardColors.lightColor,
            highlights = BoardHighlightColors(),
            pieces = DefaultThemeCache.pieceEntries.mapNotNull { (piece, theme) ->
                resources.openRawResource(theme.resource)
                    .use { BitmapFactory.decodeStream(it) }
                    ?.asImageBitmap()
                    ?.let { piece to it }
            }.toMap(),
        )
    }
}
