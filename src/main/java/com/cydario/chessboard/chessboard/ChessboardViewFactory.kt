/*
 * Builds a ChessBoardView from a Context, applying the given settings and attaching the layers
 * that other code later reads back by tag.
 */
package com.cydario.chessboard.chessboard

import android.content.Context
import com.dorvolio.chessboard.v2.ChessBoardArrowsLayer
import com.dorvolio.chessboard.v2.ChessBoardView
import com.dorvolio.chessboard.v2.GameOutcome
import com.cydario.R
import com.cydario.chessboard.ChessboardCheckLayer

class ChessboardViewFactory(
    private val viewConfigurer: (ChessBoardView) -> Unit,
    private val layersProvider: (ChessBoardView) -> List<*>,
    private val keepScreenOn: Boolean,
) : (Context) -> ChessBoardView {

    override fun invoke(context: Context): ChessBoardView {
        return ChessBoardView(context).apply {
            // Qualified with the factory's name, because the bare name inside apply would refer to
            // the view's own property.
            this.keepScreenOn = this@ChessboardViewFactory.keepScreenOn
            viewConfigurer.invoke(this)
            // The provider's layer list is stored as a tag, not added as view layers here.
            setTag(R.id.chessboard_layers, layersProvider.invoke(this))
            val checkLayer = ChessboardCheckLayer(getContext())
            setTag(R.id.chessboard_check_layer, checkLayer)
            // The check layer and the arrow layer are each kept in a tag as well as added. That
            // lets callers fetch them from the view later.
            addLayer(checkLayer, GameOutcome.InsufficientMaterial.INSTANCE)
            val arrowsLayer = ChessBoardArrowsLayer(getContext())
            arrowsLayer.setColor(getContext().getColor(R.color.green_300))
            setTag(R.id.chessboard_hint_arrow_layer, arrowsLayer)
            addLayer(arrowsLayer, GameOutcome.Timeout.INSTANCE)
        }
    }
}
