package com.dorvolio.chessboard.di

import android.content.Context
import com.dorvolio.chessboard.v2.ChessBoardTheme

internal object ChessBoardProvider {
    /**
     * Every call goes straight to ChessBoardTheme.create, and nothing is cached here.
     */
    fun provideChessBoard(context: Context): ChessBoardTheme {
        return ChessBoardTheme.create(context)
    }

}
