/*
 * Turns a Move into algebraic notation text, reading the board as it stands before the move. It
 * gathers the mover's same-color, same-type pieces from the 8x8 inner squares, keeps those the
 * rules accept as movers to the same target, and derives a disambiguator from them. Castling, pawn
 * or piece format is then chosen from the move itself. No check suffix is added.
 */
package com.dorvolio.rules.threecheck;

import com.dorvolio.rules.Board;
import com.dorvolio.rules.GameRules;
import com.dorvolio.rules.Move;
import com.dorvolio.rules.MoveEncoder;
import com.dorvolio.rules.Piece;
import com.dorvolio.rules.PieceType;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.ListIterator;
import java.util.Set;

public final class ThreeCheckSanFormatter implements MoveEncoder {
    private final Board board;
    private final GameRules moveValidator;

    public ThreeCheckSanFormatter(final Board board, final GameRules moveValidator) {
        this.board = board;
        this.moveValidator = moveValidator;
    }

    @Override
    public final String encode(final Move move) {
        StringBuilder sanMove = new StringBuilder();
        final Piece piece = move.getPiece();
        final PieceType pieceType = piece.getType();
        final int color = piece.getColor();
        final String from = move.getFrom();
        final String to = move.getTo();
        String promotion = (move.getPromotion() != null && move.getPromotion().length() > 0) ? move.getPromotion() : "";
        // Capture is judged by the target being occupied, so the board must not yet show the move
        // applied.
        boolean isCapture = board.getPieces(to).size() > 0;
        LinkedList pieces = new LinkedList();

        for (int j = 0; j < 8; j++) {
            for (int i = 0; i < 8; i++) {
                // The index (j+2)*12+(i+2) skips the two-wide border; j=0, i=0 gives 26.
                String squareName = ThreeCheckPosition.squareName(((j+2)*12)+(i+2));
                for (Piece p : (Set<Piece>) board.getPieces(squareName)) {
                    if (p.getColor() == color &&
                            p.getType().equals(pieceType) &&
                            !p.equals(piece) &&
                            p.getSquare() != null) {
                        pieces.add(p);
                    }
                }
            }
        }

        String disambiguation = null;
        if (pieces.size() > 0) {
            LinkedList squares = new LinkedList();
            for (ListIterator li = pieces.listIterator(); li.hasNext();) {
                Piece p = (Piece) li.next();
                // Candidates are tested with no promotion, so only whether they can reach the
                // target counts.
                Move newMove = new Move(p, p.getSquare(), move.getTo(), null);
                if (moveValidator.isLegal(newMove, board)) {
                    squares.add(p.getSquare());
                }
            }
            // E.g. knights on b1 and f3 both reach d2, moving from b1: f3's file differs, giving
            // Nbd2. Rooks on a1 and a5 both reach a3: they share file a, so the rank gives R1a3.
            // The full square is written only when both file and rank are shared.
            if (squares.size() > 0) {
                // The file is enough when no other candidate stands on it
                boolean fileShared = false;
                for (Iterator i = squares.iterator(); i.hasNext();) {
                    String square = (String)i.next();
                    if (square.charAt(0) == from.charAt(0)) {
                        fileShared = true;
                        break;
                    }
                }
                if (!fileShared) {
                    disambiguation = ""+from.charAt(0);
                }
                if (disambiguation == null) {
                    // Otherwise the rank, when no other candidate stands on it
                    boolean rankShared = false;
                    for (Iterator i = squares.iterator(); i.hasNext();) {
                        String square = (String)i.next();
                        if (square.charAt(1) == from.charAt(1)) {
                            rankShared = true;
                            break;
                        }
                    }
                    if (!rankShared) {
                        disambiguation = ""+from.charAt(1);
                    }
                }
                if (disambiguation == null) {
                    disambiguation = from;
                }
            }
        }

        boolean isCastleK = false;
        boolean isCastleQ = false;

        // Castling is detected purely from squares: a king leaving e1 or e8 for g1/g8 or c1/c8.
        if (pieceType.equals(PieceTypes.king)) {
            if (from.equals("e1") || from.equals("e8")) {
                if (to.equals("g1") || to.equals("g8")) {
                    isCastleK = true;
                }
                if (to.equals("c1") || to.equals("c8")) {
                    isCastleQ = true;
                }
            }
        }
        if (isCastleK) {
            sanMove.append("O-O");
        } else if (isCastleQ) {
            sanMove.append("O-O-O");
        } else {
            // A non-pawn move carrying a promotion string is also written in pawn form, and a pawn
            // reaching rank 1 or 8 without one is given q.
            if (pieceType.equals(PieceTypes.pawn) || promotion.length() > 0) {
                if (promotion.length() == 0 && (to.charAt(1) == '1' || to.charAt(1) == '8')) {
                    // Default promotion to queen
                    promotion = "q";
                }
                // A change of file is taken as the capture here, so e7 to d8 with no promotion
                // becomes exd8=Q.
                if (from.charAt(0) != to.charAt(0)) {    // pawn capture
                    sanMove.append(from.charAt(0));
                    sanMove.append("x");
                }
            } else {
                // Pieces take the uppercase symbol, then any disambiguator, then x if the target
                // is occupied; the pawn branch never writes a disambiguator.
                sanMove.append(pieceType.getSymbol().toUpperCase());
                if (disambiguation != null) {
                    sanMove.append(disambiguation);
                }
                if (isCapture) {
                    sanMove.append("x");
                }
            }
            sanMove.append(to);

            if (promotion.length() > 0) {
                sanMove.append("=");
                sanMove.append(promotion.toUpperCase());
            }
        }

        return sanMove.toString();
    }
}
