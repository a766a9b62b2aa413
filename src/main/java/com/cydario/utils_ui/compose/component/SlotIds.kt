package com.cydario.utils_ui.compose.component

/** Subcomposition slot ids of the tab row and its indicator. */
enum class IndicatorSlot { Tab, Indicator }

enum class LayoutSlot { Indicator }

enum class TabSlot { Tab, Indicator }
