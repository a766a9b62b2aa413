package com.cydario.utils_ui.compose

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.cydario.utils_ui.compose.theme.Paddings

/**
 * Avatar dimensions: the square's side, its corner radius and the border width. Each fixed size is
 * a singleton whose toString gives its short name (XS, S, M, L, XXL).
 */
sealed class AvatarSize(val size: Dp, val cornerRadius: Dp, val borderWidth: Dp) {
    data object ExtraSmallAvatarSize : AvatarSize(36.dp, Paddings.spaceMedium, 2.dp) {
        override fun toString(): String = "XS"
    }

    data object Small : AvatarSize(64.dp, Paddings.space12, 2.dp) {
        override fun toString(): String = "S"
    }

    data object MediumAvatarSize : AvatarSize(80.dp, Paddings.spaceLarge, 3.dp) {
        override fun toString(): String = "M"
    }

    data object LargeAvatarSize : AvatarSize(96.dp, Paddings.spaceLarge, 3.dp) {
        override fun toString(): String = "L"
    }

    data object ExtraLargeAvatarSize : AvatarSize(176.dp, Paddings.space24, 5.dp) {
        override fun toString(): String = "XXL"
    }

    /** Any other size; equal when all three values are equal. */
    data class CustomAvatarSize(val customSize: Dp, val customRadius: Dp, val customBorderSize: Dp) :
        AvatarSize(customSize, customRadius, customBorderSize) {
        override fun toString(): String =
            "Custom(customSize=$customSize, customRadius=$customRadius, customBorderSize=$customBorderSize)"
    }
}
