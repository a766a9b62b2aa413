/*
 * Tests candidate moves for legality on a 12-column board array and collects the legal ones,
 * including Chess960 castling. tryMove plays a move in place on the position's square array, finds
 * the mover's king and asks isAttacked whether that square is hit. If it is not, tryMove records a
 * MoveRecord, and in every case it then restores each touched square, so the array is unchanged
 * between tries. isPathAttacked and isPathEmpty scan a run of squares on one row. Each square
 * holds a color (32 or 64) plus a piece code, or 0 when empty, and the opponent of color c is 96 -
 * c.
 */
package com.dorvolio.rules.chess960;

import java.util.LinkedList;

final class CastlingMoves {
    // Plays the move on the board, records it if the own king is not left attacked, then undoes it.
    static boolean tryMove(final Chess960Board position, final LinkedList allMoves, final int from, final int to, final byte color, final byte type) {

        // The mask test passes for an empty target or an opponent piece and fails for one of the
        // mover's own pieces, but castling kinds 7 and 8 pass whatever stands on to.
        if ((position.getSquares()[to] & color) == 0 || type == 7 || type == 8) {

            // a promotion is tried once for each piece it may become
            int tries = (type == 2) ? 4 : 1;
            for (int f = 0; f < tries; ++f) {
                int flag = 0;

                if (type == 2) {
                    // Promotion codes are tried in the order 3, 4, 2, 5; each is written as color
                    // + code on the target and recorded in promotionCode. Non-promotions keep 0.
                    switch (f) {
                        case 0: {
                            flag = 3;
                            break;
                        }
                        case 1: {
                            flag = 4;
                            break;
                        }
                        case 2: {
                            flag = 2;
                            break;
                        }
                        default: {
                            flag = 5;
                            break;
                        }
                    }
                }
                final byte[] b = position.getSquares();
                final byte temp = b[to];
                // Castling skips the plain from-to copy; the kind 7 and 8 branches below place its
                // king and rook.
                if (type != 7 && type != 8) {
                    b[to] = b[from];
                    b[from] = 0;
                }
                // Kind 1 also removes the captured pawn one row (12 squares) beside the target,
                // e.g. color 64 moving onto 87 clears 99.
                if (type == 1) {
                    if (color == 64) {
                        b[to + 12] = 0;
                    } else {
                        b[to - 12] = 0;
                    }
                }
                if (type == 2) {
                    b[to] = (byte) (color + flag);
                }
                // File char + 13 (color 64) or - 71 (color 32) gives the back-row square, so 'a'
                // (97) becomes 110 or 26. Both origin squares are cleared before the targets are
                // written, so a king or rook already standing on a target square is not wiped out.
                if (type == 7) {
                    final int kingFile = position.get(Chess960Board.Slot.KK.ordinal()).charAt(0);
                    final int rookFile = position.get(Chess960Board.Slot.RR.ordinal()).charAt(0);
                    int square;
                    if (color == 64) {
                        square = kingFile + 13;
                    } else {
                        square = kingFile - 71;
                    }
                    b[square] = 0;
                    if (color == 64) {
                        square = rookFile + 13;
                    } else {
                        square = rookFile - 71;
                    }
                    b[square] = 0;
                    // Kind 7 puts the king on column 6 and the rook on column 5 of that row
                    // (116/115 or 32/31).
                    b[color == 64 ? 116 : 32] = (byte) (color + 6);
                    b[color == 64 ? 115 : 31] = (byte) (color + 2);
                }
                if (type == 8) {
                    final int kingFile = position.get(Chess960Board.Slot.KK.ordinal()).charAt(0);
                    final int rookFile = position.get(Chess960Board.Slot.LR.ordinal()).charAt(0);
                    int square;
                    if (color == 64) {
                        square = kingFile + 13;
                    } else {
                        square = kingFile - 71;
                    }
                    b[square] = 0;
                    if (color == 64) {
                        square = rookFile + 13;
                    } else {
                        square = rookFile - 71;
                    }
                    b[square] = 0;
                    // Kind 8 puts the king on column 2 and the rook on column 3 (112/113 or
                    // 28/29).
                    b[color == 64 ? 112 : 28] = (byte) (color + 6);
                    b[color == 64 ? 113 : 29] = (byte) (color + 2);
                }
                final byte king = (byte) (color + 6);
                int kingSquare = 0;
                // The scan runs after the move is applied, so a king move or castle is checked on
                // the king's new square.
                for (int i = 26; i <= 117 && kingSquare == 0; ++i) {
                    if (position.getSquares()[i] == king) {
                        kingSquare = i;
                    }
                }
                // Only moves that leave the mover's own king unattacked are recorded.
                if (!isAttacked(position.getSquares(), kingSquare, color)) {
                    final MoveRecord record = new MoveRecord();
                    record.from = from;
                    record.to = to;
                    record.kind = type;
                    record.promotionCode = flag;
                    allMoves.add(record);
                }
                // undo the move
                final byte[] c = position.getSquares();
                // temp brings back whatever stood on the target, including a captured piece.
                if (type != 7 && type != 8) {
                    c[from] = c[to];
                    c[to] = temp;
                }
                if (type == 1) {
                    if (color == 64) {
                        // 97 - color is the opponent's color (96 - color) plus pawn code 1.
                        c[to + 12] = (byte) (97 - color);
                    } else {
                        c[to - 12] = (byte) (97 - color);
                    }
                }
                if (type == 2) {
                    // The general undo moved the promoted piece back to from, so it is reset to
                    // this color's pawn.
                    c[from] = (byte) (color + 1);
                }
                if (type == 7) {
                    final int kingFile = position.get(Chess960Board.Slot.KK.ordinal()).charAt(0);
                    final int rookFile = position.get(Chess960Board.Slot.RR.ordinal()).charAt(0);
                    // Targets are cleared first, then king and rook return to their recorded
                    // files, so overlapping squares end up right.
                    c[color == 64 ? 116 : 32] = 0;
                    c[color == 64 ? 115 : 31] = 0;
                    if (color == 64) {
                        c[kingFile + 13] = king;
                    } else {
                        c[kingFile - 71] = king;
                    }
                    if (color == 64) {
                        c[rookFile + 13] = (byte) (color + 2);
                    } else {
                        c[rookFile - 71] = (byte) (color + 2);
                    }
                }
                if (type == 8) {
                    final int kingFile = position.get(Chess960Board.Slot.KK.ordinal()).charAt(0);
                    final int rookFile = position.get(Chess960Board.Slot.LR.ordinal()).charAt(0);
                    c[color == 64 ? 112 : 28] = 0;
                    c[color == 64 ? 113 : 29] = 0;
                    if (color == 64) {
                        c[kingFile + 13] = king;
                    } else {
                        c[kingFile - 71] = king;
                    }
                    if (color == 64) {
                        c[rookFile + 13] = (byte) (color + 2);
                    } else {
                        c[rookFile - 71] = (byte) (color + 2);
                    }
                }
            }
            // The board is restored at this point, so this reads the original target: true only
            // when it holds no piece of either color (96 masks both color bits).
            if ((position.getSquares()[to] & 96) == 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The other side's pieces are 96 - color plus a code. knight is checked at the knight jumps
     * (±10, ±14, ±23, ±25), bishop and queen along diagonals (±11, ±13), rook and queen along rows
     * and columns (±1, ±12), king on the eight neighbours.
     */
    static boolean isAttacked(final byte[] board, final int square, final int color) {
        // Each value is the opponent's color plus a piece code, e.g. for color 64 the knight is 32
        // + 3 = 35.
        final int knight = 99 - color;
        final int bishop = 100 - color;
        final int rook = 98 - color;
        final int queen = 101 - color;
        final int king = 102 - color;
        // Opponent pawns (33 for color 32, 65 for color 64) attack from the diagonal pair at lower
        // indices for color 64 and at higher indices for color 32.
        if (color == 64) {
            if (board[square - 13] == 33 || board[square - 11] == 33) {
                return true;
            }
        } else if (board[square + 11] == 65 || board[square + 13] == 65) {
            return true;
        }
        if (board[square + 10] == knight || board[square - 10] == knight || board[square + 14] == knight || board[square - 14] == knight || board[square + 23] == knight || board[square - 23] == knight || board[square + 25] == knight || board[square - 25] == knight) {
            return true;
        }
        // Each slide stops at the first non-zero square, so the loops rely on every square around
        // the 8x8 area holding a non-zero value.
        int i = square;
        byte piece;
        while ((piece = board[i += 11]) == 0) {
        }
        if (piece == bishop || piece == queen) {
            return true;
        }
        i = square;
        while ((piece = board[i -= 11]) == 0) {
        }
        if (piece == bishop || piece == queen) {
            return true;
        }
        i = square;
        while ((piece = board[i += 13]) == 0) {
        }
        if (piece == bishop || piece == queen) {
            return true;
        }
        i = square;
        while ((piece = board[i -= 13]) == 0) {
        }
        if (piece == bishop || piece == queen) {
            return true;
        }
        i = square;
        while ((piece = board[++i]) == 0) {
        }
        if (piece == rook || piece == queen) {
            return true;
        }
        i = square;
        while ((piece = board[--i]) == 0) {
        }
        if (piece == rook || piece == queen) {
            return true;
        }
        i = square;
        while ((piece = board[i += 12]) == 0) {
        }
        if (piece == rook || piece == queen) {
            return true;
        }
        i = square;
        while ((piece = board[i -= 12]) == 0) {
        }
        // The last ray check is combined with the eight squares next to the king.
        if (piece == rook || piece == queen || board[square + 1] == king || board[square - 1] == king || board[square + 11] == king || board[square - 11] == king || board[square + 12] == king || board[square - 12] == king || board[square + 13] == king || board[square - 13] == king) {
            return true;
        }
        return false;
    }

    /**
     * Tests each square from from + steps*12 through to + steps*12, e.g. from 3, to 5, steps 2
     * tests 27, 28 and 29; when from > to, nothing is tested and the result is false.
     */
    static boolean isPathAttacked(final byte[] board, final int from, final int to, final int steps, final int color) {
        final int rowOffset = steps * 12;
        final int last = to + rowOffset;
        for (int i = from + rowOffset; i <= last; ++i) {
            if (isAttacked(board, i, color)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Uses the same range as isPathAttacked, with the board as the second argument; an empty range
     * returns true.
     */
    static boolean isPathEmpty(final int from, final byte[] board, final int to, final int steps) {
        final int rowOffset = steps * 12;
        final int last = to + rowOffset;
        for (int i = from + rowOffset; i <= last; ++i) {
            if (board[i] != 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * kind holds the move kind passed to tryMove; promotionCode holds the piece code, 0 when there
     * is none.
     */
    public static final class MoveRecord {
        int from;
        int to;
        byte kind;
        int promotionCode;
    }
}
