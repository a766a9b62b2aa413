/*
 * Builds move candidates for a king-of-the-hill game on a byte board that is 12 squares wide with
 * a border. addMoves plays one move, or each promotion choice in turn, directly in the board's
 * square array. It then finds the mover's piece coded color + 6 and asks isAttacked whether that
 * square is hit. When it is not, it appends a MoveCandidate. It then undoes every change, so the
 * array is left as it was. The boolean result tells the caller whether the target square was
 * empty.
 */
package com.dorvolio.rules.kingofthehill;

import java.util.LinkedList;

final class KingOfTheHillMoves {

  /**
   * A record appended to the move list. from and to are square indexes, kind copies the oppColor
   * argument of addMoves, and step holds the promotion offset i, which is 0 for any other kind.
   */
  public static final class MoveCandidate {
    int from;
    int to;
    byte kind;
    int step;
  }

  /**
   * Plays the move on the board, records it for every outcome that does not leave the own
   * king attacked, then restores the board. Returns true when the target square held no piece.
   */
  static boolean addMoves(Board board, LinkedList moves, int sq, int aSq, byte color,
                          byte oppColor) {
    byte target;
    int kind;
    int i;
    // j holds the index where the color + 6 piece was found. The search loop stops as soon as j is
    // nonzero, so j must be 0 again before each pass.
    int j = 0;
    // A target holding a piece with the mover's color bit ends here with false, and no candidate
    // is added.
    if ((board.getSquares()[aSq] & color) == 0) {
      // a promotion (kind 2) is tried once for each piece it may promote to
      if (oppColor == 2) {
        kind = 4;
      } else {
        kind = 1;
      }
      for (int k = 0; k < kind; k++) {
        // The four promotion passes put color + 3, color + 4, color + 2 and color + 5 on the
        // target, in that order.
        if (oppColor == 2) {
          if (k == 0) {
            i = 3;
          } else if (k == 1) {
            i = 4;
          } else if (k == 2) {
            i = 2;
          } else {
            i = 5;
          }
        } else {
          i = 0;
        }
        byte[] sqs = board.getSquares();
        // target keeps the old contents of aSq, so the undo below can put a captured piece back.
        target = sqs[aSq];
        sqs[aSq] = sqs[sq];
        sqs[sq] = 0;
        // Kind 1 also empties a second square: 12 indexes (one row) past aSq for color 64, or 12
        // before it for any other color.
        if (oppColor == 1) {
          if (color == 64) {
            sqs[aSq + 12] = 0;
          } else {
            sqs[aSq - 12] = 0;
          }
        }
        if (oppColor == 2) {
          // The moved piece is replaced by the promoted code, e.g. color 64 with i = 3 gives 67.
          sqs[aSq] = (byte) (color + i);
        }
        // Kinds 7 and 8 also move a second piece, from sq + 3 to sq + 1, or from sq - 4 to sq - 1.
        if (oppColor == 7) {
          sqs[sq + 1] = sqs[sq + 3];
          sqs[sq + 3] = 0;
        }
        if (oppColor == 8) {
          sqs[sq - 1] = sqs[sq - 4];
          sqs[sq - 4] = 0;
        }
        // squares 26..117 span the playable 8x8 area of the bordered 12-wide board
        for (int pos = 26; ((pos <= 117) && (j == 0)); ++pos) {
          byte p = (byte) (color + 6);

          if (board.getSquares()[pos] == p) {
            j = pos;
          }
        }
        // The candidate is kept only when the color + 6 square is not attacked after the move. A
        // color + 6 piece must be on the playable squares, because j is used as a square index.
        if (!isAttacked(board.getSquares(), j, color)) {
          MoveCandidate mc = new MoveCandidate();
          mc.from = sq;
          mc.to = aSq;
          mc.kind = oppColor;
          mc.step = i;
          moves.add(mc);
        }
        // The undo runs in reverse order before the next promotion pass, which needs the pawn back
        // on sq.
        sqs[sq] = sqs[aSq];
        sqs[aSq] = target;
        if (oppColor == 1) {
          if (color == 64) {
            // Puts back the piece removed by kind 1 as 97 - color. For color 64 this is 33, the
            // pawn code that isAttacked looks for.
            sqs[aSq + 12] = (byte) (97 - color);
          } else {
            sqs[aSq - 12] = (byte) (97 - color);
          }

        }
        if (oppColor == 2) {
          // After the undo, sq holds the promoted code, so it is reset to color + 1.
          sqs[sq] = (byte) (color + 1);
        }
        if (oppColor == 7) {
          sqs[sq + 3] = sqs[sq + 1];
          sqs[sq + 1] = 0;
        }
        if (oppColor == 8) {
          sqs[sq - 4] = sqs[sq - 1];
          sqs[sq - 1] = 0;
        }
        j = 0;
      }
      // no piece of either color on the target square
      if ((board.getSquares()[aSq] & 0x60) == 0) {
        return true;
      } else {
        return false;
      }
    } else {
      return false;
    }
  }

