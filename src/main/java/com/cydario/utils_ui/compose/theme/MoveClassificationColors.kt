/*
 * Adds eight fixed ARGB colours to Color's companion, one for each game-review move
 * classification, each built as a new Color(Long) on every read.
 */
package com.cydario.utils_ui.compose.theme

import androidx.compose.ui.graphics.Color

// The colours of the game-review move classifications, one a classification.
val Color.Companion.moveBrilliant: Color get() = Color(0xFF26C2A3)
val Color.Companion.moveGreat: Color get() = Color(0xFF5C8BB0)
/**
 * moveBest and moveExcellent are separate literals, so changing one leaves the other.
 */
val Color.Companion.moveBest: Color get() = Color(0xFF81B64C)
val Color.Companion.moveExcellent: Color get() = Color(0xFF96BC4B)
val Color.Companion.moveBook: Color get() = Color(0xFFA88865)
val Color.Companion.moveMistake: Color get() = Color(0xFFFFA459)
val Color.Companion.moveMiss: Color get() = Color(0xFFFF7769)
val Color.Companion.moveBlunder: Color get() = Color(0xFFFA412D)
