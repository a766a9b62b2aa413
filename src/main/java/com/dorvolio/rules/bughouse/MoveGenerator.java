package com.dorvolio.rules.bughouse;

import com.dorvolio.rules.Piece;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.Set;

/**
 * A helper class for generating a <code>LinkedList</code> containing
 * <code>MoveRecord</code> objects that were generated from a given
 * <code>BughouseBoard</code> object.
 */
final class MoveGenerator {
	/**
	 * Attempts to add new move records to the given <code>LinkedList</code>
	 * object, assuming that a piece moves from the the given
	 * <code>from</code> square to the given <code>to</code> square and that
	 * the result of this move is legal.
	 * 
	 * @param board
	 *            the <code>BughouseBoard</code> object to generate the moves
	 *            from
	 * @param moves
	 *            the <code>LinkedList</code> object to which to add new moves,
	 *            if possible and legal
	 * @param from
	 *            defines the sequential starting position
	 * @param to
	 *            defines the sequential end position
	 * @param color
	 *            defines the color of the piece
	 * @param kind
	 *            defines the kind of move it is (1 = en passant, 2 =
	 *            promotion, 7 = kingside castling, 8 = queenside castling,
	 *            9 = drop, anything else = a plain move)
	 * @return true if we should try to add more moves, false if not
	 */
	static boolean addMoves(BughouseBoard board, LinkedList moves, int from,
			int to, byte color, byte kind) {
		// Declare a variable telling the caller whether to keep scanning
		// past the target square.
		boolean legal = false;

		// Verify that the "to" position is not occupied by friendly pieces.
		if ((board.getSquares()[to] & color) == 0) {
			// Declare a variable for holding the piece who is performing
			// the move
			// (used for promotions and drops).
			int pieceType = 0;

			// Loop through each of the four promotion possibilities, or
			// each droppable piece type.
			// If this is neither a promotion nor a drop, we still use the
			// loop, but with only
			// one submove, to avoid duplicating the code below.
			int submoves = kind == 2 ? 4 : kind == 9 ? 7 : 1;
			// Each pass simulates one candidate on the board and must leave the board exactly as
			// it found it, because the next pass and the caller read the same squares.
			for (int loop = 0; loop < submoves; loop++) {
				// If this is a promotion, calculate the promoted piece to
				// which we
				// are trying to move.
				if (kind == 2) {
					// Promotion candidates are tried as piece types 3, 4, 2 and 5, in that order,
					// so legal promotions are added to the list in that order.
					pieceType = loop == 0 ? 3 : loop == 1 ? 4 : loop == 2 ? 2
							: 5;
				}

				// If this is a drop, calculate the pieceType.
				if (kind == 9) {
					Set pieces = board
							.getPieces(color == 64 ? "whitehand" : "blackhand");
					// Drop candidates are piece types 1 through 7. A type is skipped unless a
					// piece with that value is in the mover's hand, and color 64 reads the white
					// hand.
					pieceType = loop + 1;
					boolean found = false;
					for (Iterator it = pieces.iterator(); it.hasNext()
							&& !found;) {
						Piece p = (Piece) it.next();
						if (pieceType == p.getType().getValue()) {
							found = true;
						}
					}
					if (!found) {
						continue;
					}
					// Pawns may not be dropped on the first or last rank.
					if (pieceType == 1) {
						// Playable squares are 26..117 in rows of 12. The first rank is 26..33 and
						// the last is 110..117, so a pawn drop must land on 34..109.
						if (to > 33 && to < 110) {
							// ok
						} else {
							continue;
						}
					}
				}

				// Simulate that we're executing this move on the board.
				byte[] squareCopy = board.getSquares();
				// Saved before the move so that the undo can put a captured piece back on the
				// target square.
				byte victim = squareCopy[to];

				// Move the piece (if this is not a drop).
				if (kind != 9) {
					squareCopy[to] = squareCopy[from];
					squareCopy[from] = 0;
				}

				// If this is en passant, we must take out the piece who was
				// captured (since his square is not the "to" square).
				if (kind == 1) {
					if (color == 64) {
						// The pawn taken en passant stands one rank behind the target. That is +12
						// for color 64 and -12 otherwise, matching the pawn offsets in isAttacked.
						squareCopy[to + 12] = 0;
					} else {
						squareCopy[to - 12] = 0;
					}
				}

				// If this is a promotion or a drop, we have to set the
				// square's value.
				if (kind == 2 || kind == 9) {
					// The target gets the chosen type in the mover's color, for example 64 + 5 =
					// 69.
					squareCopy[to] = (byte) (color + pieceType);
				}

				// If this is castling, perform the remainder of the move
				// (move the rook).
				if (kind == 7) {
					// Kingside: the rook three squares right of the king's start lands on the
					// square the king crossed.
					squareCopy[from + 1] = squareCopy[from + 3];
					squareCopy[from + 3] = 0;
				}
				if (kind == 8) {
					// Queenside: the rook four squares left of the king's start lands just left of
					// that start.
					squareCopy[from - 1] = squareCopy[from - 4];
					squareCopy[from - 4] = 0;
				}

				// Determine the king's position after our move.
				byte kingValue = (byte) (color + 6);
				int kingPosition = 0;

				// Takes the first square in 26..117 that holds this color's king. If none is
				// found, the position stays 0.
				for (int i = 26; i <= 117 && kingPosition == 0; i++) {
					if (board.getSquares()[i] == kingValue) {
						kingPosition = i;
					}
				}

				// Verify the move we made is legal. To do so, check that our
				// king
				// is still not attacked.
				if (!isAttacked(board.getSquares(), kingPosition, color)) {
					MoveRecord move = new MoveRecord();
					move.from = from;
					move.to = to;
					move.kind = kind;
					move.pieceType = pieceType;
					// pieceType stays 0 for plain, en passant and castling moves.
					moves.add(move);
				}

				// Undo the move we made on the board.
				squareCopy = board.getSquares();

				// Undo the move (move the piece from the new position
				// back to
				// its original position).
				if (kind != 9) {
					// Order matters: the piece is copied back before the saved victim is written
					// over the target.
					squareCopy[from] = squareCopy[to];
					squareCopy[to] = victim;
				}

				// If this is en passant, we must add back the piece who was
				// captured (since his square is not the 'to' square).
				if (kind == 1) {
					if (color == 64) {
						// 97 - color gives the opposing pawn: 97 - 64 = 33 and 97 - 32 = 65.
						squareCopy[to + 12] = (byte) (97 - color);
					} else {
						squareCopy[to - 12] = (byte) (97 - color);
					}
				}

				// If this is a promotion, we have to reset the square's
				// value.
				if (kind == 2) {
					// After the undo above, from holds the promoted piece, so it is turned back
					// into a pawn of the mover's color.
					squareCopy[from] = (byte) (color + 1);
				}
				if (kind == 9) {
					squareCopy[to] = 0;
				}

				// If this is castling, revert the remainder of the move
				// (move the rook back).
				if (kind == 7) {
					squareCopy[from + 3] = squareCopy[from + 1];
					squareCopy[from + 1] = 0;
				}
				if (kind == 8) {
					squareCopy[from - 4] = squareCopy[from - 1];
					// from - 4 + 3 is the same square as from - 1.
					squareCopy[from - 4 + 3] = 0;
				}
			}
			// The color bits are 64 and 32, so masking with 96 tests for an empty square. An
			// occupied target ends a sliding scan. The result does not depend on whether any move
			// was actually added.
			if ((board.getSquares()[to] & 96) == 0) {
				// The target square is empty, so the caller may keep
				// scanning past it.
				legal = true;
			}
		}
		// This is false both when the target holds a friendly piece and when it holds an enemy
		// piece.
		return legal;
	}

