/*
 * Predicate matching only views that implement ChessBoardContextAware.
 */
package com.dorvolio.chessboard.v2

import android.view.View

internal object HighlightViewFilter : (View) -> Boolean {

    override fun invoke(view: View) = view is ChessBoardContextAware
}
