@file:JvmName("ColorHexParser")

package com.cydario.utils_ui.compose.util

import androidx.compose.ui.graphics.Color

// Returns a fully opaque color for a six-digit hex string, or null if it cannot be parsed.
fun parseHexColor(text: String?): Color? {
    // Exactly six characters must remain; eight- or three-digit forms return null.
    val hex = text?.removePrefix("#") ?: return null
    if (hex.length != 6) return null
    val value = hex.toLongOrNull(16) ?: return null
    // The top byte is forced on, so 0x336699 becomes 0xFF336699.
    return Color(value or 0xFF000000L)
}

@JvmName("parseHexColorOf")
fun String?.parseHexColor(): Color? = parseHexColor(this)