	/**
	 * Helper method for determining whether the piece at a given position is
	 * attacked by an enemy piece. This can handle the case where the given
	 * position does not contain a piece (it simply checks if an enemy piece
	 * could attack the square).
	 * 
	 * @param squares
	 *            the <code>byte[]</code> array of squares on the board
	 * @param position
	 *            the position to check
	 * @param ourotb
	 *            the color of the piece at <code>position</code> (the
	 *            threatening pieces are of the other color)
	 * @return a boolean determining whether the piece is attacked
	 */
	static boolean isAttacked(byte[] squares, int position, int ourotb) {
		// Define convenience variables for the various enemy pieces.
		int knight = 99 - ourotb;
		// Enemy codes are the enemy color plus the type, where the enemy color is 96 - ourotb. For
		// ourotb 64 the enemy knight is 99 - 64 = 35.
		int bishop = 100 - ourotb;
		int rook = 98 - ourotb;
		int queen = 101 - ourotb;
		int king = 102 - ourotb;

		// Look for enemy pawns.
		if (ourotb == 64) {
			// A pawn of value 33 attacks from 11 or 13 squares below; a pawn of value 65 attacks
			// from 11 or 13 squares above.
			if (squares[position - 13] == 33 || squares[position - 11] == 33) {
				return true;
			}
		} else {
			if (squares[position + 11] == 65 || squares[position + 13] == 65) {
				return true;
			}
		}

		// If we didn't find any enemy pawns, look for enemy knights.
		if (squares[position + 10] == knight || squares[position - 10] == knight
				|| squares[position + 14] == knight
				|| squares[position - 14] == knight
				|| squares[position + 23] == knight
				|| squares[position - 23] == knight
				|| squares[position + 25] == knight
				|| squares[position - 25] == knight) {
			// Knight jumps of ±10, ±14, ±23 and ±25 reach two rows out. From 26..117 they touch
			// indices 1 to 142, so the array must be at least that long.
			return true;
		}

		// Scan along the +11 diagonal until we reach a non-empty square.
		int temposition = position;
		// Each scan stops only at a nonzero square. Every square outside the 8x8 area must
		// therefore hold a nonzero value that matches no piece, or the scan runs off the array.
		// Steps 11 and 13 are diagonals, 1 runs along a rank and 12 along a file.
		byte tempvalue;
		do {
			temposition += 11;
			tempvalue = squares[temposition];
		} while (tempvalue == 0);
		if (tempvalue == bishop || tempvalue == queen) {
			return true;
		}

		// Scan along the -11 diagonal until we reach a non-empty square.
		temposition = position;
		do {
			temposition -= 11;
			tempvalue = squares[temposition];
		} while (tempvalue == 0);
		if (tempvalue == bishop || tempvalue == queen) {
			return true;
		}

		// Scan along the +13 diagonal until we reach a non-empty square.
		temposition = position;
		do {
			temposition += 13;
			tempvalue = squares[temposition];
		} while (tempvalue == 0);
		if (tempvalue == bishop || tempvalue == queen) {
			return true;
		}

		// Scan along the -13 diagonal until we reach a non-empty square.
		temposition = position;
		do {
			temposition -= 13;
			tempvalue = squares[temposition];
		} while (tempvalue == 0);
		if (tempvalue == bishop || tempvalue == queen) {
			return true;
		}

		// Scan along the rank (+1) until we reach a non-empty square.
		temposition = position;
		do {
			temposition += 1;
			tempvalue = squares[temposition];
		} while (tempvalue == 0);
		if (tempvalue == rook || tempvalue == queen) {
			return true;
		}

		// Scan along the rank (-1) until we reach a non-empty square.
		temposition = position;
		do {
			temposition -= 1;
			tempvalue = squares[temposition];
		} while (tempvalue == 0);
		if (tempvalue == rook || tempvalue == queen) {
			return true;
		}

		// Scan along the file (+12) until we reach a non-empty square.
		temposition = position;
		do {
			temposition += 12;
			tempvalue = squares[temposition];
		} while (tempvalue == 0);
		if (tempvalue == rook || tempvalue == queen) {
			return true;
		}

		// Scan along the file (-12) until we reach a non-empty square.
		temposition = position;
		do {
			temposition -= 12;
			tempvalue = squares[temposition];
		} while (tempvalue == 0);
		if (tempvalue == rook || tempvalue == queen) {
			return true;
		}

		// Look for adjacent enemy kings.
		if (squares[position + 1] == king || squares[position - 1] == king
				|| squares[position + 11] == king
				|| squares[position - 11] == king
				|| squares[position + 12] == king
				|| squares[position - 12] == king
				|| squares[position + 13] == king
				|| squares[position - 13] == king) {
			return true;
		}

		// The square is not attacked.
		return false;
	}

	/**
	 * A legal move found by <code>addMoves</code>.
	 */
	public static final class MoveRecord {
		/** The starting square of this <code>MoveRecord</code> object. */
		int from;
		/** The end square of this <code>MoveRecord</code> object. */
		int to;
		/** The kind of this <code>MoveRecord</code> object. */
		byte kind;
		/**
		 * The type of piece this move is performed by (once promoted or
		 * dropped, if applicable).
		 */
		int pieceType;
	}
}
