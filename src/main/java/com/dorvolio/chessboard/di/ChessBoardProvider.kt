package com.dorvolio.chessboard.di

import android.content.Context
import com.dorvolio.chessboard.v2.ChessBoardTheme

internal object ChessBoardProvider {
    /**
     * Every call goes straight to ChessBoardTheme.ThemeFactory.fromContext, and nothing is cached here.
     */
    fun provideChessBoard(context: Context): ChessBoardTheme {
        return ChessBoardTheme.ThemeFactory.fromContext(context)
    }

}
