/*
 * Tries moves on a ChessBoard's byte square array, whose rows are 12 entries wide, so the playable
 * squares run from index 26 to 117. tryMoves makes one candidate move in place, including the
 * extra changes for en passant, promotion and castling. It then asks isAttacked whether the
 * mover's king is attacked, records a PendingMove if not, and undoes every change before
 * returning. isAttacked looks outward from one square for attackers: two diagonal pawn squares,
 * knight jumps, four diagonal and four straight rays, and the eight neighbours.
 */
package com.dorvolio.rules.chess;

import java.util.LinkedList;

final class MoveGenerator
{
    /**
     * Holds the origin and target array indices, the special kind given to tryMoves, and in step
     * the promotion offset, which is 0 when there is no promotion.
     */
    public static final class PendingMove
    {
        int from;

        int to;

        int step;

        byte kind;
    }

    /**
     * Tries a move on the board and records it when it does not leave the own king in check.
     * Special kinds: 1 en passant, 2 promotion, 7 kingside castle, 8 queenside castle.
     * Returns true when the target square was empty, so a sliding piece may go on.
     */
    static boolean tryMoves(ChessBoard board, LinkedList<PendingMove> outMoves, int square, final int captureSquare, byte flags, byte special)
    {
        int i;
        int j;
        int kingSquare = 0;
        // A target holding a piece with the mover's colour bit is refused at once; empty squares
        // and opposing pieces go on.
        if ((board.getSquares()[captureSquare] & flags) == 0)
        {
            // A promotion records up to four moves from the same trial position, one per offset,
            // tried in the order 3, 4, 2, 5. Every other kind runs the body once.
            final int steps = (special == 2) ? 4 : 1;
            for (i = 0; i < steps; ++i)
            {
                // offset added to the colour to build the promoted piece
                final int offset;
                if (special == 2)
                {
                    if (i == 0)
                    {
                        offset = 3;
                    }
                    else if (i == 1)
                    {
                        offset = 4;
                    }
                    else if (i == 2)
                    {
                        offset = 2;
                    }
                    else
                    {
                        offset = 5;
                    }
                }
                else
                {
                    offset = 0;
                }
                byte oldCaptureSquare = board.getSquares()[captureSquare];
                board.getSquares()[captureSquare] = board.getSquares()[square];
                board.getSquares()[square] = 0;
                if (special == 1)
                {
                    // The piece removed for en passant sits one row past the target: +12 when
                    // flags is 64, −12 otherwise.
                    if (flags == 64)
                    {
                        board.getSquares()[captureSquare + 12] = 0;
                    }
                    else
                    {
                        board.getSquares()[captureSquare - 12] = 0;
                    }
                }
                if (special == 2)
                {
                    board.getSquares()[captureSquare] = (byte) (flags + offset);
                }
                if (special == 7)
                {
                    // Kingside moves the value three squares right of the origin to the square
                    // just right of it; queenside moves the value four squares left to the square
                    // just left.
                    board.getSquares()[square + 1] = board.getSquares()[square + 3];
                    board.getSquares()[square + 3] = 0;
                }
                if (special == 8)
                {
                    board.getSquares()[square - 1] = board.getSquares()[square - 4];
                    board.getSquares()[square - 4] = 0;
                }
                final byte myKing = (byte) (flags + 6);
                // Looks for flags + 6 in the playable range and stops at the first match.
                // kingSquare is reset to 0 after each pass, so each promotion offset searches
                // again.
                for (j = 26; j <= 117 && kingSquare == 0; ++j)
                {
                    if (board.getSquares()[j] == myKing)
                    {
                        kingSquare = j;
                    }
                }
                // The test runs on the position after the move, so a move that leaves the own king
                // attacked is dropped, including a king stepping onto an attacked square.
                if (!MoveGenerator.isAttacked(board.getSquares(), kingSquare, flags))
                {
                    final PendingMove pendingMove = new PendingMove();
                    pendingMove.from = square;
                    pendingMove.to = captureSquare;
                    pendingMove.kind = special;
                    pendingMove.step = offset;
                    outMoves.add(pendingMove);
                }
                // The moved value goes back to square first and the saved target value after it,
                // so a captured piece is restored exactly.
                board.getSquares()[square] = board.getSquares()[captureSquare];
                board.getSquares()[captureSquare] = oldCaptureSquare;
                if (special == 1)
                {
                    if (flags == 64)
                    {
                        // The removed value was never saved, so it is rebuilt as 97 - flags.
                        board.getSquares()[captureSquare + 12] = (byte) (97 - flags);
                    }
                    else
                    {
                        board.getSquares()[captureSquare - 12] = (byte) (97 - flags);
                    }
                }
                if (special == 2)
                {
                    // square still holds the promoted value, so it is reset to flags + 1 before
                    // the next offset is tried.
                    board.getSquares()[square] = (byte) (flags + 1);
                }
                if (special == 7)
                {
                    board.getSquares()[square + 3] = board.getSquares()[square + 1];
                    board.getSquares()[square + 1] = 0;
                }
                if (special == 8)
                {
                    board.getSquares()[square - 4] = board.getSquares()[square - 1];
                    board.getSquares()[square - 1] = 0;
                }
                kingSquare = 0;
            }
            // This is read after the undo, so it tests the original target: with no bit of 0x60
            // set it counts as empty, and a sliding caller may go on.
            if ((board.getSquares()[captureSquare] & 0x60) == 0)
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true at the first match, checking pawn squares, knight jumps, diagonal rays,
     * straight rays and then the adjacent king. The square must lie far enough inside the array
     * for offsets up to ±25, and each ray must meet a nonzero entry before the array ends.
     */
    static boolean isAttacked(final byte[] b, final int square, final int myColor)
    {
        boolean res = false;
        final int oKnight = 99 - myColor;
        final int oBishop = 100 - myColor;
        final int oRook = 98 - myColor;
        final int oQueen = 101 - myColor;
        final int oKing = 102 - myColor;
        // Only one pair of diagonal squares is tested, chosen by myColor: when it is 64, the
        // squares at −13 and −11 are compared with 33; otherwise the squares at +11 and +13 are
        // compared with 65.
        if (myColor == 64)
        {
            res |= (b[square - 13] == 33 || b[square - 11] == 33);
        }
        else
        {
            res |= (b[square + 11] == 65 || b[square + 13] == 65);
        }
        if (res)
        {
            return true;
        }
        // On a 12-wide row, ±10 and ±14 are one row and two columns, and ±23 and ±25 are two rows
        // and one column.
        res |= (b[square + 10] == oKnight || b[square - 10] == oKnight || b[square + 14] == oKnight || b[square - 14] == oKnight || b[square + 23] == oKnight || b[square - 23] == oKnight
                || b[square + 25] == oKnight || b[square - 25] == oKnight);
        if (res)
        {
            return true;
        }
        int next = square;
        byte piece = 0;
        // Each ray stops at its first nonzero entry and compares only that value, so any piece in
        // between blocks the line. ±11 and ±13 step diagonally; ±1 and ±12 step along a row or a
        // column.
        while (piece == 0)
        {
            next += 11;
            piece = b[next];
        }
        res |= (piece == oBishop || piece == oQueen);
        if (res)
        {
            return true;
        }
        next = square;
        piece = 0;
        while (piece == 0)
        {
            next -= 11;
            piece = b[next];
        }
        res |= (piece == oBishop || piece == oQueen);
        if (res)
        {
            return true;
        }
        next = square;
        piece = 0;
        while (piece == 0)
        {
            next += 13;
            piece = b[next];
        }
        res |= (piece == oBishop || piece == oQueen);
        if (res)
        {
            return true;
        }
        next = square;
        piece = 0;
        while (piece == 0)
        {
            next -= 13;
            piece = b[next];
        }
        res |= (piece == oBishop || piece == oQueen);
        if (res)
        {
            return true;
        }
        next = square;
        piece = 0;
        while (piece == 0)
        {
            ++next;
            piece = b[next];
        }
        res |= (piece == oRook || piece == oQueen);
        if (res)
        {
            return true;
        }
        next = square;
        piece = 0;
        while (piece == 0)
        {
            --next;
            piece = b[next];
        }
        res |= (piece == oRook || piece == oQueen);
        if (res)
        {
            return true;
        }
        next = square;
        piece = 0;
        while (piece == 0)
        {
            next += 12;
            piece = b[next];
        }
        res |= (piece == oRook || piece == oQueen);
        if (res)
        {
            return true;
        }
        next = square;
        piece = 0;
        while (piece == 0)
        {
            next -= 12;
            piece = b[next];
        }
        res |= (piece == oRook || piece == oQueen);
        if (res)
        {
            return true;
        }
        res |= (b[square + 1] == oKing || b[square - 1] == oKing || b[square + 11] == oKing || b[square - 11] == oKing || b[square + 12] == oKing || b[square - 12] == oKing || b[square + 13] == oKing
                || b[square - 13] == oKing);
        return res;
    }

}
