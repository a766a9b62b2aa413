/*
 * Renders PromotionDialog under Robolectric for a white pawn on e7 with its four promotion moves,
 * and checks how presses reach the dialog's two callbacks. host builds the dialog in a 400 dp box
 * with inspection mode on and passes in each test's recording lambdas. pieces() treats every
 * clickable semantics node as an offered piece. One test sorts those nodes by top edge and taps
 * the second, expecting the rook. The other presses near the root's bottom-right corner and
 * expects one dismissal and no choice.
 */
package com.cydario.chessboard.chessboard

import android.app.Application
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.unit.dp
import com.cydario.avatar.model.AvatarAsset
import com.cydario.avatar.model.BoardPiece
import com.cydario.avatar.model.InGameBoardPiecesTheme
import com.cydario.utils_ui.compose.ComposeHost
import com.dorvolio.chessboard.File
import com.dorvolio.chessboard.Piece
import com.dorvolio.chessboard.PieceType
import com.dorvolio.chessboard.Rank
import com.dorvolio.chessboard.RawMovePromotion
import com.dorvolio.chessboard.SquareRegistry
import com.dorvolio.chessboard.variants.standard.parseFullFen
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PromotionDialogTest {
    // White pawn on e7 about to promote on e8.
    private val position = parseFullFen("8/4P3/8/8/8/8/k7/7K w - - 0 1", false)
    /**
     * The four e7-e8 promotions in queen, rook, bishop, knight order. The first test relies on
     * this order when it expects the second node from the top to be the rook.
     */
    private val moves = listOf(PieceType.QUEEN, PieceType.ROOK, PieceType.BISHOP, PieceType.KNIGHT).map {
        RawMovePromotion(SquareRegistry.getSquare(File.E, Rank.R7), SquareRegistry.getSquare(File.E, Rank.R8), it)
    }
    /**
     * One BoardPiece for every Piece entry, each asset carrying its piece's name. With inspection
     * mode on, the dialog does not load these images.
     */
    private val theme = InGameBoardPiecesTheme("default", 1, Piece.entries.map { BoardPiece(1, it, AvatarAsset("", it.name)) })

    private fun host(onPieceClick: (PieceType) -> Unit, onDismiss: () -> Unit) = ComposeHost {
        // Inspection mode draws the bundled piece image instead of loading the theme's.
        CompositionLocalProvider(LocalInspectionMode provides true) {
            Box(Modifier.size(400.dp)) {
                PromotionDialog(DisplayState.Displayed(moves, position), theme, onPieceClick = onPieceClick, onDismiss = onDismiss)
            }
        }
    }

    /**
     * Any node that exposes an OnClick action counts as an offered piece. The first test expects
     * exactly four, one per move.
     */
    private fun ComposeHost.pieces() = nodes().filter { it.config.getOrNull(SemanticsActions.OnClick) != null }

    @Test
    fun theOfferedPiecesHangFromTheTopSquareAndTheTappedOneIsChosen() {
        val chosen = mutableListOf<PieceType>()
        val host = host({ chosen += it }, {})
        // Sorting by top edge makes index 1 the second piece down, whatever order the semantics
        // tree lists the nodes in.
        val pieces = host.pieces().sortedBy { it.boundsInRoot.top }
        assertEquals(4, pieces.size)

        // The target is on the top rank, so the column lists the moves in their order from the top.
        host.tap(pieces[1])
        assertEquals(listOf(PieceType.ROOK), chosen)
    }

    @Test
    fun aPressBesideThePiecesDismissesTheDialog() {
        var dismissed = 0
        val chosen = mutableListOf<PieceType>()
        val host = host({ chosen += it }, { dismissed++ })
        val root = host.nodes().first()
        // The press lands 10 px inside the root's bottom-right corner. It must miss every piece,
        // so only onDismiss fires and nothing is chosen.
        host.tap(root) { Offset(it.right - 10f, it.bottom - 10f) }
        assertEquals(1, dismissed)
        assertEquals(emptyList<PieceType>(), chosen)
    }
}
