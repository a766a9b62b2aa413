package com.cydario.lessons.presentation

/**
 * Layout params of the level number and icon for a position
 */
internal data class PositionParams(
    val iconGravity: Int,
    val numberBackground: Int,
    val numberMarginStart: Int,
    val numberMarginEnd: Int,
    val numberPaddingStart: PaddingKind,
    val numberPaddingEnd: PaddingKind,
)
