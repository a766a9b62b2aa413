package com.cydario.lessons.presentation

/**
 * Which padding a side of the level number takes: the one next to the icon or the one at the edge.
 */
internal enum class PaddingKind {
    ICON,
    EDGE,
}
