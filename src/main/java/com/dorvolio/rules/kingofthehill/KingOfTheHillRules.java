/*
 * Supplies chess rules through one shared instance: it builds the starting position, decides
 * whether a move is legal and applies a move to a board. isLegal reads the board's byte cells and
 * generates candidate moves for the piece on the move's source square through KingOfTheHillMoves.
 * It turns those candidates into Move objects and checks whether the requested move is among them.
 * applyMove calls isLegal first, then moves pieces through the board's square and hand methods. It
 * then rewrites the string flags for side to move, castling rights, en passant square and king
 * squares. Both methods expect the board to be this package's Board, and the flags carry game
 * state from one move to the next.
 */
package com.dorvolio.rules.kingofthehill;

import com.dorvolio.rules.GameRules;
import com.dorvolio.rules.Move;
import com.dorvolio.rules.PieceType;
import com.dorvolio.tools.Assert;

import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;

import util.MoveStrings;

/**
 * Holds no per-game fields; every method works only on the board passed in, so the single shared
 * instance serves any number of boards.
 */
public final class KingOfTheHillRules implements GameRules
{
    /**
     * Guards only the creation of the singleton in getInstance.
     */
    private static final Object lock = new Object();

    private static KingOfTheHillRules instance;

    /**
     * Creates the instance on the first call; the second null check inside the lock stops two
     * threads that both saw null from each constructing one.
     */
    public static KingOfTheHillRules getInstance()
    {
        if (instance == null)
        {
            synchronized (lock)
            {
                if (instance == null)
                {
                    instance = new KingOfTheHillRules();
                }
            }
        }
        return instance;
    }

