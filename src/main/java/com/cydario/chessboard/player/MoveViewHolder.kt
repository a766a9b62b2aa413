/*
 * Holds the generated row binding so onBindViewHolder reaches the row's views directly.
 */
package com.cydario.chessboard.player

import androidx.recyclerview.widget.RecyclerView
import com.cydario.chessboard.databinding.ChessboardHistoryItemBinding

internal class MoveViewHolder(val binding: ChessboardHistoryItemBinding) : RecyclerView.ViewHolder(binding.root)
