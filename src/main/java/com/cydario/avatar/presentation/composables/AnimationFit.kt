package com.cydario.avatar.presentation.composables

import app.rive.runtime.kotlin.core.Alignment

/**
 * Sealed class representing different animation fit options
 */
sealed class AnimationFit {
    /**
     * SquareAvatar takes no parameters, while FullSize carries a Rive alignment.
     */
    data object SquareAvatar : AnimationFit()
    data class FullSize(val alignment: Alignment) : AnimationFit()
}
