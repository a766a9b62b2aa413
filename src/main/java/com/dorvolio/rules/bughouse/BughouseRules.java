/*
 * Implements bughouse chess rules over a BughouseBoard: createInitialBoard sets up the pieces and
 * state slots, isLegal builds candidate moves for the one square a move concerns and checks
 * whether the move is among them, and applyMove validates through isLegal before changing the
 * board. Board state is split between pieces filed under square or hand names and string slots
 * read with getHandName and written with setSlot: side to move ("1" or "2"), castling letters, the
 * en passant square and both king squares. isLegal reads the board's byte buffer on a 12-wide
 * grid, while applyMove works with square names, so both views must describe the same position
 * when a move is checked. Captured pieces leave through the linked hands, and finishMove closes
 * each applied move.
 */
package com.dorvolio.rules.bughouse;

import com.dorvolio.rules.Board;
import com.dorvolio.rules.GameRules;
import com.dorvolio.rules.Move;
import com.dorvolio.rules.Piece;
import com.dorvolio.tools.Assert;

import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;

import util.MoveStrings;

/**
 * Holds no instance fields; every method works only on the Board it is handed, so the one shared
 * instance can serve any number of boards.
 */
public final class BughouseRules implements GameRules
{
    /**
     * Monitor used only while the shared instance is first created.
     */
    private static final Object lock = new Object();
    /**
     * Set on the first getInstance call and kept for the life of the class.
     */
    private static BughouseRules instance;

    /**
     * Returns the shared instance, creating it on first use.
     */
    public static BughouseRules getInstance()
    {
        // Once the instance exists, callers return without taking the lock.
        if (instance == null) {
            synchronized (lock) {
                // Checked again under the lock so a thread that waited while another created the
                // instance does not replace it with a second one.
                if (instance == null) {
                    instance = new BughouseRules();
                }
            }
        }
        return instance;
    }

    /**
     * Moves piece onto square: the piece is re-filed under its current square via addPiece, the
     * target square is cleared, and the piece is then filed under square through addToHand.
     * Clearing comes before the final add, so the clear cannot remove the mover just placed there.
     * applyMove reads the target's occupant before calling this, because that is its only chance
     * to see the captured piece.
     */
    private static void placePiece(final Piece piece, final String square,
        final Board position)
    {
        position.addPiece(piece.getSquare(), piece);
        position.clearSquare(square);
        position.addToHand(square, piece);
    }

