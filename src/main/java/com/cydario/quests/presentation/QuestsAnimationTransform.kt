/*
 * Defines the AnimatedContent setup for changing quest text, with each string used as its own
 * content key.
 */
package com.cydario.quests.presentation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith

/**
 * The offset lambdas receive the full content height, so the new text starts one height below and
 * the old text ends one height above, both over 200 ms.
 */
internal val transformSpec: AnimatedContentTransitionScope<String>.() -> ContentTransform =
    {
        slideInVertically(tween(200)) { it } togetherWith
            slideOutVertically(tween(200)) { -it }
    }

// Content key for the animated text: the text itself.
internal val contentKey: (String) -> String = { it }
