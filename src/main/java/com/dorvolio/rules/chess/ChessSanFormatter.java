/*
 * Turns a Move into standard algebraic notation by reading the board before the move is applied.
 * It collects the other pieces of the same colour and type, keeps those the GameRules verifier
 * accepts as legal onto the same target, and picks the shortest prefix that tells them apart:
 * file, then rank, then full square. A king going from e1 or e8 to a g or c square becomes
 * castling text. Pawn moves and promotions take their own branch, and every other piece is written
 * as symbol, prefix, capture mark and target.
 */
package com.dorvolio.rules.chess;

import com.dorvolio.rules.Board;
import com.dorvolio.rules.GameRules;
import com.dorvolio.rules.Move;
import com.dorvolio.rules.MoveEncoder;
import com.dorvolio.rules.Piece;
import com.dorvolio.rules.PieceType;

import java.util.Collection;
import java.util.LinkedList;

/**
 * Standard Algebraic Notation encoder for chess moves.
 */
public final class ChessSanFormatter implements MoveEncoder
{
    /**
     * Asked by encode whether a rival piece could also legally reach the target; only rivals that
     * pass count for disambiguation.
     */
    private final GameRules checker;

    private final Board board;

    public ChessSanFormatter(final Board board, final GameRules verifier)
    {
        this.board = board;
        checker = verifier;
    }

    @Override
    public final String encode(final Move move)
    {
        final StringBuilder res = new StringBuilder();
        final Piece p = move.getPiece();
        final PieceType pieceType = p.getType();
        final int color = p.getColor();
        final String from = move.getFrom();
        final String to = move.getTo();
        // Any piece on the target counts as a capture, so the board must still show the position
        // before the move. Only the piece branch uses this flag; pawns mark captures by a change
        // of file.
        final boolean capture = board.getPieces(to).size() > 0;
        final String promo;
        if (move.getPromotion() != null && move.getPromotion().length() > 0)
        {
            promo = move.getPromotion();
        }
        else
        {
            promo = "";
        }
        final LinkedList<Piece> similars = new LinkedList<>();
        // Visits all 64 squares; (i + 2) * 12 + j + 2 gives the index squareName takes, from 26
        // for i = 0, j = 0 up to 117 for i = 7, j = 7.
        for (int i = 0; i < 8; ++i)
        {
            for (int j = 0; j < 8; ++j)
            {
                final String sq = ChessBoard.squareName((i + 2) * 12 + j + 2);
                final Collection<Piece> v = board.getPieces(sq);
                for (final Piece curPiece : v)
                {
                    if (curPiece.getColor() == color && curPiece.getType().equals(pieceType) && !curPiece.equals(p) && curPiece.getSquare() != null)
                    {
                        similars.add(curPiece);
                    }
                }
            }
        }
        String disambiguator = null;
        if (similars.size() > 0)
        {
            final LinkedList<String> starts = new LinkedList<>();
            for (final Piece curPiece2 : similars)
            {
                // Each rival is tried as if it moved to the same target; only legal ones make the
                // notation ambiguous.
                final Move curMove = new Move(curPiece2, curPiece2.getSquare(), move.getTo(), null);
                if (checker.isLegal(curMove, board))
                {
                    starts.add(curPiece2.getSquare());
                }
            }
            if (starts.size() > 0)
            {
                // the file is enough when no other candidate shares it
                boolean sameFile = false;
                for (final String curStart : starts)
                {
                    if (curStart.charAt(0) == from.charAt(0))
                    {
                        sameFile = true;
                        break;
                    }
                }
                // Example: knights on b1 and f1 can both reach d2, so starts = [f1]; 'b' differs
                // from 'f', which gives Nbd2.
                if (!sameFile)
                {
                    disambiguator = "" + from.charAt(0);
                }
                if (disambiguator == null)
                {
                    // else the rank, when no other candidate shares it
                    boolean sameRank = false;
                    for (final String curStart : starts)
                    {
                        if (curStart.charAt(1) == from.charAt(1))
                        {
                            sameRank = true;
                            break;
                        }
                    }
                    // Example: rooks on a1 and a5 can both reach a3; they share file a, but rank
                    // '1' is unique, which gives R1a3.
                    if (!sameRank)
                    {
                        disambiguator = "" + from.charAt(1);
                    }
                }
                // Example: queens on h4, e4 and h1 can all reach e1; h1 shares the file and e4
                // shares the rank, so the full origin gives Qh4e1.
                if (disambiguator == null)
                {
                    disambiguator = from;
                }
            }
        }
        boolean kingsideCastle = false;
        boolean queensideCastle = false;
        // Castling is recognised only by the king's origin and target squares; the rook's square
        // is not consulted.
        if (pieceType.equals(PieceTypes.KING) && (from.equals("e1") || from.equals("e8")))
        {
            kingsideCastle = (to.equals("g1") || to.equals("g8"));
            queensideCastle = (to.equals("c1") || to.equals("c8"));
        }
        if (kingsideCastle)
        {
            res.append("O-O");
        }
        else if (queensideCastle)
        {
            res.append("O-O-O");
        }
        else
        {
            // A non-empty promotion sends even a non-pawn piece into this branch, and the
            // disambiguator is not written here.
            if (pieceType.equals(PieceTypes.PAWN) || promo.length() > 0)
            {
                String promoWithQueen = promo;
                // A pawn move to rank 1 or 8 with no explicit promotion is written as a queen
                // promotion, so e7 to e8 gives e8=Q.
                if (promo.length() == 0 && (to.charAt(1) == '1' || to.charAt(1) == '8'))
                {
                    promoWithQueen = "q";
                }
                // The capture is detected by the file change alone, so en passant onto an empty
                // square is covered too; d5 to e6 gives dxe6.
                if (from.charAt(0) != to.charAt(0))
                {
                    res.append(from.charAt(0));
                    res.append("x");
                }
                res.append(to);
                if (promoWithQueen.length() > 0)
                {
                    res.append("=");
                    res.append(promoWithQueen.toUpperCase());
                }
            }
            else
            {
                res.append(pieceType.getSymbol().toUpperCase());
                if (disambiguator != null)
                {
                    res.append(disambiguator);
                }
                if (capture)
                {
                    res.append("x");
                }
                res.append(to);
                if (promo.length() > 0)
                {
                    res.append("=");
                    res.append(promo.toUpperCase());
                }
            }
        }
        return res.toString();
    }
}