    /**
     * Builds the standard starting position of 32 pieces: color 1 on ranks 1 and 2 and color 2 on
     * ranks 7 and 8. Each piece is seated on its square with addToHand. The two-letter id given to
     * each Piece gets a global counter appended, so pieces on different boards never share an id.
     */
    @Override
    public final com.dorvolio.rules.Board createInitialBoard()
    {
        // piece lists for white and black.
        final Board board = new Board();

        // In both colors the back-rank ids run C G E B A F H D from the a file to the h file, so A
        // is the king and B the queen.
        final Piece WC = new Piece("WC", PieceTypes.rook, 1);
        final Piece WG = new Piece("WG", PieceTypes.knight, 1);
        final Piece WE = new Piece("WE", PieceTypes.bishop, 1);
        final Piece WB = new Piece("WB", PieceTypes.queen, 1);
        final Piece WA = new Piece("WA", PieceTypes.king, 1);
        final Piece WF = new Piece("WF", PieceTypes.bishop, 1);
        final Piece WH = new Piece("WH", PieceTypes.knight, 1);
        final Piece WD = new Piece("WD", PieceTypes.rook, 1);
        final Piece WI = new Piece("WI", PieceTypes.pawn, 1);
        final Piece WJ = new Piece("WJ", PieceTypes.pawn, 1);
        final Piece WK = new Piece("WK", PieceTypes.pawn, 1);
        final Piece WL = new Piece("WL", PieceTypes.pawn, 1);
        final Piece WM = new Piece("WM", PieceTypes.pawn, 1);
        final Piece WN = new Piece("WN", PieceTypes.pawn, 1);
        final Piece WO = new Piece("WO", PieceTypes.pawn, 1);
        final Piece WP = new Piece("WP", PieceTypes.pawn, 1);

        final Piece BC = new Piece("BC", PieceTypes.rook, 2);
        final Piece BG = new Piece("BG", PieceTypes.knight, 2);
        final Piece BE = new Piece("BE", PieceTypes.bishop, 2);
        final Piece BB = new Piece("BB", PieceTypes.queen, 2);
        final Piece BA = new Piece("BA", PieceTypes.king, 2);
        final Piece BF = new Piece("BF", PieceTypes.bishop, 2);
        final Piece BH = new Piece("BH", PieceTypes.knight, 2);
        final Piece BD = new Piece("BD", PieceTypes.rook, 2);
        final Piece BI = new Piece("BI", PieceTypes.pawn, 2);
        final Piece BJ = new Piece("BJ", PieceTypes.pawn, 2);
        final Piece BK = new Piece("BK", PieceTypes.pawn, 2);
        final Piece BL = new Piece("BL", PieceTypes.pawn, 2);
        final Piece BM = new Piece("BM", PieceTypes.pawn, 2);
        final Piece BN = new Piece("BN", PieceTypes.pawn, 2);
        final Piece BO = new Piece("BO", PieceTypes.pawn, 2);
        final Piece BP = new Piece("BP", PieceTypes.pawn, 2);

        // addToHand is the call that puts a piece on a named square here, and placePiece uses it
        // again when a piece lands on its destination.
        board.addToHand("a1", WC);
        board.addToHand("b1", WG);
        board.addToHand("c1", WE);
        board.addToHand("d1", WB);
        board.addToHand("e1", WA);
        board.addToHand("f1", WF);
        board.addToHand("g1", WH);
        board.addToHand("h1", WD);

        board.addToHand("a2", WI);
        board.addToHand("b2", WJ);
        board.addToHand("c2", WK);
        board.addToHand("d2", WL);
        board.addToHand("e2", WM);
        board.addToHand("f2", WN);
        board.addToHand("g2", WO);
        board.addToHand("h2", WP);

        board.addToHand("a7", BI);
        board.addToHand("b7", BJ);
        board.addToHand("c7", BK);
        board.addToHand("d7", BL);
        board.addToHand("e7", BM);
        board.addToHand("f7", BN);
        board.addToHand("g7", BO);
        board.addToHand("h7", BP);

        board.addToHand("a8", BC);
        board.addToHand("b8", BG);
        board.addToHand("c8", BE);
        board.addToHand("d8", BB);
        board.addToHand("e8", BA);
        board.addToHand("f8", BF);
        board.addToHand("g8", BH);
        board.addToHand("h8", BD);

        // Side to move 1 is white. Lowercase k and q are white's castling rights and uppercase K
        // and Q are black's, as isLegal and applyMove read them. EP "-" means there is no en
        // passant square. WK and BK hold the king squares and follow the kings.
        board.setFlag(Board.Flag.SM.ordinal(), "1");
        board.setFlag(Board.Flag.CS.ordinal(), "kqKQ");
        board.setFlag(Board.Flag.EP.ordinal(), "-");
        board.setFlag(Board.Flag.WK.ordinal(), "e1");
        board.setFlag(Board.Flag.BK.ordinal(), "e8");

        return board;
    }

