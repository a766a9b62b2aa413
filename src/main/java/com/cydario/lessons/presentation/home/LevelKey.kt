/*
 * Identifies one level by its piece and number, compared by value.
 */
package com.cydario.lessons.presentation.home

import com.cydario.utils.user.LevelPiece

internal data class LevelKey(
    val piece: LevelPiece,
    val number: Int,
)