    @Override
    public Board createInitialBoard()
    {
        // Builds the start position: 16 pieces per color are filed under their home squares, the
        // state slots are set, and each side gets one wildcard in its hand.
        BughouseBoard board = new BughouseBoard();

        // White
        Piece wc = new BughousePiece("WC", BughousePieceTypes.ROOK, 1);
        Piece wg = new BughousePiece("WG", BughousePieceTypes.KNIGHT, 1);
        Piece we = new BughousePiece("WE", BughousePieceTypes.BISHOP, 1);
        Piece wb = new BughousePiece("WB", BughousePieceTypes.QUEEN, 1);
        Piece wa = new BughousePiece("WA", BughousePieceTypes.KING, 1);
        Piece wf = new BughousePiece("WF", BughousePieceTypes.BISHOP, 1);
        Piece wh = new BughousePiece("WH", BughousePieceTypes.KNIGHT, 1);
        Piece wd = new BughousePiece("WD", BughousePieceTypes.ROOK, 1);
        Piece wi = new BughousePiece("WI", BughousePieceTypes.PAWN, 1);
        Piece wj = new BughousePiece("WJ", BughousePieceTypes.PAWN, 1);
        Piece wk = new BughousePiece("WK", BughousePieceTypes.PAWN, 1);
        Piece wl = new BughousePiece("WL", BughousePieceTypes.PAWN, 1);
        Piece wm = new BughousePiece("WM", BughousePieceTypes.PAWN, 1);
        Piece wn = new BughousePiece("WN", BughousePieceTypes.PAWN, 1);
        Piece wo = new BughousePiece("WO", BughousePieceTypes.PAWN, 1);
        Piece wp = new BughousePiece("WP", BughousePieceTypes.PAWN, 1);

        // Black
        Piece bc = new BughousePiece("BC", BughousePieceTypes.ROOK, 2);
        Piece bg = new BughousePiece("BG", BughousePieceTypes.KNIGHT, 2);
        Piece be = new BughousePiece("BE", BughousePieceTypes.BISHOP, 2);
        Piece bb = new BughousePiece("BB", BughousePieceTypes.QUEEN, 2);
        Piece ba = new BughousePiece("BA", BughousePieceTypes.KING, 2);
        Piece bf = new BughousePiece("BF", BughousePieceTypes.BISHOP, 2);
        Piece bh = new BughousePiece("BH", BughousePieceTypes.KNIGHT, 2);
        Piece bd = new BughousePiece("BD", BughousePieceTypes.ROOK, 2);
        Piece bi = new BughousePiece("BI", BughousePieceTypes.PAWN, 2);
        Piece bj = new BughousePiece("BJ", BughousePieceTypes.PAWN, 2);
        Piece bk = new BughousePiece("BK", BughousePieceTypes.PAWN, 2);
        Piece bl = new BughousePiece("BL", BughousePieceTypes.PAWN, 2);
        Piece bm = new BughousePiece("BM", BughousePieceTypes.PAWN, 2);
        Piece bn = new BughousePiece("BN", BughousePieceTypes.PAWN, 2);
        Piece bo = new BughousePiece("BO", BughousePieceTypes.PAWN, 2);
        Piece bp = new BughousePiece("BP", BughousePieceTypes.PAWN, 2);

        // Wildcards
        Piece wx = new BughousePiece("WX", BughousePieceTypes.WILDCARD, 1);
        Piece bx = new BughousePiece("BX", BughousePieceTypes.WILDCARD, 2);

        // Pieces for White
        board.addToHand("a1", wc);
        board.addToHand("b1", wg);
        board.addToHand("c1", we);
        board.addToHand("d1", wb);
        board.addToHand("e1", wa);
        board.addToHand("f1", wf);
        board.addToHand("g1", wh);
        board.addToHand("h1", wd);

        board.addToHand("a2", wi);
        board.addToHand("b2", wj);
        board.addToHand("c2", wk);
        board.addToHand("d2", wl);
        board.addToHand("e2", wm);
        board.addToHand("f2", wn);
        board.addToHand("g2", wo);
        board.addToHand("h2", wp);

        // Pieces for Black
        board.addToHand("a7", bi);
        board.addToHand("b7", bj);
        board.addToHand("c7", bk);
        board.addToHand("d7", bl);
        board.addToHand("e7", bm);
        board.addToHand("f7", bn);
        board.addToHand("g7", bo);
        board.addToHand("h7", bp);

        board.addToHand("a8", bc);
        board.addToHand("b8", bg);
        board.addToHand("c8", be);
        board.addToHand("d8", bb);
        board.addToHand("e8", ba);
        board.addToHand("f8", bf);
        board.addToHand("g8", bh);
        board.addToHand("h8", bd);

        // Set up other constraints
        board.setSlot(BughouseBoard.Slot.SM.ordinal(), "1"); // Color to move
        // Lowercase k and q are White's kingside and queenside rights, uppercase K and Q Black's;
        // a lost right becomes '-', so "----" means none remain.
        board.setSlot(BughouseBoard.Slot.CS.ordinal(), "kqKQ"); // Castling rights
        // "-" means no en passant square; after a double step the slot holds the skipped square,
        // such as "e3".
        board.setSlot(BughouseBoard.Slot.EP.ordinal(), "-"); // En passant rights
        // King squares are kept in slots; applyMove rewrites the mover's slot on every king move.
        board.setSlot(BughouseBoard.Slot.WK.ordinal(), "e1");
        board.setSlot(BughouseBoard.Slot.BK.ordinal(), "e8");

        // Wildcards
        board.addToHand("whitehand", wx);
        board.addToHand("blackhand", bx);

        return board;
    }

    @SuppressWarnings("unused")
    @Override
    public Board loadBoard(String state)
    {
        // Loading a saved state is not supported; every call throws UnsupportedOperationException.
        throw new UnsupportedOperationException();
    }

