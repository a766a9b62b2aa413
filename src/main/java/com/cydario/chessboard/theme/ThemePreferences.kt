/*
 * Persists the equipped chessboard theme and pieces theme in SharedPreferences as Moshi JSON
 * strings under two fixed keys. It reads them back with the same adapter types.
 */
package com.cydario.chessboard.theme

import android.content.SharedPreferences
import androidx.core.content.edit
import com.cydario.avatar.model.InGameBoardPiecesTheme
import com.cydario.avatar.model.InGameChessboardTheme
import com.dorvolio.logging.ErrorLogger
import com.squareup.moshi.Moshi
import java.io.IOException

class ThemePreferences(
    private val sharedPreferences: SharedPreferences,
    private val moshi: Moshi,
) {
    fun readBoardTheme(): InGameChessboardTheme? {
        // Returns null when the key is absent, or when parsing throws an IOException, which is
        // logged together with the stored JSON. Other exception types are not caught here.
        return sharedPreferences.getString(BOARD_THEME_KEY, null)?.let { jsonValue ->
            try {
                moshi.adapter(InGameChessboardTheme::class.java).fromJson(jsonValue)
            } catch (e: IOException) {
                ErrorLogger.logError(e, "Error when parsing InGameChessboardTheme from SharedPreferences. Object: $jsonValue")
                null
            }
        }
    }

    fun readPiecesTheme(): InGameBoardPiecesTheme? {
        // Follows the same rules as readBoardTheme, under the pieces key.
        return sharedPreferences.getString(PIECES_THEME_KEY, null)?.let { jsonValue ->
            try {
                moshi.adapter(InGameBoardPiecesTheme::class.java).fromJson(jsonValue)
            } catch (e: IOException) {
                ErrorLogger.logError(e, "Error when parsing InGameBoardPiecesTheme from SharedPreferences. Object: $jsonValue")
                null
            }
        }
    }

    /**
     * With default arguments, edit applies the change asynchronously. A null theme is handed to
     * the adapter as it is.
     */
    fun saveBoardTheme(theme: InGameChessboardTheme?) = sharedPreferences.edit {
        putString(
            BOARD_THEME_KEY,
            moshi.adapter(InGameChessboardTheme::class.java).toJson(theme)
        )
    }

    fun savePiecesTheme(theme: InGameBoardPiecesTheme?) = sharedPreferences.edit {
        putString(
            PIECES_THEME_KEY,
            moshi.adapter(InGameBoardPiecesTheme::class.java).toJson(theme)
        )
    }

    companion object {
        /**
         * Changing either key strands values saved under the old one, so reads would then return
         * null.
         */
        private const val BOARD_THEME_KEY = "theme_board"
        private const val PIECES_THEME_KEY = "theme_pieces"
    }
}
