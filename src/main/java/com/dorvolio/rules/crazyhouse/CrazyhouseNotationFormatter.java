/*
 * Writes a Move in short algebraic notation, using the board given at construction to find other
 * pieces and the GameRules to test their moves. encode first collects the other pieces of the same
 * color and type that stand on a board square and can legally reach the same target, and from them
 * picks a file, rank or full-square prefix. It then writes castling as O-O or O-O-O; pawn moves
 * and promotions as the target with an optional origin file and x; and other pieces as capital
 * letter, prefix, x if the target is occupied, then target, adding =X for promotions.
 */
package com.dorvolio.rules.crazyhouse;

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
 * Formats moves in algebraic notation.
 *
 */
public final class CrazyhouseNotationFormatter implements MoveEncoder
{
    private final GameRules validator;
    private final Board board;


    /**
     * Both references are kept for the life of the formatter, so each encode call reads the
     * board's position at that moment.
     */
    public CrazyhouseNotationFormatter(final Board board, final GameRules validator)
    {
        this.board = board;
        this.validator = validator;
    }


    /**
     * Translates a move from coordinate notation to normal chess notation.
     *
     * @param move The move to translate.
     * @return the move in algebraic notation.
     */
    @Override
    public final String encode(final Move move)
    {
        final StringBuilder sb = new StringBuilder();

        final Piece piece = move.getPiece();

        final PieceType selectedType = piece.getType();
        final int selectedColor = piece.getColor();

        final String fromSquare = move.getFrom();
        final String toSquare = move.getTo();

        final Board board = this.board;

        // True when any piece stands on the target, whatever its color; it only adds an x for
        // non-pawn moves.
        final boolean isTargetOccupiedByOpponent = board.getPieces(toSquare).size() > 0;
        // An absent or empty promotion becomes "", so later code can test the length instead of
        // checking for null.
        String promotionSymbol = (move.getPromotion() != null && move.getPromotion().length() > 0 ? move.getPromotion() : "");
        final LinkedList pieces = new LinkedList();

        for (int i = 0; i < 8; ++i) {
            for (int j = 0; j < 8; ++j) {
                // Rows and columns 2..9 of a 12-wide array, indexes 26 to 117, are the 64 board
                // squares; for example i=0, j=0 gives 26 and i=7, j=7 gives 117.
                final String localPosition = CrazyhouseBoard.indexToSquare((i + 2) * 12 + (j + 2));

                final Collection selectedPieces = board.getPieces(localPosition);

                for (Iterator k = selectedPieces.iterator(); k.hasNext(); )
                {
                    Piece currentPiece = (Piece) k.next();

                    if (currentPiece.getColor() == selectedColor && currentPiece.getType().equals(selectedType) && !(currentPiece.equals(piece))) {
                        // Only pieces standing on a square can be the origin of the candidate move
                        // built below.
                        if (currentPiece.getSquare() != null) {
                            pieces.add(currentPiece);
                        }
                    }
                }
            }
        }

        String redundantPosition = null;

        if (pieces.size() > 0) {
            LinkedList redundantPositions = new LinkedList();

            for (Iterator i = pieces.iterator(); i.hasNext(); )
            {
                Piece currentPiece = (Piece) i.next();

                // Each rival is tested with the same target and no promotion; only rivals the
                // validator accepts call for disambiguation.
                final Move candidateMove = new Move(currentPiece, currentPiece.getSquare(), move.getTo(), null);

                if (this.validator.isLegal(candidateMove, board)) {
                    redundantPositions.add(currentPiece.getSquare());
                }
            }

            if (redundantPositions.size() > 0) {
                // Disambiguate by file if no other candidate shares it:
                boolean fileShared = false;

                // Example: knights on b1 and f1 can both reach d2 and b1 moves; the rival's file f
                // differs from b, so the prefix is "b" and the result is Nbd2.
                for (Iterator ii = redundantPositions.iterator(); ii.hasNext(); )
                {
                    if (((String) ii.next()).charAt(0) == fromSquare.charAt(0)) {
                        fileShared = true;
                        break;
                    }
                }

                if (!fileShared) {
                    redundantPosition = "" + fromSquare.charAt(0);
                }

                // Otherwise by rank if no other candidate shares it:
                if (redundantPosition == null) {
                    boolean rankShared = false;

                    for (Iterator ii = redundantPositions.iterator(); ii.hasNext(); )
                    {
                        // If the file is shared, for example rooks on a1 and a5 both reaching a3
                        // with a1 moving, ranks 1 and 5 differ, so the prefix is "1", giving R1a3.
                        if (((String) ii.next()).charAt(1) == fromSquare.charAt(1)) {
                            rankShared = true;
                            break;
                        }
                    }

                    if (!rankShared) {
                        redundantPosition = "" + fromSquare.charAt(1);
                    }
                }

                if (redundantPosition == null) {
                    // Some rival shares the file and some rival shares the rank, so the whole
                    // origin square is written.
                    redundantPosition = fromSquare;
                }
            }
        }

        boolean isKingsideCastle = false, isQueensideCastle = false;

        // Castling is recognized from the king's move alone: from e1 or e8 to a g or c square. In
        // that case no disambiguation prefix or capture mark is written.
        if (selectedType.equals(PieceTypes.KING) && (fromSquare.equals("e1") || fromSquare.equals("e8"))) {
            isKingsideCastle = toSquare.equals("g1") || toSquare.equals("g8");
            isQueensideCastle = toSquare.equals("c1") || toSquare.equals("c8");
        }

        // Translate move to string notation:
        if (isKingsideCastle) {
            sb.append("O-O");
        }
        else if (isQueensideCastle) {
            sb.append("O-O-O");
        }
        else {
            // Pawns and any move carrying a promotion are written without a piece letter.
            if (selectedType.equals(PieceTypes.PAWN) || promotionSymbol.length() > 0) {
                // A pawn reaching rank 1 or 8 without a promotion symbol is written as promoting
                // to a queen.
                if (promotionSymbol.length() == 0 && (toSquare.charAt(1) == '1' || toSquare.charAt(1) == '8')) {
                    promotionSymbol = "q";
                }

                // Pawn captures are detected by a change of file, not by the target's occupancy,
                // so a diagonal pawn move onto an empty square is still written with x, as in
                // exd6.
                if (fromSquare.charAt(0) != toSquare.charAt(0)) {
                    sb.append(fromSquare.charAt(0));
                    sb.append("x");
                }
            }
            else {
                // Type symbols are lower case, so "n" becomes N.
                sb.append(selectedType.getSymbol().toUpperCase());

                if (redundantPosition != null) {
                    sb.append(redundantPosition);
                }

                if (isTargetOccupiedByOpponent) {
                    sb.append("x");
                }
            }

            sb.append(toSquare);

            if (promotionSymbol.length() > 0) {
                sb.append("=");

                sb.append(promotionSymbol.toUpperCase());
            }
        }

        return sb.toString();
    }

}
