/*
 * Function object that pushes one snapshot of board settings onto a ChessBoardView. It runs
 * configureBoard first, so the fixed setters after it overwrite any of the same properties it set.
 * It then updates the check and hint-arrow layers kept in view tags and reports the tagged layer
 * list through onLayersChanged.
 */
package com.cydario.chessboard.chessboard

import com.dorvolio.chessboard.v2.ChessBoardArrowsLayer
import com.dorvolio.chessboard.v2.ChessBoardContextAware
import com.dorvolio.chessboard.v2.ChessBoardTheme
import com.dorvolio.chessboard.v2.ChessBoardView
import com.dorvolio.chessboard.variants.GenericVariant
import com.dorvolio.chessboard.view.viewlayers.AnimationSpeed
import com.dorvolio.chessboard.view.viewlayers.StandardAnimations
import com.dorvolio.chessboard.vm.movesinput.HintArrow
import com.cydario.R
import com.cydario.chessboard.ChessboardCheckLayer
import com.cydario.chessboard.CheckHighlight

class ChessboardViewConfigurer(
    val configureBoard: (ChessBoardView) -> Unit,
    val animations: AnimationSpeed,
    val enabled: Boolean,
    val bottomFaceUp: Boolean,
    val keepScreenOn: Boolean,
    val showCoordinates: Boolean,
    val theme: ChessBoardTheme,
    val position: GenericVariant<*>?,
    val squareHighlights: List<*>,
    val possibleMoveHighlights: Set<*>,
    val checkHighlight: CheckHighlight?,
    val hintMove: HintArrow?,
    val onLayersChanged: (List<ChessBoardContextAware>) -> Unit,
) : (ChessBoardView) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(view: ChessBoardView) {
        configureBoard(view)
        view.setStandardAnimations(StandardAnimations.Factory.create(animations))
        view.isEnabled = enabled
        view.isBoardFlipped = bottomFaceUp
        view.keepScreenOn = keepScreenOn
        view.setShowCoordinates(showCoordinates)
        view.theme = theme
        view.setPosition(position)
        // The casts to Nothing element types only satisfy the setters' generic signatures.
        // Generics are erased, so the elements are not checked here.
        view.setSquareHighlights(squareHighlights as List<Nothing>)
        view.setPossibleMoveHighlights(possibleMoveHighlights as Set<Nothing>)

        // A missing tag or a tag of another type skips this update.
        view.getTag(R.id.chessboard_check_layer)
            .let { it as? ChessboardCheckLayer }
            ?.setCheckHighlight(checkHighlight)

        // At most one hint arrow is shown, and a null hintMove clears the arrows.
        view.getTag(R.id.chessboard_hint_arrow_layer).let { it as? ChessBoardArrowsLayer }?.hintArrows = hintMove?.let { listOf(it) }.orEmpty()

        when (val layers = view.getTag(R.id.chessboard_layers)) {
            is List<*> -> {
                // An empty list does not fire the callback, and elements that are not
                // ChessBoardContextAware are dropped.
                if (layers.isNotEmpty()) {
                    onLayersChanged(layers.mapNotNull { it as? ChessBoardContextAware })
                }
            }

            // Type of an unexpected tag; "null" when no tag is set
            else -> layers?.javaClass.toString()
        }
    }
}
