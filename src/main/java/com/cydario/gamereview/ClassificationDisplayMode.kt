package com.cydario.gamereview

/** How a classification row shows: its label alone, icon and count, or icon, count and label. */
enum class ClassificationDisplayMode {
    LABEL_ONLY,
    ICON_NUMBER,
    ICON_NUMBER_LABEL,
}
