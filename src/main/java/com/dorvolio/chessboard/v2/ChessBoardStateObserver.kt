/*
 * Backs the controller's state property: after an assignment that changes the value, it pushes the
 * new displayed position to the gesture handler and, if a board binding is attached, forwards the
 * new state to it. Assigning an equal state triggers nothing.
 */
package com.dorvolio.chessboard.v2

import com.cydario.chessboard.chessboard.ChessboardController
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class ChessBoardStateObserver(
    initialValue: ChessBoardState,
    val controller: ChessBoardController,
) : ObservableProperty<ChessBoardState>(initialValue) {

    override fun afterChange(property: KProperty<*>, oldValue: ChessBoardState, newValue: ChessBoardState) {
        if (oldValue != newValue) {
            controller.gestureHandler.updatePosition(newValue.displayedPosition)

            controller.boardBinding?.let {
                ChessboardController.notifyStateChanged(
                    it.onEvent,
                    it.boardState,
                    newValue,
                )
            }
        }
    }
}
