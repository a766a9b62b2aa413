/*
 * Composable body for a box that knows its constraints. It derives one square's size from the
 * smaller side of the box divided by divisor, wraps that size and the flip flag in a
 * ChessboardLayerContext, and passes both to the layer content. When the composer reports that
 * nothing changed, it skips instead.
 */
package com.cydario.chessboard.chessboard

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi

class BoxConstraintsLambda(
    val divisor: Int,
    val isBoardFlipped: Boolean,
    val layer: (BoxWithConstraintsScope, ChessboardLayerContext, Composer, Int) -> Unit,
    ) : (Any?, Any?, Any?) -> Any? {

    @OptIn(InternalComposeApi::class)
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val scope: BoxWithConstraintsScope = p1 as BoxWithConstraintsScope
        val composer: Composer = p2 as Composer
        var changed = p3 as Int
        // When the caller has not said whether the scope changed (bits in mask 6 unset), the
        // composer is asked, and the result is recorded as 4 for changed or 2 for unchanged.
        if ((changed and 6) == 0) {
            changed = changed or (if (composer.changed(scope)) 4 else 2)
        }
        // The body is skipped only when the bits under mask 0x13 equal 18 and the composer agrees
        // to skip.
        if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
            val baseline_normal_em =
                minOf(scope.constraints.maxWidth, scope.constraints.maxHeight).toFloat() / this.divisor
            val orientationContex = ChessboardLayerContext(this.isBoardFlipped, baseline_normal_em)
            // Only the scope-related bits (mask 0xe) are passed on to the layer content.
            this.layer(scope, orientationContex, composer, changed and 0xe)
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
