/*
 * Gives each history entry its identityHash as its key, the same value
 * MoveHistoryAdapter.getItemId returns, so the list delegate's ids and the adapter's stable ids
 * agree.
 */
package com.cydario.chessboard.player

import com.dorvolio.chessboard.variants.standard.StandardPosition
import com.dorvolio.chessboard.vm.history.HistoryEntry
import com.cydario.utils.identityHash

internal class HistoryEntryKeyMapper : (HistoryEntry<StandardPosition>) -> Any {
    override fun invoke(p1: HistoryEntry<StandardPosition>): Any {
        return p1.identityHash()
    }
}
