package com.dorvolio.live.rules.chess;

import com.dorvolio.live.rules.Area;
import com.dorvolio.live.rules.GameMove;
import com.dorvolio.live.rules.GameRules;
import com.dorvolio.live.rules.GameSetup;
import com.dorvolio.live.rules.MoveNotationGenerator;
import com.dorvolio.live.rules.Piece;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * Generates standard chess moves in standard algebraic notation.
 * For example:
 * <ul>
 * <li>Nd4xe6 - knight at d4 captures a piece at e6.</li>
 * <li>Ndb5 - knight on the d file (by disambiguation), moves to b5.</li>
 * <li>gxh3 - pawn at g captures piece at h3 (no disambiguation needed).</li>
 * <li>g8=Q - pawn at g8 promotes itself to a Queen.</li>
 * </ul>
 * If neither the file nor the rank of the source square disambiguates the move,
 * the full source square is used.
 */
public final class StandardAlgebraicNotationGenerator implements MoveNotationGenerator {
    private final GameSetup setup;
    private final GameRules rules;

    public StandardAlgebraicNotationGenerator(final GameSetup setup, final GameRules rules) {
        this.setup = setup;
        this.rules = rules;
    }


    /**
     * Builds the notation from the setup as it stands, so call this before the move is applied.
     * Capture detection and disambiguation both read the pieces currently on the board.
     */
    @Override
    public String generate(final GameMove move) {
        final StringBuilder sb = new StringBuilder();

        //
        // Get state.
        //
        final Piece piece = move.getPiece();
        final Piece.Type type = piece.getType();
        final int color = piece.getColor();
        final String from = move.getFrom().getName();
        final String to = move.getTo().getName();
        // Any piece on the destination counts as a capture. Pawn captures are written from the
        // file change further below instead.
        final boolean isCapture = move.getTo().getPieces().size() > 0;
        String promotionName = "";
        if (move.getPromotion() != null && move.getPromotion().length() > 0) {
            promotionName = move.getPromotion();
        }


        //
        // Disambiguation.
        //
        String disambiguation = null; {
            // Candidates are other pieces of the same colour and type still on the board (non-null
            // area).
            final Collection<Piece> pieces = new LinkedList<Piece>();
            for (final Piece p : setup.getAllPieces()) {
                if (p.getColor() == color &&
                        p.getType().equals(type) &&
                        !p.equals(piece) &&
                        p.getArea() != null) {
                    pieces.add(p);
                }
            }
            if (pieces.size() > 0) {
                final Collection<Area> sources = new LinkedList<Area>();
                for (final Piece p : pieces) {
                    // Asks whether each candidate could also legally reach the destination; only
                    // those make the move ambiguous.
                    final GameMove m = new GameMove(p, p.getArea(), move.getTo(), null);
                    if (rules.isValidMove(m, setup)) {
                        sources.add(p.getArea());
                    }
                }
                if (sources.size() > 0) {
                    // Check for file (column) disambiguation.
                    boolean disambiguated = true;
                    // The file is enough only if no candidate shares the mover's file. For
                    // example, knights on d4 and f4 that can both reach e6 give "Nde6".
                    for (final Area a : sources) {
                        if (a.getName().charAt(0) == from.charAt(0)) {
                            disambiguated = false;
                            break;
                        }
                    }
                    if (disambiguated) {
                        disambiguation = "" + from.charAt(0);
                    }

                    // Check for rank (row) disambiguation.
                    if (disambiguation == null) {
                        disambiguated = true;
                        // Reached only when files clash. For example, rooks on a1 and a5 that can
                        // both reach a3 share the file, so the rank is used: "R1a3".
                        for (final Area a : sources) {
                            if (a.getName().charAt(1) == from.charAt(1)) {
                                disambiguated = false;
                                break;
                            }
                        }
                        if (disambiguated) {
                            disambiguation = "" + from.charAt(1);
                        }
                    }

                    // Neither file nor rank is enough: use the full source square.
                    if (disambiguation == null) {
                        disambiguation = from;
                    }
                }
            }
        }

        // Is this a castling move? (King moves two squares horizontally).
        final boolean kingSideCastling;
        final boolean queenSideCastling;
        // Castling is recognised only by the king leaving e1/e8 for the g or c file of a back
        // rank.
        if (type.equals(Chess.KING) && (from.equals("e1") || from.equals("e8"))) {
            kingSideCastling = to.equals("g1") || to.equals("g8");
            queenSideCastling = to.equals("c1") || to.equals("c8");
        }
        else {
            kingSideCastling = false;
            queenSideCastling = false;
        }


        //
        // Build the move.
        //
        if (kingSideCastling) {
            sb.append("O-O");
        }
        else if (queenSideCastling) {
            sb.append("O-O-O");
        }
        else {
            // If this is the promotion of a pawn, or a move by a pawn, then use rules
            // for the pawn.
            if (type.equals(Chess.PAWN) || promotionName.length() > 0) {

                // Default promotion to queen.
                if (promotionName.length() == 0 && (to.charAt(1) == '1' || to.charAt(1) == '8')) {
                    promotionName = "q";
                }

                // Add file disambiguation. Only needs to be added on captures.
                if (from.charAt(0) != to.charAt(0)) {
                    sb.append(from.charAt(0));
                    sb.append("x");
                }
           }
            else {
                // The piece letter is the type name upper-cased.
                sb.append(type.getName().toUpperCase());
                if (disambiguation != null) {
                    sb.append(disambiguation);
                }
                if (isCapture) {
                    sb.append("x");
                }
            }

            // Destination square.
            sb.append(to);

            // Promotion (uppercase).
            if (promotionName.length() > 0) {
                sb.append("=");
                // Lower-case promotion codes are upper-cased, e.g. "n" becomes "=N".
                sb.append(promotionName.toUpperCase());
            }
        }

        return sb.toString();
    }
}
