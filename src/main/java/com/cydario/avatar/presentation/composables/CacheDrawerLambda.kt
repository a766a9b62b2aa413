package com.cydario.avatar.presentation.composables

import androidx.compose.ui.draw.CacheDrawScope

// Shared drawing lambda; the variant selects which block runs
class CacheDrawerLambda(private val variant: Int) : Function1<Any?, Any> {
    /**
     * Variant 0 needs a CacheDrawScope receiver or the cast throws; other variants return Unit and
     * draw nothing.
     */
    override fun invoke(receiver: Any?): Any {
        return when (variant) {
            0 -> (receiver as CacheDrawScope).onDrawWithContent(ContentDrawLambda(0))
            else -> Unit
        }
    }
}
