/*
 * Gives each piece an id that follows it from move to move, so that one piece keeps the same id
 * across plies. Each id array has 64 slots indexed by square, where -1 means no tracked piece. An
 * array starts from the first position in the history, then each move shifts the ids the way the
 * move moves the pieces. The final array is matched with the current board to build sorted
 * PieceEntry lists.
 */
package com.cydario.chessboard.compose.state

import com.dorvolio.chessboard.BaseMove
import com.dorvolio.chessboard.CastlingMove
import com.dorvolio.chessboard.CastlingType
import com.dorvolio.chessboard.Move2
import com.dorvolio.chessboard.RawMoveEnPassant
import com.dorvolio.chessboard.RawMoveLongCastle
import com.dorvolio.chessboard.RawMoveShortCastle
import com.dorvolio.chessboard.SquareRegistry
import com.dorvolio.chessboard.variants.GenericVariant
import com.dorvolio.chessboard.variants.standard.bitboard.squareFromIndex
import com.dorvolio.chessboard.variants.standard.bitboard.squareIndex

internal object PieceIdTracker {

    /**
     * The array is copied before the move is applied, so an array already stored for an earlier
     * ply is left unchanged.
     */
    fun copyIdsAfterMove(ids: IntArray, move: Move2) = ids.copyOf().also { applyMoveToIds(it, move) }

    fun buildPieceEntries(position: GenericVariant<*>, ids: IntArray): List<PieceEntry> {
        return collectPieceEntries(position, ids)
    }

    fun initialIds(position: GenericVariant<*>): IntArray {
        return initialIdsFor(position)
    }

    /**
     * Applies a move to an ID array, reassigning IDs to match what
     * castling/en-passant/normal moves do to the board.
     */
    private fun applyMoveToIds(ids: IntArray, move: Move2) {
        when (move) {
            is RawMoveEnPassant -> {
                // the captured pawn stands on the target file of the mover's rank
                ids[SquareRegistry.getSquare(move.to.file, move.from.rank).squareIndex()] = -1
                ids[move.to.squareIndex()] = ids[move.from.squareIndex()]
                ids[move.from.squareIndex()] = -1
            }

            is CastlingMove -> {
                val idxKingFrom = move.kingFrom.squareIndex()
                val idxRookFrom = move.rookFrom.squareIndex()
                // Both ids are read before either square is cleared, so the writes are still
                // correct when kingTo or the rook's final square equals one of the start squares.
                val kingId = ids[idxKingFrom]
                val rookId = ids[idxRookFrom]
                ids[idxKingFrom] = -1
                ids[idxRookFrom] = -1
                ids[move.kingTo.squareIndex()] = kingId
                // The rook's destination is not stored in the move; it is the castling type's
                // final rook file on the king's rank.
                val rookTo = when (move) {
                    is RawMoveShortCastle -> SquareRegistry.getSquare(
                        CastlingType.KINGSIDE.rookFinalFile,
                        move.kingFrom.rank,
                    )

                    is RawMoveLongCastle -> SquareRegistry.getSquare(
                        CastlingType.QUEENSIDE.rookFinalFile,
                        move.kingFrom.rank,
                    )
                }
                ids[rookTo.squareIndex()] = rookId
            }

            is BaseMove -> {
                // Any id already on the target square is overwritten, which drops a captured
                // piece.
                ids[move.to.squareIndex()] = ids[move.from.squareIndex()]
                ids[move.from.squareIndex()] = -1
            }

            else -> Unit
        }
    }

    private fun collectPieceEntries(position: GenericVariant<*>, ids: IntArray): List<PieceEntry> {
        val list = buildList {
            val board = position.board
            for (i in 0..<64) {
                val piece = board.pieceAt(squareFromIndex(i)) ?: continue
                // A piece with no tracked id gets 64 plus its square index, which never clashes
                // with the initial ids 0 to 63.
                add(
                    PieceEntry(
                        pieceId = ids[i].takeIf { it != -1 } ?: (64 + i),
                        piece = piece,
                        square = squareFromIndex(i),
                    ),
                )
            }
        }
        // Sorting by id keeps the list order the same across moves.
        return list.sortedBy { it.id }
    }

    /**
     * Replays the whole history from a clean start to compute the current
     * piece entries.
     */
    fun currentPieceEntries(position: GenericVariant<*>): List<PieceEntry> {
        // The whole history is replayed into a single array with no caching, so the cost grows
        // with the number of moves.
        val ids = initialIdsFor(position)
        for (entry in position.history) {
            applyMoveToIds(ids, entry.moveCopy)
        }
        return collectPieceEntries(position, ids)
    }

    private fun initialIdsFor(position: GenericVariant<*>): IntArray {
        val history = position.history
        // Ids are taken from the position before the first move, or from the current position when
        // there is no history. Each id equals the piece's starting square index, so a piece on
        // index 12 gets id 12.
        val src = history.firstOrNull()?.positionCopy ?: position
        val ids = IntArray(64) { -1 }
        val board = src.board
        for (i in 0..<64) {
            val piece = board.pieceAt(squareFromIndex(i))
            if (piece != null) {
                ids[i] = i
            }
        }
        return ids
    }
}
