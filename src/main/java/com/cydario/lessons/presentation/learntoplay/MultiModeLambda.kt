/*
 * Holds three single-argument callbacks picked by mode: an animated-content transform, a draw step
 * that clips its content, and a TextRange builder fed by a two-item list. Each branch casts its
 * argument, so a wrong type for the mode throws.
 */
package com.cydario.lessons.presentation.learntoplay

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.core.tween
import androidx.compose.animation.o_2
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.text.TextRange
import com.cydario.lcc.newlcc.presentation.game.SizeAnimationLambda

class MultiModeLambda(private val mode: Int) : (Any?) -> Any? {
    override fun invoke(argument: Any?): Any? =
        when (mode) {
            0 -> with(argument as AnimatedContentTransitionScope<*>) {
                val slideIn = o_2.k(SlideInOffsetLambda(0), tween(durationMillis = 200))
                // With equal initial and target states the entering content gets no transition,
                // while the exit still uses its 200 ms spec.
                val enter = if (initialState == targetState) EnterTransition.None else slideIn
                val exit = o_2.m(SlideOutOffsetLambda(0), tween(durationMillis = 200))
                val sizeTransform = SizeTransform(sizeAnimationSpec = SizeAnimationLambda(1))
                // Attaching the size transform makes the container's size change animate together
                // with the enter and exit.
                ContentTransform(enter, exit) using sizeTransform
            }
            1 -> {
                val scope = argument as ContentDrawScope
                // Clips only what is drawn above the top edge.
                scope.clipRect(
                    left = -Float.MAX_VALUE,
                    top = 0f,
                    right = Float.MAX_VALUE,
                    bottom = Float.MAX_VALUE,
                ) {
                    scope.drawContent()
                }
                Unit
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val list = argument as List<Any>
                // Only items 0 and 1 are read; a list of fewer than two items or a null item
                // throws.
                val start = list[0] as Int?
                val end = list[1] as Int?
                TextRange(start!!, end!!)
            }
        }
}
