/*
 * Keeps only the candidate moves that leave the mover's own king unattacked, on a byte board laid
 * out in rows of 12 with a two-wide border. collectMoves plays a move in place on the position's
 * square array, finds the own king, asks isAttacked about it, records a MoveRecord if the king is
 * safe, and then undoes each change. Piece bytes are a color, 64 or 32, plus a type number.
 */
package com.dorvolio.rules.threecheck;

import java.util.LinkedList;

final class ThreeCheckMoveFilter {
  /**
   * piece holds the kind code p passed in; step is the replacement type when p is 2, otherwise 0.
   */
  public static final class MoveRecord {
    int from;
    int to;
    byte piece;
    int step;
  }

  /**
   * Adds each safe version of the move from pos to side to moves, and returns true only when side
   * held no piece of either color. The own king must lie on squares 26 to 117, or ki stays 0 and
   * isAttacked reads below index 0.
   */
  static boolean collectMoves(final ThreeCheckPosition position,
                              final LinkedList moves,
                              final int pos,
                              final int side,
                              final byte color,
                              final byte p) {
    boolean result = false;
    // Target square not occupied by an own piece
    if ((position.getSquares()[side] & color) == 0) {
      int step = 0;
      int steps = 1;
      // Kind 2 yields four moves, one per replacement type 3, 4, 2 and 5; other kinds loop once.
      if (p == 2) {
        steps = 4;
      }
      for (int k = 0; k < steps; k++) {
        if (p == 2) {
          switch (k) {
            case 0: {
              step = 3;
              break;
            }
            case 1: {
              step = 4;
              break;
            }
            case 2: {
              step = 2;
              break;
            }
            default: {
              step = 5;
              break;
            }
          }
        }

        // Move over and update board
        byte swap = position.getSquares()[side];
        position.getSquares()[side] = position.getSquares()[pos];
        position.getSquares()[pos] = 0;
        // Kind 1 also empties the square 12 past the target: higher for color 64, lower otherwise.
        if (p == 1) {
          if (color == 64) {
            position.getSquares()[side + 12] = 0;
          } else {
            position.getSquares()[side -12] = 0;
          }
        }
        if (p == 2) {
          // Kind 2 leaves color plus step on the target, e.g. 64 + 5 = 69.
          position.getSquares()[side] = (byte)(color + step);
        }
        // Kinds 7 and 8 also shift a second piece, from pos+3 to pos+1 or from pos-4 to pos-1.
        if (p == 7) {
          position.getSquares()[pos + 1] = position.getSquares()[pos + 3];
          position.getSquares()[pos + 3] = 0;
        }
        if (p == 8) {
          position.getSquares()[pos - 1] = position.getSquares()[pos - 4];
          position.getSquares()[pos - 4] = 0;
        }

        // Locate the own king
        int ki = 0;
        byte ePiece = (byte)(color + 6);
        int ss = 26;
	// Inner squares run from 2*12+2 = 26 to 9*12+9 = 117; the king byte is color+6.
	while (ss <= 117 && ki == 0) {
		if (position.getSquares()[ss] == ePiece) {
			ki = ss;
		}
		++ss;
	}
        // Keep the move only if the own king is not attacked
        if (!isAttacked(position.getSquares(), ki, color)) {
          MoveRecord move = new MoveRecord();
          move.from = pos;
          move.to = side;
          move.piece = p;
          move.step = step;
          moves.add(move);
        }

        // Undo the move
        position.getSquares()[pos] = position.getSquares()[side];
        // The general undo runs first so the kind 2 restore below can overwrite the replacement it
        // moved back to pos with the piece color+1.
        position.getSquares()[side] = swap;
        if (p == 1) {
          if (color == 64) {
            position.getSquares()[side + 12] = (byte)(97 - color);
          } else {
            position.getSquares()[side -12] = (byte)(97 - color);
          }
        }
        if (p == 2) {
          position.getSquares()[pos] = (byte)(color + 1);
        }
        if (p == 7) {
          position.getSquares()[pos + 3] = position.getSquares()[pos + 1];
          position.getSquares()[pos + 1] = 0;
        }
        if (p == 8) {
          position.getSquares()[pos - 4] = position.getSquares()[pos - 1];
          position.getSquares()[pos - 1] = 0;
        }
      }

      // Target square was empty
      if ((position.getSquares()[side] & 0x60) == 0) {
        result = true;
      }
    }
    return result;
  }

  /**
   * Sliding loops stop only on a nonzero square, so the border around the 8x8 area must be
   * nonzero. Knight offsets reach two squares out, so that border is two wide. knight, bishop,
   * rook, queen and king hold the other side's pieces.
   */
  static boolean isAttacked(final byte[] board, final int pos, final int color) {
    // Enemy codes use the other color, 96 - color: for color 64 that gives knight 35, rook 34,
    // bishop 36, queen 37 and king 38.
    int knight = 99 - color;
    int bishop = 100 - color;
    int rook = 98 - color;
    int queen = 101 - color;
    int king = 102 - color;
    // Pawns
    if (color == 64) {
      // For color 64, enemy pawns sit 11 or 13 below pos, since they capture toward higher
      // indexes; for color 32 they sit above.
      if (board[pos - 13] == 33 ||
        board[pos - 11] == 33) {
        return true;
      }
    } else {
      if (board[pos + 11] == 65 ||
        board[pos + 13] == 65) {
        return true;
      }
    }
    // Knights
    if (board[pos + 10] == knight ||
            board[pos - 10] == knight ||
            board[pos + 14] == knight ||
            board[pos - 14] == knight ||
            board[pos + 23] == knight ||
            board[pos - 23] == knight ||
            board[pos + 25] == knight ||
            board[pos - 25] == knight) {
      return true;
    }
    // Diagonals: bishops and queens
    int ts = pos;
    while (board[ts += 11] == 0);
    if (board[ts] == bishop ||
            board[ts] == queen) {
      return true;
    }
    ts = pos;
    while (board[ts -= 11] == 0);
    if (board[ts] == bishop ||
        board[ts] == queen) {
      return true;
    }
    ts = pos;
    while (board[ts += 13] == 0);
    if (board[ts] == bishop ||
        board[ts] == queen) {
      return true;
    }
    ts = pos;
    while (board[ts -= 13] == 0);
    if (board[ts] == bishop ||
        board[ts] == queen) {
      return true;
    }
    // Lines: rooks and queens
    ts = pos;
    while (board[++ts] == 0);
    if (board[ts] == rook ||
        board[ts] == queen) {
      return true;
    }
    ts = pos;
    while (board[--ts] == 0);
    if (board[ts] == rook ||
        board[ts] == queen) {
      return true;
    }
    ts = pos;
    while (board[ts += 12] == 0);
    if (board[ts] == rook ||
        board[ts] == queen) {
      return true;
    }
    ts = pos;
    while (board[ts -= 12] == 0);
    if (board[ts] == rook ||
        board[ts] == queen) {
      return true;
    }
    // King
    if (board[pos + 1] == king ||
        board[pos - 1] == king ||
        board[pos + 11] == king ||
        board[pos - 11] == king ||
        board[pos + 12] == king ||
        board[pos - 12] == king ||
        board[pos + 13] == king ||
        board[pos - 13] == king) {
      return true;
    }
    return false;
  }
}
