package com.cydario.avatar.presentation.composables

import app.rive.runtime.kotlin.core.Alignment

/**
 * Configuration for avatar animation rendering
 */
data class AvatarAnimationConfiguration(
    val orientation: AvatarIdlePose = AvatarIdlePose.THREE_QUARTERS,
    val animateItemChanges: Boolean = false,
    val animationFit: AnimationFit = AnimationFit.FullSize(Alignment.CENTER),
)
