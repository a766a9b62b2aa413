package com.cydario.avatar.presentation.intro

import androidx.compose.ui.unit.Dp

/**
 * Icon, arrow and avatar sizes of the intro screen; equal when all three sizes are equal.
 */
internal data class IntroSizings(
    val iconSize: Dp,
    val arrowHeight: Dp,
    val avatarHeight: Dp,
)
