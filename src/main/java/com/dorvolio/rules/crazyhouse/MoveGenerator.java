/*
 * Tries candidate moves on a byte-array board with 12 columns and keeps those that leave the
 * mover's own king unattacked. addMove plays one move, or each promotion or drop choice, directly
 * in the board's array. It then locates the own king, calls isAttacked on it, records a
 * MoveCandidate when the king is not attacked, and restores the changed squares before the next
 * choice. A square holds a color value of 32 or 64 plus a piece type from 1 to 6, or 0 when empty.
 * The move byte selects en passant (1), promotion (2), castling (7, 8) or drop (9); other values
 * are plain moves.
 */
package com.dorvolio.rules.crazyhouse;

import com.dorvolio.rules.Piece;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * Generates legal moves on the crazyhouse board array.
 *
 */
final class MoveGenerator
{
    /**
     * ownPiece is the mover's color value; targets that already hold that bit are rejected at
     * once.
     */
    static boolean addMove(final CrazyhouseBoard board, final LinkedList legalMoves, final int from, final int to, final byte ownPiece, final byte move)
    {
        // Is the target not owned by us?
        if ((board.getSquares()[to] & ownPiece) == 0) {
            // Loop through all possible promotions or drops (or a single pass otherwise):
            final int max = (move == 2 ? 4 : move == 9 ? 6 : 1);

            for (int p = 0; p < max; ++p) {
                int promotePiece = 0;

                if (move == 2)
                {
                    switch (p) {
                        // Promotion tries types 3, 4, 2 and 5 in that order; isAttacked names
                        // these knight, bishop, rook and queen.
                        case 0 : promotePiece = 3; break;
                        case 1 : promotePiece = 4; break;
                        case 2 : promotePiece = 2; break;
                        default : promotePiece = 5; break;
                    }
                }
                else if (move == 9) {
                    // A drop tries types 1 to 6 and keeps only those present in the mover's hand;
                    // color 64 reads "whitehand", the other color "blackhand".
                    promotePiece = p + 1;

                    boolean foundPiece = false;
                    Collection pieces = board.getPieces(ownPiece == 64 ? "whitehand" : "blackhand");

                    for (Iterator i = pieces.iterator(); i.hasNext(); )
                    {
                        Piece currentPiece = (Piece) i.next();

                        if (promotePiece == currentPiece.getType().getValue()) {
                            foundPiece = true; break;
                        }
                    }

                    if (!foundPiece) {
                        continue;
                    }
                    // Pawns may not be dropped on the first or last rank:
                    if (promotePiece == 1 && (to <= 33 || to >= 110)) {
                        continue;
                    }
                }

                final byte[] boardArray = board.getSquares();
                // The target's old content is saved so the undo step can put back a captured
                // piece.
                final byte postMove = boardArray[to];

                // Move the piece unless it is dropped:
                if (move != 9) {
                    boardArray[to] = boardArray[from];
                    boardArray[from] = 0; // from should become empty
                }

                // If en passant move then remove captured pawn:
                if (move == 1) {
                    // The pawn taken en passant stands one row (12 indexes) from the target: at to
                    // + 12 for color 64, at to - 12 for the other color.
                    if (ownPiece == 64) {
                        boardArray[to + 12] = 0;
                    } else {
                        boardArray[to - 12] = 0;
                    }
                }

                // If promotion or drop then place the new piece on the target square:
                if (move == 2 || move == 9) {
                    // Overwrites the moved pawn, or fills the empty drop square, with the color
                    // plus the chosen type.
                    boardArray[to] = (byte)(ownPiece + promotePiece);
                }

                // If kingside castle then move rook to castle position:
                if (move == 7) {
                    // Kingside: the rook three columns right of the king's origin moves to the
                    // column just right of it.
                    boardArray[from + 1] = boardArray[from + 3];
                    boardArray[from + 3] = 0;
                }

                // If queenside castle then move rook to castle position:
                if (move == 8) {
                    // Queenside: the rook four columns left of the king's origin moves to the
                    // column just left of it.
                    boardArray[from - 1] = boardArray[from - 4];
                    boardArray[from - 4] = 0;
                }

                // Get own king position:
                final byte ownKing = (byte)(ownPiece + 6); // Own king's id on the new board
                int ownKingPos = 0; // Own king's position on the new board

                // The king is searched in the inner area, stopping at the first match; if none is
                // found, ownKingPos stays 0.
                for (int qq = 26; qq <= 117 && ownKingPos == 0; ++qq) {
                    if (board.getSquares()[qq] == ownKing) {
                        ownKingPos = qq;
                    }
                }

                // Add move to list if king is not attacked:
                if (!isAttacked(board.getSquares(), ownKingPos, ownPiece)) {
                    // Each choice that passes becomes its own candidate, so one promotion can add
                    // up to four entries.
                    MoveCandidate candidate = new MoveCandidate();

                    candidate.from = from;
                    candidate.to = to;
                    candidate.move = move;
                    candidate.promotePiece = promotePiece;

                    legalMoves.add(candidate);
                }

                // Undo move:
                final byte[] undoArray = board.getSquares();

                if (move != 9) {
                    // Copies the target back to the origin and restores the saved target; for a
                    // promotion this leaves the promoted piece on the origin, which the step below
                    // replaces.
                    undoArray[from] = undoArray[to];
                    undoArray[to] = postMove;
                }

                if (move == 1) {
                    if (ownPiece == 64) {
                        // Puts back the opponent's pawn: 97 - 64 = 33 and 97 - 32 = 65, that is,
                        // the other color plus type 1.
                        undoArray[to + 12] = (byte) (97 - ownPiece);
                    } else {
                        undoArray[to - 12] = (byte) (97 - ownPiece);
                    }
                }

                if (move == 2) {
                    // Restores the mover's pawn (color plus type 1) in place of the promoted piece
                    // copied to the origin.
                    undoArray[from] = (byte) (ownPiece + 1);
                }

                if (move == 9) {
                    // A drop never touched the origin, so clearing the target undoes it
                    // completely.
                    undoArray[to] = 0;
                }

                if (move == 7) {
                    undoArray[from + 3] = undoArray[from + 1];
                    undoArray[from + 1] = 0;
                }

                if (move == 8) {
                    undoArray[from - 4] = undoArray[from - 1];
                    undoArray[from - 1] = 0;
                }
            }

            // Report whether the target square is empty:
            if ((board.getSquares()[to] & 96) == 0) {
                return true;
            }
        }

        return false;
    }


