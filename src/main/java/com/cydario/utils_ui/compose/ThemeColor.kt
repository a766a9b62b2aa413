package com.cydario.utils_ui.compose

/**
 * Each subclass is a stateless singleton, and its toString gives the display name ("Green",
 * "White", "Gold" or "Black").
 */
sealed class ThemeColor {
    data object GreenThemeColor : ThemeColor() {
        override fun toString(): String = "Green"
    }

    data object WhiteThemeColor : ThemeColor() {
        override fun toString(): String = "White"
    }

    data object GoldThemeColor : ThemeColor() {
        override fun toString(): String = "Gold"
    }

    data object BlackThemeColor : ThemeColor() {
        override fun toString(): String = "Black"
    }
}
