package com.cydario.puzzles.worldmap.model

/**
 * Colours (as hex strings) and background images of the gameplay screen of a world.
 */
data class PuzzleWorldGameplayTheme(
    val strokeDefaultHex: String,
    val accentDefaultHex: String,
    val isDarkTheme: Boolean,
    val bgHex: String,
    val surfaceHex: String,
    val accentStrongHex: String,
    val highlightDefaultHex: String,
    val highlightStrongHex: String,
    val textDarkHex: String,
    val textLightHex: String,
    val overlayLightHex: String,
    val backgroundWithoutBoard: Asset?,
    val backgroundWithBoard: Asset?,
) {
    /** [backgroundWithoutBoard] unless it is missing or its URL is blank, else [backgroundWithBoard]. */
    val background: Asset?
        get() = backgroundWithoutBoard?.takeUnless { it.url.isBlank() } ?: backgroundWithBoard
}
