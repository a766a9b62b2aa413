package com.cydario.avatar.presentation.composables

import com.cydario.utils_ui.compose.theme.Palette
import drawing.DrawScope
import kotlin.Unit
import kotlin.jvm.functions.Function1
import responses.ChessboardThemeResponseA

// Several small lambdas share this class; variant picks the body.
internal class DrawContentLambda(
    private val variant: Int
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?): Unit {
        when (variant) {
            0 -> {
                // Throws ClassCastException when variant 0 receives anything other than a
                // DrawScope.
                val it = p1 as DrawScope
                // Content is drawn first so the rect that follows lands on top of it; reversing
                // the two calls would hide the rect.
                it.drawContent()

                // Covers the drawn content with a full-size rect in the palette colour.
                it.drawRect(
                    Palette.getColorCapQ(),
                )
            }

            else -> {
                val it = p1 as ChessboardThemeResponseA
            }
        }
    }
}
