/*
 * Measures every file and rank label once, left to right, in the given style, so drawing reuses
 * each TextLayoutResult instead of measuring on every frame.
 */
package com.cydario.chessboard.compose.render

import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.LayoutDirection
import com.dorvolio.chessboard.File
import com.dorvolio.chessboard.Rank

internal class BoardLabels(textMeasurer: TextMeasurer, style: TextStyle) {
    private val fileLabels = File.entries.map {
        textMeasurer.measure(it.toString(), style, layoutDirection = LayoutDirection.Ltr)
    }
    private val rankLabels = Rank.entries.map {
        textMeasurer.measure(it.toString(), style, layoutDirection = LayoutDirection.Ltr)
    }

    /**
     * Lookup by ordinal works because each list was built from the same entries, in order.
     */
    fun getFileLabel(file: File): TextLayoutResult = fileLabels[file.ordinal]
    fun getRankLabel(rank: Rank): TextLayoutResult = rankLabels[rank.ordinal]
}