    @Override
    public final boolean isLegal(final Move move, final com.dorvolio.rules.Board gameBoard)
    {
        // Any other Board implementation makes this cast throw ClassCastException.
        final Board board = (Board) gameBoard;
        String from = move.getFrom();
        // index into the board array, 12 cells per rank with rank 8 first
        final int file = from.charAt(0) - 95;
        // For "e1", file is 'e' minus 95 = 6 and the rank term is (9 - 0) * 12 = 108, so position
        // is 114, the cell the castling checks treat as e1. "e8" gives 2 * 12 + 6 = 30. Squares
        // fill columns 2 to 9 of rows 2 to 9, leaving two margin cells on every side.
        int position = (9 - (from.charAt(1) - 49)) * 12 + file;
        final HashSet legalMoves = new HashSet();

        // Flag "1" maps to color bits 64 and anything else to 32. A cell keeps its color in bits
        // 0x60 and its piece code in the low three bits, the same codes PieceTypes assigns.
        final int colorToMove = board.getFlag(Board.Flag.SM.ordinal()).equals("1") ? 64 : 32;

        final byte[] b = board.getCells();

        final LinkedList candidates = new LinkedList();

        // The body runs exactly once, for the source square, so only that piece's moves are
        // generated. An empty source or one holding the other color yields no candidates, and the
        // method returns false.
        for (int pos=position; pos<=position; pos++)
        {
            final int square = b[pos];
            // An empty cell has no color bits and is skipped here just like an enemy piece.
            if ((square & 0x60) != colorToMove)
            {
                continue;
            }

            switch (square & 0x07)
            {
                // Offsets 1, 11, 12 and 13 reach the eight neighbors: 12 is one rank, 11 and 13
                // the diagonals. A step off the edge lands on a margin cell and never wraps onto a
                // real square of another rank.
                case 6: // king
                    KingOfTheHillMoves.addMoves(board, candidates, pos, pos + 1, (byte) colorToMove, (byte) 0);
                    KingOfTheHillMoves.addMoves(board, candidates, pos, pos - 1, (byte) colorToMove, (byte) 0);
                    KingOfTheHillMoves.addMoves(board, candidates, pos, pos + 11, (byte) colorToMove, (byte) 0);
                    KingOfTheHillMoves.addMoves(board, candidates, pos, pos - 11, (byte) colorToMove, (byte) 0);
                    KingOfTheHillMoves.addMoves(board, candidates, pos, pos + 12, (byte) colorToMove, (byte) 0);
                    KingOfTheHillMoves.addMoves(board, candidates, pos, pos - 12, (byte) colorToMove, (byte) 0);
                    KingOfTheHillMoves.addMoves(board, candidates, pos, pos + 13, (byte) colorToMove, (byte) 0);
                    KingOfTheHillMoves.addMoves(board, candidates, pos, pos - 13, (byte) colorToMove, (byte) 0);

                    // Castling is offered only while the right's letter is in the flag, the
                    // squares between king and rook are empty, and none of the squares the king
                    // stands on, crosses or lands on is attacked; 114, 115 and 116 are e1, f1 and
                    // g1.
                    if (colorToMove == 64)
                    {
                        if (board.getFlag(Board.Flag.CS.ordinal()).indexOf('k') != -1)
                        {
                            // OR-ing the two bytes gives zero only when f1 and g1 are both empty.
                            if ((b[115] | b[116]) == 0)
                            {
                                if (!KingOfTheHillMoves.isAttacked(b, 114, colorToMove) &&
                                    !KingOfTheHillMoves.isAttacked(b, 115, colorToMove) &&
                                    !KingOfTheHillMoves.isAttacked(b, 116, colorToMove))
                                {
                                    // A castling candidate moves the king two files, with 7 as the
                                    // last argument for the short side and 8 for the long side.
                                    KingOfTheHillMoves.addMoves(board, candidates, pos, pos + 2, (byte) colorToMove, (byte) 7);
                                }
                            }
                        }
                        if (board.getFlag(Board.Flag.CS.ordinal()).indexOf('q') != -1)
                        {
                            // b1, c1 and d1 must be empty, but only c1, d1 and e1 are tested for
                            // attack, because the king never crosses b1.
                            if ((b[111] | b[112] | b[113]) == 0)
                            {
                                if (!KingOfTheHillMoves.isAttacked(b, 112, colorToMove) &&
                                    !KingOfTheHillMoves.isAttacked(b, 113, colorToMove) &&
                                    !KingOfTheHillMoves.isAttacked(b, 114, colorToMove))
                                {
                                    KingOfTheHillMoves.addMoves(board, candidates, pos, pos - 2, (byte) colorToMove, (byte) 8);
                                }
                            }
                        }
                    }
                    else
                    {
                        // These are the same checks for color 32 on rank 8: 30 is e8, 31 and 32
                        // are f8 and g8, and 27 to 29 are b8 to d8.
                        if (board.getFlag(Board.Flag.CS.ordinal()).indexOf('K') != -1)
                        {
                            if ((b[31] | b[32]) == 0)
                            {
                                if (!KingOfTheHillMoves.isAttacked(b, 30, colorToMove) &&
                                    !KingOfTheHillMoves.isAttacked(b, 31, colorToMove) &&
                                    !KingOfTheHillMoves.isAttacked(b, 32, colorToMove))
                                {
                                    KingOfTheHillMoves.addMoves(board, candidates, pos, pos + 2, (byte) colorToMove, (byte) 7);
                                }
                            }
                        }
                        if (board.getFlag(Board.Flag.CS.ordinal()).indexOf('Q') != -1)
                        {
                            if ((b[27] | b[28] | b[29]) == 0)
                            {
                                if (!KingOfTheHillMoves.isAttacked(b, 28, colorToMove) &&
                                    !KingOfTheHillMoves.isAttacked(b, 29, colorToMove) &&
                                    !KingOfTheHillMoves.isAttacked(b, 30, colorToMove))
                                {
                                    KingOfTheHillMoves.addMoves(board, candidates, pos, pos - 2, (byte) colorToMove, (byte) 8);
                                }
                            }
                        }
                    }
                    break;

                case 5: // queen

                    // Each loop walks one ray and keeps going while addMoves returns true, so the
                    // ray ends at the first call that returns false; the queen walks all eight
                    // directions.
                    for (int i=pos+1; KingOfTheHillMoves.addMoves(board, candidates, pos, i, (byte) colorToMove, (byte) 0); )
                    {
                        i++;
                    }
                    for (int i=pos-1; KingOfTheHillMoves.addMoves(board, candidates, pos, i, (byte) colorToMove, (byte) 0); )
                    {
                        i--;
                    }
                    for (int i=pos+11; KingOfTheHillMoves.addMoves(board, candidates, pos, i, (byte) colorToMove, (byte) 0); )
                    {
                        i += 11;
                    }
                    for (int i=pos-11; KingOfTheHillMoves.addMoves(board, candidates, pos, i, (byte) colorToMove, (byte) 0); )
                    {
                        i -= 11;
                    }
                    for (int i=pos+12; KingOfTheHillMoves.addMoves(board, candidates, pos, i, (byte) colorToMove, (byte) 0); )
                    {
                        i += 12;
                    }
                    for (int i=pos-12; KingOfTheHillMoves.addMoves(board, candidates, pos, i, (byte) colorToMove, (byte) 0); )
                    {
                        i -= 12;
                    }
                    for (int i=pos+13; KingOfTheHillMoves.addMoves(board, candidates, pos, i, (byte) colorToMove, (byte) 0); )
                    {
                        i += 13;
                    }
                    for (int i=pos-13; KingOfTheHillMoves.addMoves(board, candidates, pos, i, (byte) colorToMove, (byte) 0); )
                    {
                        i -= 13;
                    }
                    break;

                case 4: // bishop

                    // Bishop rays use only the diagonal steps 11 and 13.
                    for (int i=pos+11; KingOfTheHillMoves.addMoves(board, candidates, pos, i, (byte) colorToMove, (byte) 0); )
                    {
                        i += 11;
                    }
                    for (int i=pos-11; KingOfTheHillMoves.addMoves(board, candidates, pos, i, (byte) colorToMove, (byte) 0); )
                    {
                        i -= 11;
                    }
                    for (int i=pos+13; KingOfTheHillMoves.addMoves(board, candidates, pos, i, (byte) colorToMove, (byte) 0); )
                    {
                        i += 13;
                    }
                    for (int i=pos-13; KingOfTheHillMoves.addMoves(board, candidates, pos, i, (byte) colorToMove, (byte) 0); )
                    {
                        i -= 13;
                    }
                    break;

                case 3: // knight
                    // Knight jumps: 10 and 14 are one rank and two files, and 23 and 25 are two
                    // ranks and one file. The two-cell margin means a jump from an edge square
                    // never lands on a real square across the edge.
                    KingOfTheHillMoves.addMoves(board, candidates, pos, pos + 10, (byte) colorToMove, (byte) 0);
                    KingOfTheHillMoves.addMoves(board, candidates, pos, pos - 10, (byte) colorToMove, (byte) 0);
                    KingOfTheHillMoves.addMoves(board, candidates, pos, pos + 14, (byte) colorToMove, (byte) 0);
                    KingOfTheHillMoves.addMoves(board, candidates, pos, pos - 14, (byte) colorToMove, (byte) 0);
                    KingOfTheHillMoves.addMoves(board, candidates, pos, pos + 23, (byte) colorToMove, (byte) 0);
                    KingOfTheHillMoves.addMoves(board, candidates, pos, pos - 23, (byte) colorToMove, (byte) 0);
                    KingOfTheHillMoves.addMoves(board, candidates, pos, pos + 25, (byte) colorToMove, (byte) 0);
                    KingOfTheHillMoves.addMoves(board, candidates, pos, pos - 25, (byte) colorToMove, (byte) 0);
                    break;

                case 2: // rook

                    // Rook rays use only the orthogonal steps 1 and 12.
                    for (int i=pos+1; KingOfTheHillMoves.addMoves(board, candidates, pos, i, (byte) colorToMove, (byte) 0); )
                    {
                        i++;
                    }
                    for (int i=pos-1; KingOfTheHillMoves.addMoves(board, candidates, pos, i, (byte) colorToMove, (byte) 0); )
                    {
                        i--;
                    }
                    for (int i=pos+12; KingOfTheHillMoves.addMoves(board, candidates, pos, i, (byte) colorToMove, (byte) 0); )
                    {
                        i += 12;
                    }
                    for (int i=pos-12; KingOfTheHillMoves.addMoves(board, candidates, pos, i, (byte) colorToMove, (byte) 0); )
                    {
                        i -= 12;
                    }
                    break;

                case 1: // pawn
                    // Color 64 pawns advance by subtracting 12, toward rank 8 at the low indexes.
                    if (colorToMove == 64)
                    {
                        final int step;

                        // Row 3 starts at 36, so 38 to 45 is rank 7. step is therefore 2 only for
                        // a pawn whose next move reaches rank 8, and it is passed to addMoves with
                        // each of that pawn's single pushes and captures.
                        if (pos >= 38 && pos <= 45)
                        {
                            step = 2;
                        }
                        else
                        {
                            step = 0;
                        }

                        // A cell with no color bits is empty. The push needs that cell empty, and
                        // the double push from rank 2 (98 to 105) also needs the cell two ranks
                        // ahead empty.
                        if ((b[pos - 12] & 0x60) == 0)
                        {
                            KingOfTheHillMoves.addMoves(board, candidates, pos, pos - 12, (byte) colorToMove, (byte) step);
                            if (pos >= 98 && pos <= 105 && (b[pos - 24] & 0x60) == 0)
                            {
                                // The double push passes 0, since it can never reach the last
                                // rank.
                                KingOfTheHillMoves.addMoves(board, candidates, pos, pos - 24, (byte) colorToMove, (byte) 0);
                            }
                        }
                        // A diagonal capture needs an enemy piece (color bits 32) on the target
                        // cell.
                        if ((b[pos - 11] & 0x60) == 32)
                        {
                            KingOfTheHillMoves.addMoves(board, candidates, pos, pos - 11, (byte) colorToMove, (byte) step);
                        }
                        if ((b[pos - 13] & 0x60) == 32)
                        {
                            KingOfTheHillMoves.addMoves(board, candidates, pos, pos - 13, (byte) colorToMove, (byte) step);
                        }

                        // en passant
                        if (pos >= 62 && pos <= 68)
                        {
                            // Only the en passant flag's file letter is compared, and letter minus
                            // 97 is 0 for a. A pawn on a5 (62) gives pos - 61 = 1, which matches
                            // an en passant square on the b file, and it captures to 62 - 11 = 51,
                            // which is b6. The flag "-" gives a negative value that no position in
                            // these ranges can match.
                            if ((board.getFlag(Board.Flag.EP.ordinal()).charAt(0)) - 97 == pos - 61)
                            {
                                // En passant candidates pass 1 as the last argument.
                                KingOfTheHillMoves.addMoves(board, candidates, pos, pos - 11, (byte) colorToMove, (byte) 1);
                            }
                        }
                        if (pos >= 63 && pos <= 69)
                        {
                            // Here a pawn on b5 (63) matches the a file (63 - 63 = 0) and captures
                            // to 50, which is a6.
                            if ((board.getFlag(Board.Flag.EP.ordinal()).charAt(0)) - 97 == pos - 63)
                            {
                                KingOfTheHillMoves.addMoves(board, candidates, pos, pos - 13, (byte) colorToMove, (byte) 1);
                            }
                        }
                    }
                    else
                    {
                        final int step;

                        // Color 32 pawns move by adding 12, and 98 to 105 is rank 2, the rank
                        // before their promotion.
                        if (pos >= 98 && pos <= 105)
                        {
                            step = 2;
                        }
                        else
                        {
                            step = 0;
                        }

                        if ((b[pos + 12] & 0x60) == 0)
                        {
                            KingOfTheHillMoves.addMoves(board, candidates, pos, pos + 12, (byte) colorToMove, (byte) step);
                            // The double push for this color starts from rank 7, cells 38 to 45.
                            if (pos >= 38 && pos <= 45 && (b[pos + 24] & 0x60) == 0)
                            {
                                KingOfTheHillMoves.addMoves(board, candidates, pos, pos + 24, (byte) colorToMove, (byte) 0);
                            }
                        }
                        if ((b[pos + 11] & 0x60) == 64)
                        {
                            KingOfTheHillMoves.addMoves(board, candidates, pos, pos + 11, (byte) colorToMove, (byte) step);
                        }
                        if ((b[pos + 13] & 0x60) == 64)
                        {
                            KingOfTheHillMoves.addMoves(board, candidates, pos, pos + 13, (byte) colorToMove, (byte) step);
                        }
                        // en passant
                        if (pos >= 75 && pos <= 81)
                        {
                            // Rank 4 runs from 74 to 81. A pawn on b4 (75) matches the a file and
                            // captures to 86, which is a3. In the next check, a pawn on a4 (74)
                            // matches the b file (74 - 73 = 1) and captures to 87, which is b3.
                            if ((board.getFlag(Board.Flag.EP.ordinal()).charAt(0)) - 97 == pos - 75)
                            {
                                KingOfTheHillMoves.addMoves(board, candidates, pos, pos + 11, (byte) colorToMove, (byte) 1);
                            }
                        }
                        if (pos >= 74 && pos <= 80)
                        {
                            if ((board.getFlag(Board.Flag.EP.ordinal()).charAt(0)) - 97 == pos - 73)
                            {
                                KingOfTheHillMoves.addMoves(board, candidates, pos, pos + 13, (byte) colorToMove, (byte) 1);
                            }
                        }
                    }
                    break;
            }
        }

        // Each candidate becomes a Move that names the piece on its source square, both square
        // names and a promotion symbol. Membership in the HashSet then rests on Move's equals and
        // hashCode matching the caller's move against these fields.
        for (Object element : candidates)
        {
            final KingOfTheHillMoves.MoveCandidate candidate = (KingOfTheHillMoves.MoveCandidate)element;

            final String candidateFrom = Board.squareName(candidate.from);
            final String candidateTo = Board.squareName(candidate.to);

            // Takes the first piece the board lists for the source square; the color test above
            // already ensured that the square holds the mover's piece.
            final com.dorvolio.rules.Piece pieceAtSource = (com.dorvolio.rules.Piece) board.getPieces(candidateFrom).iterator().next();

            final String promotionType;

            // A candidate of kind 2 carries a piece code in step. The codes 2, 3, 4 and 5 map to
            // the rook, knight, bishop and queen symbols, the same codes PieceTypes uses, and any
            // other code throws.
            if (candidate.kind == 2)
            {
                switch (candidate.step)
                {
                    case 2:
                        promotionType = "r";
                        break;

                    case 3:
                        promotionType = "n";
                        break;

                    case 4:
                        promotionType = "b";
                        break;

                    case 5:
                        promotionType = "q";
                        break;

                    default:
                        throw new RuntimeException();
                }
            }
            else
            {
                // Every other candidate carries a null promotion, so a caller's non-promoting move
                // must also carry null to match.
                promotionType = null;
            }

            legalMoves.add(new Move(pieceAtSource, candidateFrom, candidateTo, promotionType));
        }

        return legalMoves.contains(move);
    }

