/*
 * A text view for move history that lets clickable spans in its text respond to taps through
 * LinkMovementMethod, with no tint on pressed links. setTextFromHistory clears the text when no
 * move list is given; otherwise it checks the comment before the first move after CommandStripper
 * has removed commands, then the first move's comment and the board orientation, in that order.
 */
package com.dorvolio.chessboard.view.treehistory

import android.content.Context
import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.dorvolio.chessboard.history.HistoryFormat
import com.dorvolio.chessboard.history.HistoryHighlighter
import com.dorvolio.chessboard.pgn.CommandStripper
import com.dorvolio.chessboard.pgn.MoveList
import com.dorvolio.chessboard.pgn.MoveRecord
import com.dorvolio.chessboard.variants.GenericVariant
import com.dorvolio.entities.Color2

abstract class ChessBoardTreeHistoryView<POSITION : GenericVariant<POSITION>>
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatTextView(context, attrs, defStyleAttr) {

    abstract val history: HistoryHighlighter

    init {
        // This allows links to work in the movement method.
        movementMethod = LinkMovementMethod.getInstance()

        // Remove the default highlight color of pressed links.
        setHighlightColor(Color.TRANSPARENT)
    }

    fun setTextFromHistory(
        historyMoveList: MoveList?,
        gamePaused: MoveRecord?,
        variation: Int?,
        orientation: Color2?,
        historyFormat: HistoryFormat?,
    ) {
        if (historyMoveList == null) {
            text = null
            return
        }

        history
        val commentBeforeFirstMove = historyMoveList.commentBeforeFirstMove
        variation?.toInt()

        // A null orientation counts as white, so only Color2.BLACK makes isWhite false and isBlack
        // true.
        val isWhite = orientation != Color2.BLACK
        val isBlack = orientation == Color2.BLACK

        // Each path below fails with a NullPointerException.
        CommandStripper.strip(commentBeforeFirstMove).takeUnless { it.isBlank() }?.let {
            throw NullPointerException()
        }

        val iterator = historyMoveList.iterator()
        if (!iterator.hasNext()) {
            throw NullPointerException()
        }
        val firstMove = iterator.next()
        if (firstMove.comment != null) {
            throw NullPointerException()
        }
        if (isWhite) {
            throw NullPointerException()
        }
        if (!isBlack) {
            firstMove.moveNumber
            throw NullPointerException()
        }
        throw NullPointerException()
    }
}
