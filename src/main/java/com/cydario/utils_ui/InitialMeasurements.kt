package com.cydario.utils_ui

/**
 * A view's four margins or paddings as they were before insets were applied; equal when all four
 * sides are equal.
 */
data class InitialMeasurements(
    val start: Int,
    val top: Int,
    val end: Int,
    val bottom: Int,
)
