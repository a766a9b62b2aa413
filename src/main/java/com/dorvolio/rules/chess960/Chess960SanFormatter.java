package com.dorvolio.rules.chess960;

import com.dorvolio.rules.Board;
import com.dorvolio.rules.GameRules;
import com.dorvolio.rules.Move;
import com.dorvolio.rules.MoveEncoder;
import com.dorvolio.rules.Piece;
import com.dorvolio.rules.PieceType;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * Turns a Move into algebraic notation by reading the board as it stands before the move is
 * played. Castling comes out as O-O or O-O-O. Pawn moves get a file prefix on captures and an
 * =piece suffix on promotion. Other pieces get an upper-case symbol, optional disambiguation and x
 * on a capture. For disambiguation the GameRules is asked whether another piece of the same type
 * and color could also legally reach the target.
 */
public final class Chess960SanFormatter implements MoveEncoder {
    private final Board board;
    private final GameRules position;

    public Chess960SanFormatter(Board board, GameRules position) {
        this.board = board;
        this.position = position;
    }

    @Override
    public final String encode(final Move move) {
        StringBuilder s = new StringBuilder();
        Piece p = move.getPiece();
        PieceType type = p.getType();
        int color = p.getColor();
        String from = move.getFrom();
        String to = move.getTo();
        // Any piece on the target counts, so this relies on the move not having been applied yet.
        boolean capture = board.getPieces(to).size() > 0;
        String promotion = (move.getPromotion() != null && move.getPromotion().length() > 0) ? move.getPromotion() : "";
        // other placed pieces of the same kind and color
        LinkedList candidates = new LinkedList();
        for (int j = 0; j < 8; ++j) {
            for (int k = 0; k < 8; ++k) {
                // Same layout as the board array: rank j, file k give (j+2)*12 + k+2, e.g. 26 for
                // j=0, k=0. This int hides the GameRules field only inside this loop.
                int position = ((j + 2) * 12 + (k + 2));

                for (Iterator iterator = board.getPieces(Chess960Board.squareName(position)).iterator(); iterator.hasNext();) {
                    Piece other = (Piece) iterator.next();
                    if (other.getColor() == color && other.getType().equals(type) && !other.equals(p) && other.getSquare() != null) {
                        candidates.add(other);
                    }
                }
            }
        }

        String disambiguation = null;
        // Only rivals that could legally reach the same target need telling apart.
        if (candidates.size() > 0) {
            LinkedList source = new LinkedList();
            for (Iterator iterator = candidates.iterator(); iterator.hasNext();) {
                Piece rival = (Piece) iterator.next();
                Move rivalMove = new Move(rival, rival.getSquare(), move.getTo(), null);
                if (position.isLegal(rivalMove, board)) {
                    source.add(rival.getSquare());
                }
            }

            // The file letter is used if no rival shares the from file, else the rank digit if no
            // rival shares the rank, else the whole square. For a knight from b1 to d2, a rival on
            // f3 gives "b" and a rival on b3 gives "1".
            if (source.size() > 0) {
                Iterator fileIterator = source.iterator();
                do {
                    if (!fileIterator.hasNext()) {
                        disambiguation = "" + from.charAt(0);
                        break;
                    }
                    String square = (String) fileIterator.next();
                    if (square.charAt(0) == from.charAt(0)) {
                        break;
                    }
                } while (true);
                if (disambiguation == null) {
                    Iterator rankIterator = source.iterator();
                    do {
                        if (!rankIterator.hasNext()) {
                            disambiguation = "" + from.charAt(1);
                            break;
                        }
                        String square = (String) rankIterator.next();
                        if (square.charAt(1) == from.charAt(1)) {
                            break;
                        }
                    } while (true);
                }
                if (disambiguation == null) {
                    disambiguation = from;
                }
            }
        }
        // castling is given as the king moving onto its own rook
        boolean ks = false;
        boolean qs = false;
        // A king move whose target holds exactly one piece, an own rook, is castling; a target
        // file with a higher letter than the king's means O-O.
        if (type.equals(PieceTypes.king)) {
            Collection pieces = board.getPieces(move.getTo());
            if (pieces.size() == 1) {
                Piece target = (Piece) pieces.iterator().next();
                if (target.getColor() == color && target.getType().equals(PieceTypes.rook)) {
                    if (from.charAt(0) < to.charAt(0)) {
                        ks = true;
                    } else {
                        qs = true;
                    }
                }
            }
        }
        if (ks) {
            s.append("O-O");
        } else if (qs) {
            s.append("O-O-O");
        } else {
            if (type.equals(PieceTypes.pawn) || promotion.length() > 0) {
                // A pawn reaching rank 1 or 8 with no promotion given is written as promoting to a
                // queen.
                if (promotion.length() == 0 && (to.charAt(1) == '1' || to.charAt(1) == '8')) {
                    promotion = "q";
                }
                // Pawn captures are found by the file change, not by the capture flag, e.g. e4 to
                // d5 gives "exd5".
                if (from.charAt(0) != to.charAt(0)) {
                    s.append(from.charAt(0));
                    s.append("x");
                }
            } else {
                s.append(type.getSymbol().toUpperCase());
                if (disambiguation != null) {
                    s.append(disambiguation);
                }
                if (capture) {
                    s.append("x");
                }
            }
            s.append(to);
            if (promotion.length() > 0) {
                s.append("=");
                s.append(promotion.toUpperCase());
            }
        }
        return s.toString();
    }
}
