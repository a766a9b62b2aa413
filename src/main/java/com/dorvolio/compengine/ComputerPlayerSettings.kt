/*
 * Settings for a computer player; personality and strengthLevel have no defaults, so every caller
 * must pass them.
 */
package com.dorvolio.compengine

data class ComputerPlayerSettings(
    val book: String? = "balanced",
    val fallbackBook: String? = null,
    val personality: Personality,
    val useAdaptiveMode: Boolean = false,
    val legacyStrengthLevel: Int = 0,
    val strengthLevel: Int?
)
