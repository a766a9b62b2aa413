package com.cydario.utils_ui.compose.component

import androidx.compose.foundation.IndicationNodeFactory
import androidx.compose.material3.ripple
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/** The app's ripple: bounded, with the given radius and colour (unspecified follows the content). */
fun rippleIndication(radius: Dp = Dp.Unspecified, color: Color = Color.Unspecified, bounded: Boolean = true): IndicationNodeFactory =
    ripple(bounded = bounded, radius = radius, color = color)

/** Ripple of buttons and button labels. */
fun buttonRipple(): IndicationNodeFactory = rippleIndication()

/** Ripple of round icon buttons, drawn outside the bounds. */
fun defaultRipple(): IndicationNodeFactory = ripple(bounded = false)