  /**
   * Tests whether any opposing piece reaches kingSq, returning at the first hit. Opponent codes
   * come from kingColor: with kingColor 64, oppRook is 98 - 64 = 34, oppKnight 35, oppBishop 36,
   * oppQueen 37 and oppKing 38. Only 64 is special-cased; any other value is treated as the other
   * side.
   */
  static boolean isAttacked(byte[] squares, int kingSq, int kingColor) {
    int oppKnight = 99 - kingColor;
    int oppBishop = 100 - kingColor;
    int oppRook = 98 - kingColor;
    int oppQueen = 101 - kingColor;
    int oppKing = 102 - kingColor;
    // For kingColor 64, pawn code 33 is looked for at kingSq - 13 and kingSq - 11. Otherwise code
    // 65 is looked for at kingSq + 11 and kingSq + 13.
    if (kingColor == 64) {
      if ((squares[kingSq - 13] == 33) || (squares[kingSq - 11] == 33)) {
        return true;
      }
    } else {
      if ((squares[kingSq + 11] == 65) || (squares[kingSq + 13] == 65)) {
        return true;
      }
    }
    // Knight offsets are one row and two files (12 ± 2 = 10 or 14) or two rows and one file (24 ±
    // 1 = 23 or 25).
    if ((squares[kingSq + 10] == oppKnight)
        || (squares[kingSq - 10] == oppKnight) || (squares[kingSq + 14] == oppKnight) ||
        (squares[kingSq - 14] == oppKnight)
        || (squares[kingSq + 23] == oppKnight) || (squares[kingSq - 23] == oppKnight) || (squares[kingSq + 25] == oppKnight) ||
        (squares[kingSq - 25] == oppKnight)) {
      return true;
    }
    // Each ray walks while squares are 0 and stops at the first nonzero square, so it depends on
    // the border squares being nonzero. Steps of ±11 and ±13 are the diagonals; ±1 and ±12 below
    // are the rows and files.
    int i = kingSq;
    do {
      i += 11;
    } while (squares[i] == 0);
    if ((squares[i] == oppBishop) || (squares[i] == oppQueen)) {
      return true;
    }
    i = kingSq;
    do {
      i -= 11;
    } while (squares[i] == 0);
    if ((squares[i] == oppBishop) || (squares[i] == oppQueen)) {
      return true;
    }
    i = kingSq;
    do {
      i += 13;
    } while (squares[i] == 0);
    if ((squares[i] == oppBishop) || (squares[i] == oppQueen)) {
      return true;
    }
    i = kingSq;
    do {
      i -= 13;
    } while (squares[i] == 0);
    if ((squares[i] == oppBishop) || (squares[i] == oppQueen)) {
      return true;
    }
    i = kingSq;
    do {
      i += 1;
    } while (squares[i] == 0);
    if ((squares[i] == oppRook) || (squares[i] == oppQueen)) {
      return true;
    }
    i = kingSq;
    do {
      i -= 1;
    } while (squares[i] == 0);
    if ((squares[i] == oppRook) || (squares[i] == oppQueen)) {
      return true;
    }
    i = kingSq;
    do {
      i += 12;
    } while (squares[i] == 0);
    if ((squares[i] == oppRook) || (squares[i] == oppQueen)) {
      return true;
    }
    i = kingSq;
    do {
      i -= 12;
    } while (squares[i] == 0);
    if ((squares[i] == oppRook) || (squares[i] == oppQueen)) {
      return true;
    }
    // Last, the eight neighbouring squares are checked for the opposing king.
    return (squares[kingSq + 1] == oppKing)
        || (squares[kingSq - 1] == oppKing) || (squares[kingSq + 11] == oppKing) ||
        (squares[kingSq - 11] == oppKing) ||
        (squares[kingSq + 12] == oppKing) || (squares[kingSq - 12] == oppKing) || (squares[kingSq + 13] == oppKing) ||
        (squares[kingSq - 13] == oppKing);
  }

}
