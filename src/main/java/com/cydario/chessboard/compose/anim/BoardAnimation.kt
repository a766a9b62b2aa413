/*
 * Defines an animation set in two parts. Suspending calls run move, follow and marker animations
 * from coroutines. Composable layers draw from the board's display state through a BoardGeometry,
 * which maps squares to pixel positions.
 */
package com.cydario.chessboard.compose.anim

import androidx.compose.runtime.Composable
import com.cydario.chessboard.CheckHighlight
import com.cydario.chessboard.compose.render.BoardGeometry
import com.cydario.chessboard.compose.render.BoardHighlightColors
import com.cydario.chessboard.compose.state.BoardDisplayState
import com.cydario.chessboard.compose.state.DragDisplayState
import kotlinx.coroutines.flow.Flow

/** The set of animations and animated layers a chessboard draws with. */
internal interface BoardAnimation {
    suspend fun animateMove(move: AnimationQueue)

    @Composable
    fun SquareHighlights(state: BoardDisplayState, geometry: BoardGeometry)

    @Composable
    fun DragUnderlay(state: DragDisplayState, geometry: BoardGeometry)

    suspend fun follow(target: AnimatedSquare)

    val dragGeometry: DragGeometry

    @Composable
    fun MoveHints(state: BoardDisplayState, geometry: BoardGeometry)

    suspend fun animateMarker(marker: AnimationMarker)

    /**
     * Takes a Flow of possibly-null check highlights rather than a single value, so the
     * implementation decides how to collect it.
     */
    @Composable
    fun Effects(highlights: Flow<CheckHighlight?>, colors: BoardHighlightColors, geometry: BoardGeometry)
}
