package com.cydario.utils_ui.compose.util

/** Window size class by the short side of the window (see rememberWindowConfiguration). */
enum class DeviceType { PHONE, TABLET, LARGE_TABLET }

enum class WindowOrientation { PORTRAIT, LANDSCAPE }
