/*
 * Implements chess rules: it builds the starting setup, applies moves to a ChessGameSetup, and
 * hands legality checks, legal-move listing and results to Oldschool. applyMove first rejects an
 * illegal move. It then moves the piece and updates the side effects held as setup flags: the
 * castling rook, king squares (wk, bk), en passant square (ep), castling rights (cs) and side to
 * move (sm). Last, it updates the half-move clock and records the new position for the fifty-move
 * and repetition checks.
 */
package com.dorvolio.live.rules.chess;

import com.dorvolio.live.rules.Area;
import com.dorvolio.live.rules.GameMove;
import com.dorvolio.live.rules.GameResult;
import com.dorvolio.live.rules.GameRules;
import com.dorvolio.live.rules.GameSetup;
import com.dorvolio.live.rules.Piece;
import com.dorvolio.live.tools.Assert;

import java.util.Collection;
import java.util.List;

public class ChessRules implements GameRules {
    private static final Object lock = new Object();
    private static ChessRules instance;

    /**
     * Creates the one shared instance on first call; the second null check inside the lock stops
     * two threads that both saw null from each creating one.
     */
    public static ChessRules getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new ChessRules();
                }
            }
        }
        return instance;
    }

    /**
     * Taking the piece off its square first clears its old board cell; clearing the target removes
     * any captured piece before addPiece writes the mover's code.
     */
    private void movePiece(Piece piece, Area area, GameSetup setup) {
        piece.getArea().removePiece(piece);
        area.removeAllPieces();
        area.addPiece(piece);
    }

    @Override
    public void applyMove(GameMove move, GameSetup setup) {
        ChessGameSetup chessSetup = (ChessGameSetup) setup;
        // Legality is checked before this method changes anything, so an illegal move throws a
        // RuntimeException here.
        if (!isValidMove(move, chessSetup)) {
            throw new RuntimeException("Illegal move: " + move);
        }

        Piece piece = move.getPiece();
        Piece.Type pieceType = piece.getType();
        Area from = move.getFrom();
        Area to = move.getTo();
        String promotion = move.getPromotion();
        String fromTo = from.getName() + to.getName();
        // Read before the move, since afterwards the target holds the moving piece; an en passant
        // capture lands on an empty square, so it does not count as a capture here.
        boolean capture = !to.getPieces().isEmpty();

        Assert.assertTrue(piece.getArea().equals(from));
        movePiece(piece, to, chessSetup);

        // The previous ep square is kept for the pawn branch below, then cleared, so it lasts one
        // move unless a new double step sets it again.
        String epFlag = chessSetup.getFlagValue("ep");
        chessSetup.setFlag("ep", "-");

        if (piece.getType() == Chess.KING) {
            // A king moving two files from its start square is castling, so the matching corner
            // rook moves too, e.g. e1g1 moves the h1 rook to f1; next() throws
            // NoSuchElementException if the corner is empty.
            if (fromTo.equals("e1g1")) {
                Piece rook = chessSetup.getArea("h1").getPieces().iterator().next();
                movePiece(rook, chessSetup.getArea("f1"), chessSetup);
            } else if (fromTo.equals("e1c1")) {
                Piece rook = chessSetup.getArea("a1").getPieces().iterator().next();
                movePiece(rook, chessSetup.getArea("d1"), chessSetup);
            } else if (fromTo.equals("e8g8")) {
                Piece rook = chessSetup.getArea("h8").getPieces().iterator().next();
                movePiece(rook, chessSetup.getArea("f8"), chessSetup);
            } else if (fromTo.equals("e8c8")) {
                Piece rook = chessSetup.getArea("a8").getPieces().iterator().next();
                movePiece(rook, chessSetup.getArea("d8"), chessSetup);
            }

            // wk and bk hold each king's square as an area name.
            if (piece.getColor() == 1) {
                chessSetup.setFlag("wk", to.getName());
            } else if (piece.getColor() == 2) {
                chessSetup.setFlag("bk", to.getName());
            }
        } else if (piece.getType() == Chess.PAWN) {
            // Uses the ep square set by the opponent's previous double step.
            if (!epFlag.equals("-")) {
                Area ep = chessSetup.getArea(epFlag);
                if (ep == null) {
                    throw new RuntimeException("B\u0415\u201a\u0414\u2026d flagi ep.");
                }
                if (to.equals(ep)) {
                    // The captured pawn stands one rank behind the ep square from the mover's
                    // side: colour 1 taking on e6 clears e5, and colour 2 taking on e3 clears e4.
                    int row = Integer.parseInt(epFlag.substring(1));
                    if (piece.getColor() == 1) {
                        row--;
                    } else {
                        row++;
                    }
                    Area capturedArea = chessSetup.getArea(epFlag.substring(0, 1) + row);
                    capturedArea.removeAllPieces();
                }
            }

            // Rank digits come from the area names; a two-rank step such as e2 to e4 for colour 1
            // sets ep to the skipped square, e3.
            int fromPos = Integer.parseInt(from.getName().substring(1));
            int toPos = Integer.parseInt(to.getName().substring(1));
            if (Math.abs(fromPos - toPos) == 2) {
                int pos = (piece.getColor() == 1) ? toPos - 1 : toPos + 1;
                chessSetup.setFlag("ep", to.getName().substring(0, 1) + pos);
            }

            // Reaching rank 1 or 8 promotes the pawn; with no promotion given it becomes a queen,
            // and only the first letter is looked up, so it must be one of the lowercase type
            // names.
            if (toPos == 1 || toPos == 8) {
                promotion = (promotion != null) ? promotion : "q";
                piece.setType(Chess.typeByName("" + promotion.charAt(0)));
            }
        }

        // clear the castling rights lost by this move
        String castling = chessSetup.getFlagValue("cs");
        // Each cs letter becomes '-' once that right is lost: k and q for colour 1 (h1, a1), K and
        // Q for colour 2 (h8, a8). A king move drops both rights of its side, and a rook drops the
        // side of the corner it left, and a capture the side of the corner it lands on.
        if (!castling.equals("----")) {
            boolean kh1 = false;
            boolean qh1 = false;
            boolean kh8 = false;
            boolean qh8 = false;

            if (piece.getType() == Chess.KING) {
                if (piece.getColor() == 1) {
                    kh1 = true;
                    qh1 = true;
                } else {
                    kh8 = true;
                    qh8 = true;
                }
            } else if (piece.getType() == Chess.ROOK) {
                if (from.getName().equals("h1")) {
                    kh1 = true;
                } else if (from.getName().equals("a1")) {
                    qh1 = true;
                } else if (from.getName().equals("h8")) {
                    kh8 = true;
                } else if (from.getName().equals("a8")) {
                    qh8 = true;
                }
            }
            // A capture on a corner drops the side of that corner.
            if (capture) {
                if (to.getName().equals("h1")) {
                    kh1 = true;
                } else if (to.getName().equals("a1")) {
                    qh1 = true;
                } else if (to.getName().equals("h8")) {
                    kh8 = true;
                } else if (to.getName().equals("a8")) {
                    qh8 = true;
                }
            }

            if (kh1) {
                castling = castling.replace('k', '-');
            }
            if (qh1) {
                castling = castling.replace('q', '-');
            }
            if (kh8) {
                castling = castling.replace('K', '-');
            }
            if (qh8) {
                castling = castling.replace('Q', '-');
            }
            chessSetup.setFlag("cs", castling);
        }

        // sm flips between 1 and 2: 3-1 = 2 and 3-2 = 1.
        chessSetup.setFlag("sm", Integer.toString(3 - Integer.parseInt(chessSetup.getFlagValue("sm"))));

        // pieceType was read before any promotion, so a promoting pawn still resets the clock;
        // only quiet non-pawn moves advance it.
        if (!capture && pieceType != Chess.PAWN) {
            chessSetup.incrementHalfMoveClock();
        } else {
            chessSetup.resetHalfMoveClock();
        }
        // Recorded after sm flips, so the key includes the side to move.
        chessSetup.recordPosition();
    }

    @Override
    public GameSetup getSetup() {
        // Builds the opening position, with 16 pieces per colour and one area per square from a1
        // to h8; each addPiece writes that piece's code into the setup board.
        GameSetup setup = new ChessGameSetup();

        ChessPiece whiteKing = new ChessPiece(setup, "WA", Chess.KING, 1);
        ChessPiece whiteQueen = new ChessPiece(setup, "WB", Chess.QUEEN, 1);
        ChessPiece whiteRookQueenSide = new ChessPiece(setup, "WC", Chess.ROOK, 1);
        ChessPiece whiteRookKingSide = new ChessPiece(setup, "WD", Chess.ROOK, 1);
        ChessPiece whiteBishopQueenSide = new ChessPiece(setup, "WE", Chess.BISHOP, 1);
        ChessPiece whiteBishopKingSide = new ChessPiece(setup, "WF", Chess.BISHOP, 1);
        ChessPiece whiteKnightQueenSide = new ChessPiece(setup, "WG", Chess.KNIGHT, 1);
        ChessPiece whiteKnightKingSide = new ChessPiece(setup, "WH", Chess.KNIGHT, 1);
        ChessPiece whitePawnA = new ChessPiece(setup, "WI", Chess.PAWN, 1);
        ChessPiece whitePawnB = new ChessPiece(setup, "WJ", Chess.PAWN, 1);
        ChessPiece whitePawnC = new ChessPiece(setup, "WK", Chess.PAWN, 1);
        ChessPiece whitePawnD = new ChessPiece(setup, "WL", Chess.PAWN, 1);
        ChessPiece whitePawnE = new ChessPiece(setup, "WM", Chess.PAWN, 1);
        ChessPiece whitePawnF = new ChessPiece(setup, "WN", Chess.PAWN, 1);
        ChessPiece whitePawnG = new ChessPiece(setup, "WO", Chess.PAWN, 1);
        ChessPiece whitePawnH = new ChessPiece(setup, "WP", Chess.PAWN, 1);

        ChessPiece blackKing = new ChessPiece(setup, "BA", Chess.KING, 2);
        ChessPiece blackQueen = new ChessPiece(setup, "BB", Chess.QUEEN, 2);
        ChessPiece blackRookQueenSide = new ChessPiece(setup, "BC", Chess.ROOK, 2);
        ChessPiece blackRookKingSide = new ChessPiece(setup, "BD", Chess.ROOK, 2);
        ChessPiece blackBishopQueenSide = new ChessPiece(setup, "BE", Chess.BISHOP, 2);
        ChessPiece blackBishopKingSide = new ChessPiece(setup, "BF", Chess.BISHOP, 2);
        ChessPiece blackKnightQueenSide = new ChessPiece(setup, "BG", Chess.KNIGHT, 2);
        ChessPiece blackKnightKingSide = new ChessPiece(setup, "BH", Chess.KNIGHT, 2);
        ChessPiece blackPawnA = new ChessPiece(setup, "BI", Chess.PAWN, 2);
        ChessPiece blackPawnB = new ChessPiece(setup, "BJ", Chess.PAWN, 2);
        ChessPiece blackPawnC = new ChessPiece(setup, "BK", Chess.PAWN, 2);
        ChessPiece blackPawnD = new ChessPiece(setup, "BL", Chess.PAWN, 2);
        ChessPiece blackPawnE = new ChessPiece(setup, "BM", Chess.PAWN, 2);
        ChessPiece blackPawnF = new ChessPiece(setup, "BN", Chess.PAWN, 2);
        ChessPiece blackPawnG = new ChessPiece(setup, "BO", Chess.PAWN, 2);
        ChessPiece blackPawnH = new ChessPiece(setup, "BP", Chess.PAWN, 2);

        new ChessArea(setup, "a1", 2).addPiece(whiteRookQueenSide);
        new ChessArea(setup, "b1", 1).addPiece(whiteKnightQueenSide);
        new ChessArea(setup, "c1", 2).addPiece(whiteBishopQueenSide);
        new ChessArea(setup, "d1", 1).addPiece(whiteQueen);
        new ChessArea(setup, "e1", 2).addPiece(whiteKing);
        new ChessArea(setup, "f1", 1).addPiece(whiteBishopKingSide);
        new ChessArea(setup, "g1", 2).addPiece(whiteKnightKingSide);
        new ChessArea(setup, "h1", 1).addPiece(whiteRookKingSide);
        new ChessArea(setup, "a2", 1).addPiece(whitePawnA);
        new ChessArea(setup, "b2", 2).addPiece(whitePawnB);
        new ChessArea(setup, "c2", 1).addPiece(whitePawnC);
        new ChessArea(setup, "d2", 2).addPiece(whitePawnD);
        new ChessArea(setup, "e2", 1).addPiece(whitePawnE);
        new ChessArea(setup, "f2", 2).addPiece(whitePawnF);
        new ChessArea(setup, "g2", 1).addPiece(whitePawnG);
        new ChessArea(setup, "h2", 2).addPiece(whitePawnH);

        new ChessArea(setup, "a3", 2);
        new ChessArea(setup, "b3", 1);
        new ChessArea(setup, "c3", 2);
        new ChessArea(setup, "d3", 1);
        new ChessArea(setup, "e3", 2);
        new ChessArea(setup, "f3", 1);
        new ChessArea(setup, "g3", 2);
        new ChessArea(setup, "h3", 1);

        new ChessArea(setup, "a4", 1);
        new ChessArea(setup, "b4", 2);
        new ChessArea(setup, "c4", 1);
        new ChessArea(setup, "d4", 2);
        new ChessArea(setup, "e4", 1);
        new ChessArea(setup, "f4", 2);
        new ChessArea(setup, "g4", 1);
        new ChessArea(setup, "h4", 2);

        new ChessArea(setup, "a5", 2);
        new ChessArea(setup, "b5", 1);
        new ChessArea(setup, "c5", 2);
        new ChessArea(setup, "d5", 1);
        new ChessArea(setup, "e5", 2);
        new ChessArea(setup, "f5", 1);
        new ChessArea(setup, "g5", 2);
        new ChessArea(setup, "h5", 1);

        new ChessArea(setup, "a6", 1);
        new ChessArea(setup, "b6", 2);
        new ChessArea(setup, "c6", 1);
        new ChessArea(setup, "d6", 2);
        new ChessArea(setup, "e6", 1);
        new ChessArea(setup, "f6", 2);
        new ChessArea(setup, "g6", 1);
        new ChessArea(setup, "h6", 2);

        new ChessArea(setup, "a7", 2).addPiece(blackPawnA);
        new ChessArea(setup, "b7", 1).addPiece(blackPawnB);
        new ChessArea(setup, "c7", 2).addPiece(blackPawnC);
        new ChessArea(setup, "d7", 1).addPiece(blackPawnD);
        new ChessArea(setup, "e7", 2).addPiece(blackPawnE);
        new ChessArea(setup, "f7", 1).addPiece(blackPawnF);
        new ChessArea(setup, "g7", 2).addPiece(blackPawnG);
        new ChessArea(setup, "h7", 1).addPiece(blackPawnH);
        new ChessArea(setup, "a8", 1).addPiece(blackRookQueenSide);
        new ChessArea(setup, "b8", 2).addPiece(blackKnightQueenSide);
        new ChessArea(setup, "c8", 1).addPiece(blackBishopQueenSide);
        new ChessArea(setup, "d8", 2).addPiece(blackQueen);
        new ChessArea(setup, "e8", 1).addPiece(blackKing);
        new ChessArea(setup, "f8", 2).addPiece(blackBishopKingSide);
        new ChessArea(setup, "g8", 1).addPiece(blackKnightKingSide);
        new ChessArea(setup, "h8", 2).addPiece(blackRookKingSide);

        // Start flags: colour 1 to move, all four castling rights in cs, no en passant square, and
        // kings on e1 and e8.
        setup.setFlag("sm", "1");
        setup.setFlag("cs", "kqKQ");
        setup.setFlag("ep", "-");
        setup.setFlag("wk", "e1");
        setup.setFlag("bk", "e8");

        return setup;
    }

    @Override
    public List<GameResult> getResults(GameSetup setup) {
        // Results, move validation and legal-move generation all go to Oldschool with the setup
        // cast to ChessGameSetup, so any other GameSetup type fails the cast.
        return Oldschool.gameResult((ChessGameSetup) setup);
    }

    @Override
    public boolean isValidMove(GameMove move, GameSetup setup) {
        return Oldschool.isLegalMove(move, (ChessGameSetup) setup);
    }

    @Override
    public Collection<GameMove> getLegalMoves(GameSetup setup) {
        return Oldschool.legalMoves((ChessGameSetup) setup);
    }
}
