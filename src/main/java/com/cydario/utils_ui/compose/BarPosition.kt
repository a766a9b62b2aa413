package com.cydario.utils_ui.compose

/**
 * Where a speech bubble's arrow sits: at the left edge, or on the bottom edge at [BottomPosition.position].
 */
sealed class BarPosition {
    data class BottomPosition(val position: Float) : BarPosition() {
        override fun toString(): String = "Bottom(position=$position)"
    }

    data object LeftPosition : BarPosition() {
        override fun toString(): String = "Left"
    }
}
