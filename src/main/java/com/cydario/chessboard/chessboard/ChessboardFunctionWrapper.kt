/*
 * Routes three different callbacks through one Function1<Any, Any>, chosen by type. With 0 it runs
 * the delegate board callback on a ChessBoardView input, with 1 it passes the delegate
 * MutableState<Boolean> to ClearStateEffect, and any other value writes cursor selection-handle
 * semantics onto a SemanticsPropertyReceiver input. The casts are unchecked, so delegate and input
 * must suit the chosen type or a ClassCastException is thrown.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.cydario.chessboard.chessboard

import androidx.compose.foundation.text.Handle
import androidx.compose.foundation.text.selection.OffsetProvider
import androidx.compose.foundation.text.selection.SelectionHandleAnchor
import androidx.compose.foundation.text.selection.SelectionHandleInfo
import androidx.compose.foundation.text.selection.SelectionHandleInfoKey
import androidx.compose.runtime.MutableState
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import com.dorvolio.chessboard.v2.ChessBoardView
import com.cydario.utils_ui.compose.component.ClearStateEffect

class ChessboardFunctionWrapper(val type: Int, val delegate: Any) : Function1<Any, Any> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any): Any = when (type) {
        0 -> (delegate as (ChessBoardView) -> Unit).invoke(input as ChessBoardView)
        1 -> ClearStateEffect(delegate as MutableState<Boolean>)
        else -> {
            // Semantics info for the text cursor handle
            (input as SemanticsPropertyReceiver)[SelectionHandleInfoKey] = SelectionHandleInfo(
                Handle.Cursor,
                (delegate as OffsetProvider).provide(),
                SelectionHandleAnchor.Middle,
                true,
            )
            // An assignment is not an expression, so the branch needs this explicit Unit as its
            // value.
            Unit
        }
    }
}
