/*
 * Holds two lambdas chosen by kind. Kind 0 is empty composable content. Any other kind is a
 * measure policy that lets the single child grow wider than the incoming constraints by the
 * horizontal padding on both sides, then places it at the origin.
 */
package com.cydario.chessboard.chessboard

import androidx.compose.runtime.Composer
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import com.cydario.utils_ui.compose.theme.horizontalPadding

class BoardLayoutLambda(val kind: Int) : (Any?, Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? =
        when (kind) {
            0 -> {
                val composer = p2 as Composer
                val changed = p3 as Int
                if (!composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            else ->
                (p3 as Constraints).run {
                    val measureScope = p1 as MeasureScope
                    // Lets the content extend over the horizontal padding on both sides
                    val padding = with(measureScope) { horizontalPadding.roundToPx() }
                    // Only the maximum width grows and the other constraints stay as they are;
                    // with a 16 px padding and a maxWidth of 300, the child is measured against a
                    // maxWidth of 332.
                    val placeables = (p2 as Measurable).measure(copy(maxWidth = padding * 2 + maxWidth))
                    // The layout takes the child's own measured size, so a child that uses the
                    // extra width reports it upward.
                    measureScope.layout(
                        placeables.width,
                        placeables.height,
                    ) {
                        // placeRelative mirrors the x offset in right-to-left layouts; at 0 the
                        // child starts at the leading edge.
                        placeables.placeRelative(0, 0)
                    }
                }
        }

}