    @Override
    public void applyMove(final Move move, final Board position)
    {
        // Applies a move after checking it with isLegal, then handles capture, castling rook, king
        // square, en passant, promotion, castling rights, the captured piece's hand and the side
        // to move, in that order, before finishMove. A move isLegal rejects throws a
        // RuntimeException before any change is made here.
        BughouseBoard board = (BughouseBoard) position;
        if (!isLegal(move, board))
        {
            throw new RuntimeException("Illegal move: " + move);
        }

        Piece p = move.getPiece();
        // A wildcard move is refused here even if isLegal accepted it.
        if (p.getType() == BughousePieceTypes.WILDCARD)
        {
            throw new RuntimeException("Illegal move: " + move);
        }
        String f = move.getFrom();
        String t = move.getTo();
        String promo = move.getPromotion();
        // Joined origin and target, used only to recognise the four castling king moves.
        String fromTo = MoveStrings.join(f, t);
        Piece capturedPiece;

        // Captured piece
        Iterator<Piece> i = board.getPieces(t).iterator();
        capturedPiece = i.hasNext() ? i.next() : null;

        // the mover must be at the "from" square
        Assert.assertTrue(p.getSquare().equals(f));

        // For a drop, f is a hand name, so this also requires the piece's recorded square to be
        // that hand name.
        placePiece(p, t, board);

        // Castling rights to drop: k/q for White, K/Q for Black
        boolean resetWK = false;
        boolean resetWQ = false;
        boolean resetBK = false;
        boolean resetBQ = false;

        BughouseBoard.Slot enPassantSlot = BughouseBoard.Slot.EP;
        // The previous en passant square is kept before the slot is reset, because only the move
        // right after a double step may use it.
        String oldEPRights = board.getHandName(enPassantSlot.ordinal()),
        oldCastleRights;
        // Cleared on every move; only a pawn double step below sets it again.
        board.setSlot(enPassantSlot.ordinal(), "-"); // Reset the rights

        if (p.getType() == BughousePieceTypes.KING)
        {
            // Castling is recognised only by the king's origin and target; the rook then goes from
            // its corner to the square the king passed over, e.g. e1g1 moves the h1 rook to f1 and
            // e8c8 moves the a8 rook to d8.
            if (fromTo.equals("e1g1"))
            {
                // Kingside castle for White.
                placePiece(board.getPieces("h1").iterator().next(), "f1",
                    board);
            }
            else if (fromTo.equals("e1c1"))
            {
                // Queenside castle for White.
                placePiece(board.getPieces("a1").iterator().next(), "d1",
                    board);
            }
            else if (fromTo.equals("e8g8"))
            {
                // Kingside castle for Black.
                placePiece(board.getPieces("h8").iterator().next(), "f8",
                    board);
            }
            else if (fromTo.equals("e8c8"))
            {
                // Queenside castle for Black.
                placePiece(board.getPieces("a8").iterator().next(), "d8",
                    board);
            }

            /*
             * Recalculate the king locations. This needs to occur only for
             * positions that arise after king moves, since only then could the
             * location of the king be modified.
             */
            if ((p.getColor() == 1)) // White
            {
                // Keeps the WK slot in step with White's king, e.g. "g1" after kingside castling;
                // BK is updated the same way for Black.
                board.setSlot(BughouseBoard.Slot.WK.ordinal(), t);
            }
            else if ((p.getColor() == 2)) // Black
            {
                board.setSlot(BughouseBoard.Slot.BK.ordinal(), t);
            }
        }
        else
        {
            if (p.getType() == BughousePieceTypes.PAWN)
            {
                // Only pawns leaving a board square take this branch; a dropped pawn has a hand
                // name as f, so drops never capture en passant, set the en passant square or
                // promote.
                if (BughouseBoard.isSquare(f)) // Pawn move?
                {
                    // Perform en passant?
                    if (!oldEPRights.equals("-"))
                    {
                        // Is the target square the en passant square?
                        if (t.equals(oldEPRights))
                        {
                            // Remove the pawn that passed over the en passant
                            // square.
                            int victimRank = Integer.parseInt(oldEPRights.substring(1));
                            // The victim stands one rank behind the en passant square from the
                            // mover's side: with "d6" a White pawn takes the pawn on d5, with "d3"
                            // a Black pawn takes the one on d4.
                            if (p.getColor() == 1)
                            {
                                victimRank--;
                            }
                            else
                            {
                                victimRank++;
                            }
                            String victimSquare = oldEPRights.substring(0, 1) + victimRank;
                            // This pawn replaces the null read from the empty target, so it is the
                            // piece sent to the linked hand below.
                            capturedPiece = board.getPieces(victimSquare)
                                .iterator().next();
                            // The victim's square is cleared here because placePiece cleared only
                            // the target.
                            board.clearSquare(victimSquare);
                        }
                    }

                    // Ranks are parsed from the second character onward of names like "e2".
                    int fromRank = Integer.parseInt(f.substring(1));
                    // toRank also decides promotion: reaching rank 1 or 8 promotes, using the
                    // first letter of the move's promotion text, or 'q' when it is null.
                    int toRank = Integer.parseInt(t.substring(1));

                    // Set the en passant rights
                    if (java.lang.Math.abs(fromRank - toRank) == 2)
                    {
                        // The en passant square is the one skipped: White e2-e4 gives epRank 3 and
                        // slot "e3", Black d7-d5 gives "d6".
                        int epRank = p.getColor() == 1 ? toRank - 1 : toRank + 1;
                        String epSquare = t.substring(0, 1) + epRank;
                        board.setSlot(enPassantSlot.ordinal(), epSquare);
                    }

                    // Promotion?
                    if (toRank == 1 || toRank == 8)
                    {
                        // Replace the pawn with the promoted piece.
                        board.promote(p,
                            BughousePieceTypes.fromSymbol("" + ((promo != null) 
                                ? promo.charAt(0) : 'q')));
                    }
                }
            }
        }
        // Castling rights are updated after the move: a king move drops both letters of its color,
        // a rook leaving a corner drops that corner's letter, and capturing a rook on a corner
        // does the same. When the string is already "----" the whole update is skipped.
        BughouseBoard.Slot cs = BughouseBoard.Slot.CS;
        oldCastleRights = board.getHandName(cs.ordinal());
        if (!oldCastleRights.equals("----"))
        {
            if (p.getType() == BughousePieceTypes.KING)
            {
                // King move? Reset castle rights.
                if (p.getColor() == 1) // White
                {
                    resetWK = true;
                    resetWQ = true;
                }
                else // Black
                {
                    resetBK = true;
                    resetBQ = true;
                }
            }
            else if (p.getType() == BughousePieceTypes.ROOK)
            {
                // The corner square, not the rook's color, picks the letter; a rook starting
                // anywhere other than a1, h1, a8 or h8 changes no rights.
                if (f.equals("h1")) // White rook
                {
                    resetWK = true;
                }
                else if (f.equals("a1"))
                {
                    resetWQ = true;
                }
                else if (f.equals("h8")) // Black rook
                {
                    resetBK = true;
                }
                else if (f.equals("a8"))
                {
                    resetBQ = true;
                }
            }
            // A rook captured on its home corner also ends that side's right, tested by the target
            // square.
            if ((capturedPiece != null)
                && (capturedPiece.getType() == BughousePieceTypes.ROOK))
            {
                if (t.equals("h1")) // White rook
                {
                    resetWK = true;
                }
                else if (t.equals("a1"))
                {
                    resetWQ = true;
                }
                else if (t.equals("h8")) // Black rook
                {
                    resetBK = true;
                }
                else if (t.equals("a8"))
                {
                    resetBQ = true;
                }
            }
            // Each reset replaces its letter with '-', keeping four characters: "kqKQ" after a
            // White rook leaves a1 becomes "k-KQ", and after a White king move "--KQ".
            if (resetWK)
            {
                oldCastleRights = oldCastleRights.replace('k', '-');
            }
            if (resetWQ)
            {
                oldCastleRights = oldCastleRights.replace('q', '-');
            }
            if (resetBK)
            {
                oldCastleRights = oldCastleRights.replace('K', '-');
            }
            if (resetBQ)
            {
                oldCastleRights = oldCastleRights.replace('Q', '-');
            }
            board.setSlot(cs.ordinal(), oldCastleRights);
        }

        /*
         * A captured piece that started as a pawn becomes a pawn again before
         * it goes into the other player's hand.
         */
        if (capturedPiece != null)
        {
            if (((BughousePiece) capturedPiece).isOriginalPawn())
            {
                capturedPiece.setType(BughousePieceTypes.PAWN);
            }
            // A White mover sends the captured piece to linkedblackhand and a Black mover to
            // linkedwhitehand, so the hand is named for the captured piece's own color.
            board.addToHand((p.getColor() == 1) ? "linkedblackhand"
                :"linkedwhitehand", capturedPiece);
        }
        BughouseBoard.Slot stm = BughouseBoard.Slot.SM;
        // 3 minus the stored side flips "1" to 2 and "2" to 1; parseInt throws if the slot is not
        // numeric.
        int sideToMove = 3 - Integer.parseInt(board.getHandName(stm.ordinal()));
        board.setSlot(stm.ordinal(), Integer.toString(sideToMove));

        // Called last, after every slot and hand for this move has been updated.
        board.finishMove();
    }