    /**
     * ownColor is the color of the side whose square pos is tested; opponent ids are the other
     * color plus a type, so for 64 the enemy knight is 99 - 64 = 35 = 32 + 3.
     */
    static boolean isAttacked(final byte[] boardArray, final int pos, final int ownColor)
    {
        // Calculate the opponent's piece ids:
        final int enemyKnight = 99 - ownColor;
        final int enemyBishop = 100 - ownColor;
        final int enemyRook = 98 - ownColor;
        final int enemyQueen = 101 - ownColor;
        final int enemyKing = 102 - ownColor;

        // Pawn attacks:
        if (ownColor == 64) {
            // For color 64 an enemy pawn (33) attacks from pos - 13 or pos - 11; for the other
            // color an enemy pawn (65) attacks from pos + 11 or pos + 13.
            if (boardArray[pos - 13] == 33) {
                return true;
            }

            if (boardArray[pos - 11] == 33) {
                return true;
            }
        }
        else {
            if (boardArray[pos + 11] == 65) {
                return true;
            }

            if (boardArray[pos + 13] == 65) {
                return true;
            }
        }

        // Knight jumps on a 12-wide array: one row and two columns give ±10 and ±14, two rows and
        // one column give ±23 and ±25.
        if (boardArray[pos + 10] == enemyKnight
         || boardArray[pos - 10] == enemyKnight
         || boardArray[pos + 14] == enemyKnight
         || boardArray[pos - 14] == enemyKnight
         || boardArray[pos + 23] == enemyKnight
         || boardArray[pos - 23] == enemyKnight
         || boardArray[pos + 25] == enemyKnight
         || boardArray[pos - 25] == enemyKnight) {
            return true;
        }

        // Sliding attacks: skip empty squares, then check the first piece in each direction.
        int scan = pos;

        // Each scan stops at the first non-zero entry, so it ends only on a piece or a non-zero
        // edge cell; ±11 and ±13 are the diagonals, and ±1 and ±12 are ranks and files.
        while ((boardArray[scan += 11]) == 0) {
        }

        if (boardArray[scan] == enemyBishop || boardArray[scan] == enemyQueen) {
            return true;
        }

        scan = pos;

        while ((boardArray[scan -= 11]) == 0) {
        }

        if (boardArray[scan] == enemyBishop || boardArray[scan] == enemyQueen) {
            return true;
        }

        scan = pos;

        while ((boardArray[scan += 13]) == 0) {
        }

        if (boardArray[scan] == enemyBishop || boardArray[scan] == enemyQueen) {
            return true;
        }

        scan = pos;

        while ((boardArray[scan -= 13]) == 0) {
        }

        if (boardArray[scan] == enemyBishop || boardArray[scan] == enemyQueen) {
            return true;
        }

        scan = pos;

        // The orthogonal scans accept a rook or a queen as the attacker.
        while ((boardArray[++scan]) == 0) {
        }

        if (boardArray[scan] == enemyRook || boardArray[scan] == enemyQueen) {
            return true;
        }

        scan = pos;

        while ((boardArray[--scan]) == 0) {
        }

        if (boardArray[scan] == enemyRook || boardArray[scan] == enemyQueen) {
            return true;
        }

        scan = pos;

        while ((boardArray[scan += 12]) == 0) {
        }

        if (boardArray[scan] == enemyRook || boardArray[scan] == enemyQueen) {
            return true;
        }

        scan = pos;

        while ((boardArray[scan -= 12]) == 0) {
        }

        if (boardArray[scan] == enemyRook || boardArray[scan] == enemyQueen) {
            return true;
        }

        // The enemy king attacks from any of the eight neighboring offsets.
        if (boardArray[pos + 1] == enemyKing
         || boardArray[pos - 1] == enemyKing
         || boardArray[pos + 11] == enemyKing
         || boardArray[pos - 11] == enemyKing
         || boardArray[pos + 12] == enemyKing
         || boardArray[pos - 12] == enemyKing
         || boardArray[pos + 13] == enemyKing
         || boardArray[pos - 13] == enemyKing) {
            return true;
        }

        return false;
    }


    /**
     * Result record of addMove: origin and target indexes, the move code, and the promotion or
     * drop type, which is 0 for plain moves.
     */
    public static final class MoveCandidate
    {
        int from;
        int to;
        byte move;
        int promotePiece;
    }
}
