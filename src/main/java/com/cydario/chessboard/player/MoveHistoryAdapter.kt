/*
 * RecyclerView adapter that shows a game's move history, one row per history entry, with stable
 * ids from each entry's identityHash. Binding shows a turn number only on White's moves, renders
 * the move as figurine SAN through toFigurine, and highlights the row at selectedIndex.
 */
package com.cydario.chessboard.player

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.dorvolio.chessboard.san.toSanMove
import com.dorvolio.chessboard.variants.standard.StandardPosition
import com.dorvolio.chessboard.vm.history.HistoryEntry
import com.dorvolio.entities.Color2
import com.cydario.R
import com.cydario.chessboard.databinding.ChessboardHistoryItemBinding
import com.cydario.utils.identityHash
import com.cydario.utils.notifyingIntDelegate
import com.cydario.utils.observableById

internal class MoveHistoryAdapter(
    context: Context,
    private val onItemClickListener: (Any?) -> Unit,
) : RecyclerView.Adapter<MoveViewHolder>() {

    /**
     * Stable ids must be on before the adapter is attached to a RecyclerView.
     */
    init {
        setHasStableIds(true)
    }

    /**
     * Assignments go through observableById, with HistoryEntryKeyMapper supplying each entry's
     * id.
     */
    var moves: List<HistoryEntry<StandardPosition>> by observableById(
        initialValue = emptyList(),
        getId = HistoryEntryKeyMapper(),
    )

    var selectedIndex: Int by notifyingIntDelegate()
    private val rtl = context.resources.getBoolean(R.bool.isRTL)

    override fun getItemId(position: Int): Long {
        return moves[position].identityHash()
    }

    override fun getItemCount(): Int {
        return moves.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MoveViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ChessboardHistoryItemBinding.inflate(inflater, parent)
        return MoveViewHolder(binding)
    }

    override fun onBindViewHolder(vh: MoveViewHolder, position: Int) {
        val move = moves[position]
        val binding = vh.binding

        // The position before the move has White to move only on White's moves, so in a pair such
        // as e4 e5 just the e4 row shows a number.
        if (move.positionBeforeAndMove.positionCopy.player == Color2.WHITE) {
            binding.turnNumber.isVisible = true
            binding.turnNumber.text = move.moveNumberPrefix(rtl).trim().toString()
        } else {
            binding.turnNumber.isGone = true
        }
        binding.moveNotation.text = move.positionBeforeAndMove.toSanMove()
            .toFigurine(move.positionBeforeAndMove.positionCopy.player)
        // The listener gets a function that reads bindingAdapterPosition when called, so it sees
        // the row's current place even after inserts or removals.
        binding.root.setOnClickListener {
            onItemClickListener.invoke { vh.bindingAdapterPosition }
        }

        if (selectedIndex == position) {
            binding.background.setBackgroundResource(R.drawable.history_item_background)
        } else {
            binding.background.background = null
        }
    }
}
