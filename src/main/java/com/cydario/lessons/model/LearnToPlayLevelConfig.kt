/*
 * Immutable settings of one lesson level: its position count, string resource ids, board piece,
 * and a predicate deciding success on a variant.
 */
package com.cydario.lessons.model

import androidx.annotation.StringRes
import com.dorvolio.chessboard.variants.GenericVariant
import com.cydario.avatar.model.BoardPiece

internal data class LearnToPlayLevelConfig(
    val level: LessonLevel,
    val positionsCount: Int,
    @StringRes val title: Int,
    @StringRes val description: Int,
    @StringRes val goal: Int,
    val piece: BoardPiece,
    val successCheck: (GenericVariant<*>) -> Boolean
)