    @Override
    public final com.dorvolio.rules.Board loadBoard(final String text)
    {
        // Loading a board from text is not supported, and every call throws
        // UnsupportedOperationException.
        throw new UnsupportedOperationException();
    }

    /**
     * source is the square the piece is moved to. The piece is first added under its current
     * square, then source is cleared, and then the piece is seated on source with addToHand, the
     * same call createInitialBoard uses.
     */
    private static void placePiece(final com.dorvolio.rules.Piece piece, final String source, final com.dorvolio.rules.Board board)
    {
        final String from = piece.getSquare();
        board.addPiece(from, piece);
        board.clearSquare(source);
        board.addToHand(source, piece);
    }

    /**
     * Rejects any move isLegal refuses with a RuntimeException, then updates pieces first and
     * flags after, ending with commitMove. captured must be read from the destination before
     * placePiece clears it, and the old en passant square must be saved before the flag is reset.
     */
    @Override
    public final void applyMove(final Move move, final com.dorvolio.rules.Board gameBoard)
    {
        final Board board = (Board) gameBoard;
        if (isLegal(move, board) == false)
        {
            throw new RuntimeException("Illegal move: " + move);
        }

        final com.dorvolio.rules.Piece piece = move.getPiece();
        final PieceType pieceType = piece.getType();
        final String from = move.getFrom();
        final String to = move.getTo();
        final String promotion = move.getPromotion();
        final String mString = MoveStrings.of(from, to);
        com.dorvolio.rules.Piece captured = null;

        {
            // The piece already on the destination, if any, is remembered as captured so the
            // castling-rights step can tell when a corner rook was taken.
            final Iterator itrTo = board.getPieces(to).iterator();
            if (itrTo.hasNext())
            {
                captured = (com.dorvolio.rules.Piece) itrTo.next();
            }
        }

        // The moving piece's own recorded square has to agree with the move's from square.
        Assert.assertTrue(piece.getSquare().equals(from));

        placePiece(piece, to, board);

        final String epSquare = board.getFlag(Board.Flag.EP.ordinal());
        // The flag is reset on every move, so only a double pawn step made now leaves an en
        // passant square behind.
        board.setFlag(Board.Flag.EP.ordinal(), "-");

        if (piece.getType() == PieceTypes.king)
        {
            // isLegal admits a two-file king move only as castling, so these four strings move the
            // matching corner rook next to the king: h1 to f1, a1 to d1, h8 to f8 and a8 to d8.
            if (mString.equals("e1g1"))
            {
                final com.dorvolio.rules.Piece r = (com.dorvolio.rules.Piece) board.getPieces("h1").iterator().next();
                placePiece(r, "f1", board);
            }
            else if (mString.equals("e1c1"))
            {
                final com.dorvolio.rules.Piece r = (com.dorvolio.rules.Piece) board.getPieces("a1").iterator().next();
                placePiece(r, "d1", board);
            }
            else if (mString.equals("e8g8"))
            {
                final com.dorvolio.rules.Piece r = (com.dorvolio.rules.Piece) board.getPieces("h8").iterator().next();
                placePiece(r, "f8", board);
            }
            else if (mString.equals("e8c8"))
            {
                final com.dorvolio.rules.Piece r = (com.dorvolio.rules.Piece) board.getPieces("a8").iterator().next();
                placePiece(r, "d8", board);
            }

            // Keeps the king-square flags in step with the king's new square.
            if (piece.getColor() == 1)
            {
                board.setFlag(Board.Flag.WK.ordinal(), to);
            }
            else if (piece.getColor() == 2)
            {
                board.setFlag(Board.Flag.BK.ordinal(), to);
            }
        }
        else if (piece.getType() == PieceTypes.pawn)
        {
            // A pawn arriving on the saved en passant square has captured en passant. The taken
            // pawn sits one rank back toward the mover: when color 1 lands on d6 the pawn on d5 is
            // removed, and when color 2 lands on e3 the pawn on e4 is removed.
            if (!epSquare.equals("-") && to.equals(epSquare))
            {
                // ep capture has occurred.
                int line = Integer.parseInt(epSquare.substring(1));
                if (piece.getColor() == 1)
                {
                    line--;
                }
                else
                {
                    line++;
                }
                final String capturedPieceSquare = epSquare.substring(0, 1) + line;
                final Iterator itr = board.getPieces(capturedPieceSquare).iterator();
                // The piece taken en passant is not on the destination, so captured is set from
                // the passed pawn's square instead.
                captured = (com.dorvolio.rules.Piece) itr.next();
                board.clearSquare(capturedPieceSquare);
            }

            // A rank is the number after the file letter, so "e4" gives 4.
            final int startLine = Integer.parseInt(from.substring(1));
            final int endLine = Integer.parseInt(to.substring(1));

            // A two-rank pawn move records the square it passed: e2 to e4 by color 1 sets e3, and
            // d7 to d5 by color 2 sets d6.
            if (Math.abs(startLine - endLine) == 2)
            {
                final int epLine;
                if (piece.getColor() == 1)
                {
                    epLine = endLine - 1;
                }
                else
                {
                    epLine = endLine + 1;
                }
                final String epSquare1 = to.substring(0, 1) + epLine;
                board.setFlag(Board.Flag.EP.ordinal(), epSquare1);
            }

            // upgrade pawn.

            if (endLine == 1 || endLine == 8)
            {
                // The first character of the promotion string picks the new type, and a queen is
                // used when the move carries no promotion.
                final String pType = "" + (promotion != null ? promotion.charAt(0) : 'q');
                final PieceType pieceType1 = PieceTypes.fromSymbol(pType);
                board.promote(piece, pieceType1);
            }
        }

        // update castling privileges.

        final String cs = board.getFlag(Board.Flag.CS.ordinal());

        // When all four rights are already gone there is nothing left to strip.
        if (!cs.equals("----"))
        {
            boolean removeStaleK = false;
            boolean removeStaleQ = false;

            boolean removeStalek = false;
            boolean removeStaleq = false;

            // A king move drops both rights of its color: the lowercase letters for color 1 and
            // the uppercase letters for color 2.
            if (piece.getType() == PieceTypes.king)
            {
                if (piece.getColor() == 1)
                {
                    removeStalek = true;
                    removeStaleq = true;
                }
                else
                {
                    removeStaleK = true;
                    removeStaleQ = true;
                }
            }
            else if (piece.getType() == PieceTypes.rook)
            {
                // A rook leaving its corner drops the right on that side; for example, a rook
                // moving from h1 removes k.
                if (from.equals("h1"))
                {
                    removeStalek = true;
                }
                else if (from.equals("a1"))
                {
                    removeStaleq = true;
                }
                else if (from.equals("h8"))
                {
                    removeStaleK = true;
                }
                else if (from.equals("a8"))
                {
                    removeStaleQ = true;
                }
            }

            // if a rook has been captured, possibly remove stale castling options.

            if (captured != null && captured.getType() == PieceTypes.rook)
            {
                // A rook captured on its corner costs its owner that right as well; for example,
                // taking on a8 removes Q.
                if (to.equals("h1"))
                {
                    removeStalek = true;
                }
                else if (to.equals("a1"))
                {
                    removeStaleq = true;
                }
                else if (to.equals("h8"))
                {
                    removeStaleK = true;
                }
                else if (to.equals("a8"))
                {
                    removeStaleQ = true;
                }
            }

            // replace swaps every occurrence of the letter, so kqKQ after a color 1 king move
            // becomes --KQ, and a letter that is already gone stays a dash.
            String ncs = cs;
            if (removeStalek)
            {
                ncs = ncs.replace('k', '-');
            }
            if (removeStaleq)
            {
                ncs = ncs.replace('q', '-');
            }
            if (removeStaleK)
            {
                ncs = ncs.replace('K', '-');
            }
            if (removeStaleQ)
            {
                ncs = ncs.replace('Q', '-');
            }

            board.setFlag(Board.Flag.CS.ordinal(), ncs);
        }

        // switch the side to move.
        final int sideToMove = 3 - Integer.parseInt(board.getFlag(Board.Flag.SM.ordinal()));
        // 3 minus the flag turns 1 into 2 and 2 into 1.
        board.setFlag(Board.Flag.SM.ordinal(), Integer.toString(sideToMove));

        if (captured == null)
        {
            final PieceType pawn = PieceTypes.pawn;
        }

        // Called last, after all piece and flag changes for this move.
        board.commitMove();
    }
}
