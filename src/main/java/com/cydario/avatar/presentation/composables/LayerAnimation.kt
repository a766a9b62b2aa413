/*
 * Packs four unrelated lambdas into one type, chosen by kind, each casting captured and the
 * argument to what it needs. Kind 0 draws the content plus an oval shadow whose opacity follows a
 * float state. Kind 1 places a measured child at the origin, and kind 2 returns q.d2_2 applied to
 * captured. Any other kind registers three swipe anchors from the upper half of a Long.
 */
package com.cydario.avatar.presentation.composables

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.layout.Placeable
import com.cydario.utils_ui.compose.theme.AppTheme
import com.cydario.utils_ui.compose.theme.Palette

class LayerAnimation(val kind: Int, val captured: Any) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        if (kind == 0) {
            val alpha = captured as State<kotlin.Float>
            val scope = p1 as ContentDrawScope
            // Content is drawn before the oval, so the oval paints over it wherever they overlap.
            scope.drawContent()
            // The state is read during drawing, so opacity changes trigger a redraw without
            // remeasuring or relayout.
            val opacity = alpha.value
            // Oval shadow drawn just below the content, centered horizontally
            val ovalWidth = scope.size.width * 0.8254f
            val ovalHeight = ovalWidth * 0.1228f
            val ovalLeft = (scope.size.width - ovalWidth) / 2f
            // The top sits below the content's bottom edge by the theme's shadow offset, so the
            // oval lies outside the content bounds.
            val ovalTop = scope.size.height + scope.run { AppTheme.shadowOffset().toPx() }
            scope.drawOval(
                color = Palette.shadowColor,
                topLeft = Offset(ovalLeft, ovalTop),
                size = Size(ovalWidth, ovalHeight),
                alpha = opacity,
                style = Fill
            )
            return kotlin.Unit
        }
        if (kind == 1) {
            val placeable = captured as Placeable
            val scope = p1 as Placeable.PlacementScope
            // Placed with no offset at the parent's origin.
            scope.run { placeable.place(0, 0) }
            return kotlin.Unit
        }
        if (kind == 2) {
            val source = captured as q.x1_2
            return q.d2_2(source)
        }
        // Swipe anchors: settled at 0, dismissed at plus or minus the width
        val intPoint = captured as h3.p_2
        val position = p1 as x.f0_2
        // Keeps only the upper 32 bits of the Long returned by e().
        val size = (intPoint.e() shr 32).toInt().toFloat()
        // With an upper half of 300, the anchors land at 0, 300 and -300.
        position.a(w0.x_2.Settled, 0f)
        position.a(w0.x_2.StartToEnd, size)
        position.a(w0.x_2.EndToStart, -size)
        return kotlin.Unit
    }
}