    @Override
    public boolean isLegal(final Move move, final Board position)
    {
        BughouseBoard board = (BughouseBoard) position;

        // Get the square where the piece that wants to move is
        String sq = BughouseBoard.isSquare(move.getFrom())
            ? move.getFrom()
            : move.getTo();

        // Convert the square to an index on the 12x12 board
        int col = sq.charAt(0) - 95, row = 9 - (sq.charAt(1) - 49);
        // col is the file letter minus 95, putting 'a' at 2, and row is 9 minus (rank digit minus
        // 49), putting rank 1 at row 9 and rank 8 at row 2; e.g. e1 is 9*12+6 = 114 and e8 is
        // 2*12+6 = 30, the squares the castling checks use.
        int q = row * 12 + col;

        // Filled with Move objects built from the records; the answer depends on Move's equals and
        // hashCode matching the caller's move.
        final HashSet<Move> generatedMoves = new HashSet<>();

        // 64 for White to move, 32 for Black
        int turn = board.getHandName(BughouseBoard.Slot.SM.ordinal())
                       .equals("1") ? 64 : 32;

        // Each byte is one square: a zero byte is empty, bits 96 hold the color (64 White, 32
        // Black) compared against turn, and bits 7 the piece type used by the switch.
        byte[] buf = board.getBuffer();

        // Records from MoveGenerator.addMoves, turned into Move objects after generation; the loop
        // that fills them runs once, for m = q only.
        LinkedList<MoveGenerator.MoveRecord> mrl = new LinkedList<>();

        /*
         * Move generator for the selected square
         */
        for (int m = q; m <= q; m++)
        {
            // Is the square empty?
            if (buf[m] == 0)
            {
                // Drops from the hand
                MoveGenerator.addMoves(board, mrl, -1, m, (byte) turn,
                    (byte) 9);
            }
            else
            {
                // Is a piece of this color there?
                if ((buf[m] & 96) == turn)
                {
                    // Reused across cases: in the sliding pieces t is an offset from f, in the
                    // pawn, knight and king cases an absolute index.
                    int f, t; // f(rom) and t(o).
                    // 2 for a pawn moving from its last rank before promotion, 0 otherwise; passed
                    // to addMoves with each pawn move.
                    int to_win; // For pawn moves

                    // Perform a switch on the piece type
                    switch (buf[m] & 7)
                    {
                    // Each ray steps one square further per pass and stops at the first addMoves
                    // call that returns false; +1 and -1 walk the rank, +12 and -12 the file.
                    case 2: // Rook
                        // Move along the rank of the rook
                        f = m;
                        {
                            t = 0;
                            do
                            {
                                t++;
                            }
                            while (MoveGenerator.addMoves(board, mrl, f, f + t,
                                (byte) turn, (byte) 0));
                        }
                        t = 0;
                        do
                        {
                            t++;
                        }
                        while (MoveGenerator.addMoves(board, mrl, f, f - t,
                            (byte) turn, (byte) 0));

                        // Move up and down the file of the rook
                        t = 0;
                        do
                        {
                            t += 12;
                        }
                        while (MoveGenerator.addMoves(board, mrl, f, f + t,
                            (byte) turn, (byte) 0));
                        t = 0;
                        do
                        {
                            t -= 12;
                        }
                        while (MoveGenerator.addMoves(board, mrl, f, f + t,
                            (byte) turn, (byte) 0));
                        break;
                    // All eight rays: ±1 along the rank, ±12 along the file, ±11 and ±13 along the
                    // diagonals.
                    case 5: // Queen
                        f = m;
                        t = 0;
                        do
                        {
                            t++;
                        }
                        while (MoveGenerator.addMoves(board, mrl, f, f + t,
                            (byte) turn, (byte) 0));
                        t = 0;
                        do
                        {
                            t--;
                        }
                        while (MoveGenerator.addMoves(board, mrl, f, f + t,
                            (byte) turn, (byte) 0));
                        t = 0;
                        do
                        {
                            t += 11;
                        }
                        while (MoveGenerator.addMoves(board, mrl, f, f + t,
                            (byte) turn, (byte) 0));
                        t = 0;
                        do
                        {
                            t -= 11;
                        }
                        while (MoveGenerator.addMoves(board, mrl, f, f + t,
                            (byte) turn, (byte) 0));
                        t = 0;
                        do
                        {
                            t += 12;
                        }
                        while (MoveGenerator.addMoves(board, mrl, f, f + t,
                            (byte) turn, (byte) 0));
                        t = 0;
                        do
                        {
                            t -= 12;
                        }
                        while (MoveGenerator.addMoves(board, mrl, f, f + t,
                            (byte) turn, (byte) 0));
                        t = 0;
                        do
                        {
                            t += 13;
                        }
                        while (MoveGenerator.addMoves(board, mrl, f, f + t,
                            (byte) turn, (byte) 0));
                        t = 0;
                        do
                        {
                            t -= 13;
                        }
                        while (MoveGenerator.addMoves(board, mrl, f, f + t,
                            (byte) turn, (byte) 0));
                        break;
                    case 1: // Pawn
                        // White pawns advance towards lower indices, since rank 8 is row 2, so
                        // forward is m - 12.
                        if (turn == 64) // White
                        {
                            // Promotion when moving from the seventh rank
                            if (m >= 38 && m <= 45)
                            {
                                // Rank 7 is indices 38..45 (row 3), so every move from there
                                // promotes.
                                to_win = 2;
                            }
                            else
                            {
                                to_win = 0;
                            }
                            // Move to noncapture square
                            t = m - 12;
                            // Color bits zero means the square is empty; a blocked single step
                            // also blocks the double step nested inside it.
                            if ((buf[t] & 96) == 0)
                            {
                                MoveGenerator.addMoves(board, mrl, m, t, (byte) turn,
                                    (byte) to_win);
                                // Initial 2 square move from the second rank
                                if (m >= 98 && m <= 105)
                                {
                                    // Rank 2 is 98..105; the double step also needs m - 24 empty
                                    // and always passes 0 rather than to_win.
                                    if ((buf[m - 24] & 96) == 0)
                                    {
                                        MoveGenerator.addMoves(board, mrl, m,
                                            m - 24, (byte) turn, (byte) 0);
                                    }
                                }
                            }
                            // Capture towards the h-file
                            t = m - 11;
                            // A diagonal capture needs a Black piece, color bits 32, on the
                            // target.
                            if ((buf[t] & 96) == 32)
                            {
                                MoveGenerator.addMoves(board, mrl, m, t, (byte) turn,
                                    (byte) to_win);
                            }
                            // Capture towards the a-file
                            t = m - 13;
                            if ((buf[t] & 96) == 32)
                            {
                                MoveGenerator.addMoves(board, mrl, m, t, (byte) turn,
                                    (byte) to_win);
                            }
                            // En passant towards the h-file
                            t = m - 11;
                            // A White pawn on a5..g5 (62..68) captures towards the h-file when the
                            // en passant file is one to the right: a5 gives 62-61 = 1, matching
                            // 'b', and target 51 is b6. Only the file letter is compared; "-"
                            // gives 45-97 = -52 and never matches.
                            if (m >= 62 && m <= 68
                                && board
                                       .getHandName(BughouseBoard.Slot.EP.ordinal())
                                       .charAt(0) - 97 == m - 61)
                            {
                                // The value 1 is passed only for en passant records.
                                MoveGenerator.addMoves(board, mrl, m, t, (byte) turn,
                                    (byte) 1);
                            }
                            // En passant towards the a-file
                            t = m - 13;
                            // b5..h5 is 63..69 and the en passant file must be one to the left: b5
                            // gives 63-63 = 0, 'a', with target m - 13 = 50, a6.
                            if (m >= 63 && m <= 69
                                && board
                                       .getHandName(BughouseBoard.Slot.EP.ordinal())
                                       .charAt(0) - 97 == m - 63)
                            {
                                MoveGenerator.addMoves(board, mrl, m, t, (byte) turn,
                                    (byte) 1);
                            }
                        }
                        else // Black
                        {
                            // Promotion when moving from the second rank
                            if (m >= 98 && m <= 105)
                            {
                                // Black promotes when moving from rank 2, indices 98..105.
                                to_win = 2;
                            }
                            else
                            {
                                to_win = 0;
                            }
                            // Move to noncapture square
                            t = m + 12;
                            // Black advances towards higher indices, m + 12.
                            if ((buf[t] & 96) == 0)
                            {
                                MoveGenerator.addMoves(board, mrl, m, t, (byte) turn,
                                    (byte) to_win);
                                // Initial 2 square move from the seventh rank
                                if (m >= 38 && m <= 45)
                                {
                                    // Double step from rank 7 (38..45) to m + 24, tried only after
                                    // the single-step square was found empty.
                                    t = m + 24;
                                    if ((buf[t] & 96) == 0)
                                    {
                                        MoveGenerator.addMoves(board, mrl, m, t,
                                            (byte) turn, (byte) 0);
                                    }
                                }
                            }
                            // Capture towards the a-file
                            t = m + 11;
                            // Black captures need a White piece, color bits 64.
                            if ((buf[t] & 96) == 64)
                            {
                                MoveGenerator.addMoves(board, mrl, m, t, (byte) turn,
                                    (byte) to_win);
                            }
                            // Capture towards the h-file
                            t = m + 13;
                            if ((buf[t] & 96) == 64)
                            {
                                MoveGenerator.addMoves(board, mrl, m, t, (byte) turn,
                                    (byte) to_win);
                            }
                            // En passant towards the a-file
                            t = m + 11;
                            // Black pawn on b4..h4 is 75..81, and the left neighbour's file is m -
                            // 75: b4 gives 0, 'a', with target m + 11 = 86, a3.
                            if (m >= 75 && m <= 81
                                && board
                                       .getHandName(BughouseBoard.Slot.EP.ordinal())
                                       .charAt(0) - 97 == m - 75)
                            {
                                MoveGenerator.addMoves(board, mrl, m, t, (byte) turn,
                                    (byte) 1);
                            }
                            // En passant towards the h-file
                            t = m + 13;
                            // a4..g4 is 74..80 and the right neighbour's file is m - 73: a4 gives
                            // 1, 'b', with target m + 13 = 87, b3.
                            if (m >= 74 && m <= 80
                                && board
                                       .getHandName(BughouseBoard.Slot.EP.ordinal())
                                       .charAt(0) - 97 == m - 73)
                            {
                                MoveGenerator.addMoves(board, mrl, m, t, (byte) turn,
                                    (byte) 1);
                            }
                        }

                        break;
                    // Knight jumps on a 12-wide grid: ±10 and ±14 are two files and one rank, ±23
                    // and ±25 one file and two ranks; each target goes to addMoves whatever it
                    // holds.
                    case 3: // Knight
                        // Move
                        t = m + 10;
                        MoveGenerator.addMoves(board, mrl, m, t, (byte) turn, (byte) 0);
                        t = m - 10;
                        MoveGenerator.addMoves(board, mrl, m, t, (byte) turn, (byte) 0);
                        t = m + 14;
                        MoveGenerator.addMoves(board, mrl, m, t, (byte) turn, (byte) 0);
                        t = m - 14;
                        MoveGenerator.addMoves(board, mrl, m, t, (byte) turn, (byte) 0);
                        t = m + 23;
                        MoveGenerator.addMoves(board, mrl, m, t, (byte) turn, (byte) 0);
                        t = m - 23;
                        MoveGenerator.addMoves(board, mrl, m, t, (byte) turn, (byte) 0);
                        t = m + 25;
                        MoveGenerator.addMoves(board, mrl, m, t, (byte) turn, (byte) 0);
                        t = m - 25;
                        MoveGenerator.addMoves(board, mrl, m, t, (byte) turn, (byte) 0);
                        break;
                    // Bishop rays step ±11 and ±13, each ending at the first false from addMoves.
                    case 4: // Bishop
                        // Move diagonally
                        f = m;
                        {
                            t = 0;
                            do
                            {
                                t += 11;
                            }
                            while (MoveGenerator.addMoves(board, mrl, f, f + t,
                                (byte) turn, (byte) 0));
                            t = 0;
                            do
                            {
                                t -= 11;
                            }
                            while (MoveGenerator.addMoves(board, mrl, f, f + t,
                                (byte) turn, (byte) 0));
                            t = 0;
                            do
                            {
                                t += 13;
                            }
                            while (MoveGenerator.addMoves(board, mrl, f, f + t,
                                (byte) turn, (byte) 0));
                            t = 0;
                            do
                            {
                                t -= 13;
                            }
                            while (MoveGenerator.addMoves(board, mrl, f, f + t,
                                (byte) turn, (byte) 0));
                        }
                        break;
                    // One step in all eight directions, then castling for each rights letter still
                    // present.
                    case 6: // King
                        MoveGenerator.addMoves(board, mrl, m, t = m + 1,
                            (byte) turn, (byte) 0);
                        MoveGenerator.addMoves(board, mrl, m, t = m - 1, (byte) turn,
                            (byte) 0);
                        MoveGenerator.addMoves(board, mrl, m, t = m + 11,
                            (byte) turn, (byte) 0);
                        MoveGenerator.addMoves(board, mrl, m, t = m - 11,
                            (byte) turn, (byte) 0);
                        MoveGenerator.addMoves(board, mrl, m, t = m + 12,
                            (byte) turn, (byte) 0);
                        MoveGenerator.addMoves(board, mrl, m, t = m - 12,
                            (byte) turn, (byte) 0);
                        MoveGenerator.addMoves(board, mrl, m, t = m + 13,
                            (byte) turn, (byte) 0);
                        MoveGenerator.addMoves(board, mrl, m, t = m - 13,
                            (byte) turn, (byte) 0);

                        // Castle
                        if (turn == 64) // White
                        {
                            // White kingside needs 'k' in the rights, f1 (115) and g1 (116) empty,
                            // and isAttacked false for e1, f1 and g1 (114..116); the king's target
                            // is m + 2.
                            if (board
                                    .getHandName(BughouseBoard.Slot.CS.ordinal())
                                    .indexOf('k') != -1)
                            {
                                if (buf[115] == 0 && buf[116] == 0)
                                {
                                    // Are the king's square and the squares it
                                    // passes over unattacked?
                                    if (!MoveGenerator.isAttacked(buf, 114, turn)
                                        && !MoveGenerator.isAttacked(buf, 115, turn)
                                        && !MoveGenerator.isAttacked(buf, 116,
                                            turn))
                                    {
                                        // 7 here and 8 for queenside mark castling records;
                                        // applyMove moves the rook itself by recognising the
                                        // king's origin and target.
                                        MoveGenerator.addMoves(board, mrl, m, t = m + 2,
                                            (byte) turn, (byte) 7);
                                    }
                                }
                            }
                            if (board
                                    .getHandName(BughouseBoard.Slot.CS.ordinal())
                                    .indexOf('q') != -1)
                            {
                                // Queenside needs b1, c1, d1 (111..113) empty, and isAttacked
                                // false for c1, d1 and e1 (112..114); the king's target is m - 2.
                                if (buf[111] == 0 && buf[112] == 0
                                    && buf[113] == 0)
                                {
                                    // Are the king's square and the squares it
                                    // passes over unattacked?
                                    if (!MoveGenerator.isAttacked(buf, 112, turn)
                                        && !MoveGenerator.isAttacked(buf, 113, turn)
                                        && !MoveGenerator.isAttacked(buf, 114,
                                            turn))
                                    {
                                        MoveGenerator.addMoves(board, mrl, m, t = m - 2,
                                            (byte) turn, (byte) 8);
                                    }
                                }
                            }
                        }
                        else // Black
                        {
                            // Black uses the same pattern on row 2: e8 is 30 and f8, g8 are 31 and
                            // 32.
                            if (board
                                    .getHandName(BughouseBoard.Slot.CS.ordinal())
                                    .indexOf('K') != -1)
                            {
                                if (buf[31] == 0 && buf[32] == 0)
                                {
                                    // Are the king's square and the squares it
                                    // passes over unattacked?
                                    if (!MoveGenerator.isAttacked(buf, 30, turn)
                                        && !MoveGenerator.isAttacked(buf, 31, turn)
                                        && !MoveGenerator.isAttacked(buf, 32,
                                            turn))
                                    {
                                        MoveGenerator.addMoves(board, mrl, m, t = m + 2,
                                            (byte) turn, (byte) 7);
                                    }
                                }
                            }
                            if (board
                                    .getHandName(BughouseBoard.Slot.CS.ordinal())
                                    .indexOf('Q') != -1)
                            {
                                // b8..d8 are 27..29 and must be empty; c8..e8 (28..30) are checked
                                // with isAttacked.
                                if (buf[27] == 0 && buf[28] == 0
                                    && buf[29] == 0)
                                {
                                    // Are the king's square and the squares it
                                    // passes over unattacked?
                                    if (!MoveGenerator.isAttacked(buf, 28, turn)
                                        && !MoveGenerator.isAttacked(buf, 29, turn)
                                        && !MoveGenerator.isAttacked(buf, 30,
                                            turn))
                                    {
                                        MoveGenerator.addMoves(board, mrl, m, t = m - 2,
                                            (byte) turn, (byte) 8);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        /*
         * Turn the generated records into moves.
         */
        for (MoveGenerator.MoveRecord record : mrl)
        {
            Piece p;
            Move m;

            String promotion = null;
            // Kind 9 records are drops from the hand; every other kind is a move between two board
            // squares.
            if (record.kind != 9)
            {
                promotion = null;

                // Initial square
                String from = BughouseBoard.toSquareName(record.from);
                // Final square
                String to = BughouseBoard.toSquareName(record.to);

                // The moving piece is the first one filed under the origin square.
                p = board.getPieces(from).iterator().next();

                // Only kind 2 carries a promotion; its pieceType picks the letter, and any type
                // other than 5, 4, 3 or 2 throws.
                if (record.kind == 2) // Promotion?
                {
                    // Promote the pawn.
                    switch (record.pieceType)
                    {
                    case 5:
                        promotion = "q";
                        break;
                    case 4:
                        promotion = "b";
                        break;
                    case 3:
                        promotion = "n";
                        break;
                    case 2:
                        promotion = "r";
                        break;
                    default:
                        throw new RuntimeException();
                    }
                }

                // The Move is formed but not yet checked for
                // legality.
                m = new Move(p, from, to, promotion);

                // The promotion letter is part of the Move, so the caller's move must carry the
                // same letter, or null, to be found.
                generatedMoves.add(m);
            }
            else
            {
                promotion = null;

                // Initial square
                String from = null;
                // Final square
                String to = BughouseBoard.toSquareName(record.to);

                // Drops come from the hand of the side to move: "whitehand" when the slot is "1",
                // "blackhand" otherwise.
                from = (board.getHandName(BughouseBoard.Slot.SM.ordinal())
                            .equals("1")) ? "whitehand" : "blackhand";

                boolean found = false;
                // One Move per record is produced, built from the first hand piece whose type
                // value equals the record's pieceType; later pieces of that type are skipped.
                for (Piece handPiece : board.getPieces(from))
                {
                    BughousePiece bughousePiece = (BughousePiece) handPiece;

                    // Does this piece have a type index that
                    // matches that of the placed piece?
                    if (bughousePiece.getType().getValue() == record.pieceType)
                    {
                        found = true;
                        p = bughousePiece;

                        // Not yet checked for legality.
                        m = new Move(p, from, to, promotion);

                        generatedMoves.add(m);
                        break;
                    }
                }

                // Fails when no piece in the hand has the record's type.
                Assert.assertTrue(found);
            }
        }

        // Legal exactly when an equal Move was generated; HashSet.contains relies on Move's equals
        // and hashCode.
        if (generatedMoves.contains(move))
        {
            return true;
        }

        return false;
    }
}
