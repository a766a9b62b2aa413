/*
 * Implements the rules of a chess game that also counts checks, as one shared GameRules object.
 * createInitialBoard builds the starting position and its string state slots: side to move,
 * castling letters, en passant square, both king squares and both check counts. isLegal maps the
 * move's source square onto a 12-column byte board, generates every candidate move for the piece
 * there through ThreeCheckMoveFilter, turns each candidate into a Move and checks whether the
 * requested move is among them. applyMove calls isLegal first, then moves pieces and rewrites each
 * state slot, so those slots must stay in the formats that isLegal parses.
 */
package com.dorvolio.rules.threecheck;

import com.dorvolio.rules.Board;
import com.dorvolio.rules.GameRules;
import com.dorvolio.rules.Move;
import com.dorvolio.rules.Piece;
import com.dorvolio.rules.PieceType;
import com.dorvolio.tools.Assert;

import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;

import util.MoveStrings;

/**
 * Holds no per-game data apart from the shared instance, so every method works only on the Board
 * passed in, and that Board must be a ThreeCheckPosition.
 */
public final class ThreeCheckRules implements GameRules {

    /**
     * Created lazily by getInstance on first use and not replaced afterwards.
     */
    private static ThreeCheckRules instance = null;
    /**
     * Private monitor guarding the first creation of instance, so no outside code can hold it.
     */
    private static final Object lock = new Object();

    /**
     * The outer null check skips locking once the instance exists, and the inner check stops a
     * thread that waited on the lock from building a second instance.
     */
    public static ThreeCheckRules getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new ThreeCheckRules();
                }
            }
        }

        return instance;
    }

    /**
     * Makes three board calls in a fixed order: addPiece keyed by the piece's current square,
     * clearSquare on the target, then addToHand on the target; applyMove asserts beforehand that
     * the piece's square equals the move's from square.
     */
    private static void placePiece(Piece piece, String square, Board board) {
        board.addPiece(piece.getSquare(), piece);
        board.clearSquare(square);
        board.addToHand(square, piece);
    }

    @Override
    public final Board createInitialBoard() {
        // Each piece gets a two-letter id, a type and a colour number (1 for the side written "W",
        // 2 for "B"), and is placed with addToHand on its home square.
        ThreeCheckPosition initialPosition = new ThreeCheckPosition();

        // Pieces
        final Piece R1 = new ThreeCheckPiece("WC", PieceTypes.rook, 1);
        final Piece N1 = new ThreeCheckPiece("WG", PieceTypes.knight, 1);
        final Piece B1 = new ThreeCheckPiece("WE", PieceTypes.bishop, 1);
        final Piece Q =  new ThreeCheckPiece("WB", PieceTypes.queen, 1);
        final Piece K =  new ThreeCheckPiece("WA", PieceTypes.king, 1);
        final Piece B2 = new ThreeCheckPiece("WF", PieceTypes.bishop, 1);
        final Piece N2 = new ThreeCheckPiece("WH", PieceTypes.knight, 1);
        final Piece R2 = new ThreeCheckPiece("WD", PieceTypes.rook, 1);
    
        final Piece P1 = new ThreeCheckPiece("WI", PieceTypes.pawn, 1);
        final Piece P2 = new ThreeCheckPiece("WJ", PieceTypes.pawn, 1);
        final Piece P3 = new ThreeCheckPiece("WK", PieceTypes.pawn, 1);
        final Piece P4 = new ThreeCheckPiece("WL", PieceTypes.pawn, 1);
        final Piece P5 = new ThreeCheckPiece("WM", PieceTypes.pawn, 1);
        final Piece P6 = new ThreeCheckPiece("WN", PieceTypes.pawn, 1);
        final Piece P7 = new ThreeCheckPiece("WO", PieceTypes.pawn, 1);
        final Piece P8 = new ThreeCheckPiece("WP", PieceTypes.pawn, 1);
    
        final Piece r1 = new ThreeCheckPiece("BC", PieceTypes.rook, 2);
        final Piece n1 = new ThreeCheckPiece("BG", PieceTypes.knight, 2);
        final Piece b1 = new ThreeCheckPiece("BE", PieceTypes.bishop, 2);
        final Piece q =  new ThreeCheckPiece("BB", PieceTypes.queen, 2);
        final Piece k =  new ThreeCheckPiece("BA", PieceTypes.king, 2);
        final Piece b2 = new ThreeCheckPiece("BF", PieceTypes.bishop, 2);
        final Piece n2 = new ThreeCheckPiece("BH", PieceTypes.knight, 2);
        final Piece r2 = new ThreeCheckPiece("BD", PieceTypes.rook, 2);
    
        final Piece p1black = new ThreeCheckPiece("BI", PieceTypes.pawn, 2);
        final Piece p2black = new ThreeCheckPiece("BJ", PieceTypes.pawn, 2);
        final Piece p3black = new ThreeCheckPiece("BK", PieceTypes.pawn, 2);
        final Piece p4black = new ThreeCheckPiece("BL", PieceTypes.pawn, 2);
        final Piece p5black = new ThreeCheckPiece("BM", PieceTypes.pawn, 2);
        final Piece p6black = new ThreeCheckPiece("BN", PieceTypes.pawn, 2);
        final Piece p7black = new ThreeCheckPiece("BO", PieceTypes.pawn, 2);
        final Piece p8black = new ThreeCheckPiece("BP", PieceTypes.pawn, 2);

        // The squares given here must agree with the WK and BK state values set below ("e1" and
        // "e8"), because applyMove reads those slots to find the kings when counting checks.
        initialPosition.addToHand("a1", R1);
        initialPosition.addToHand("b1", N1);
        initialPosition.addToHand("c1", B1);
        initialPosition.addToHand("d1", Q);
        initialPosition.addToHand("e1", K);
        initialPosition.addToHand("f1", B2);
        initialPosition.addToHand("g1", N2);
        initialPosition.addToHand("h1", R2);

        initialPosition.addToHand("a2", P1);
        initialPosition.addToHand("b2", P2);
        initialPosition.addToHand("c2", P3);
        initialPosition.addToHand("d2", P4);
        initialPosition.addToHand("e2", P5);
        initialPosition.addToHand("f2", P6);
        initialPosition.addToHand("g2", P7);
        initialPosition.addToHand("h2", P8);

        initialPosition.addToHand("a7", p1black);
        initialPosition.addToHand("b7", p2black);
        initialPosition.addToHand("c7", p3black);
        initialPosition.addToHand("d7", p4black);
        initialPosition.addToHand("e7", p5black);
        initialPosition.addToHand("f7", p6black);
        initialPosition.addToHand("g7", p7black);
        initialPosition.addToHand("h7", p8black);

        initialPosition.addToHand("a8", r1);
        initialPosition.addToHand("b8", n1);
        initialPosition.addToHand("c8", b1);
        initialPosition.addToHand("d8", q);
        initialPosition.addToHand("e8", k);
        initialPosition.addToHand("f8", b2);
        initialPosition.addToHand("g8", n2);
        initialPosition.addToHand("h8", r2);
        
        // State
        initialPosition.setState(ThreeCheckPosition.GameState.SM.ordinal(), "1"); // side to move
        initialPosition.setState(ThreeCheckPosition.GameState.CS.ordinal(), "kqKQ"); // castling rights
        initialPosition.setState(ThreeCheckPosition.GameState.EP.ordinal(), "-"); // en passant
        initialPosition.setState(ThreeCheckPosition.GameState.WK.ordinal(), "e1"); // white king location
        initialPosition.setState(ThreeCheckPosition.GameState.BK.ordinal(), "e8"); // black king location
        initialPosition.setState(ThreeCheckPosition.GameState.WC.ordinal(), "0"); // white check count
        initialPosition.setState(ThreeCheckPosition.GameState.BC.ordinal(), "0"); // black check count       

        // The castling letters start as "kqKQ"; in this code the lowercase letters are the rights
        // of colour 1 and the uppercase letters those of colour 2.
        return initialPosition;
    }

    @Override
    public final boolean isLegal(Move move, Board board) {
        // The cast throws ClassCastException for any other Board type.
        ThreeCheckPosition position = (ThreeCheckPosition)board;

        String from = move.getFrom();
        // Maps an algebraic square onto a 12-wide board with two border columns and two border
        // rows: "e2" gives (4+2) + 12*(10-2) = 102, "a1" gives 110 and "h8" gives 33, so rank 1
        // holds 110..117 and rank 8 holds 26..33.
        int sq = (from.charAt(0) - 'a' + 2) + 12 * (10 - (from.charAt(1) - '0'));

        // Collect legal moves
        HashSet<Move> moves = new HashSet<Move>();
        // Side to move "1" maps to colour bits 64 (0x40) and any other value to 32; these are the
        // same bits that the 0x60 mask reads from each cell.
        byte color = (byte)(position.getHandName(ThreeCheckPosition.GameState.SM.ordinal()).equals("1") ? 64 : 32);
        byte[] cells = position.getBoard();
        LinkedList<ThreeCheckMoveFilter.MoveRecord> candidates=new LinkedList<ThreeCheckMoveFilter.MoveRecord>();
        // Only the moves of the piece on the source square are generated
        for(int csq=sq; csq<=sq; csq++) {
            // Bits 0x60 hold the colour of a cell, and 0 means the cell holds no piece of either
            // colour.
            if((cells[csq]&0x60) == color) {
                // The low three bits select the movement pattern: 1 pawn, 2 orthogonal slides, 3
                // knight leaps, 4 diagonal slides, 5 both kinds of slide, 6 single king steps plus
                // castling.
                switch(cells[csq]&0x7) {
                case 1:
                    if(color==0x40) {
                        // Moves from the seventh rank are promotions
                        byte promo = (byte)((csq>=38 && csq<=45) ? 2 : 0);
                        // A single push needs an empty target; for colour 64, minus 12 moves one
                        // rank toward rank 8.
                        if((cells[csq-12]&0x60)==0) {
                            ThreeCheckMoveFilter.collectMoves(position,candidates,csq,csq-12,color,promo);
                            // The double push is nested inside the single-push test, so it needs
                            // both squares empty, and it is tried only from 98..105, which is rank
                            // 2 (a2 = 2 + 12*8 = 98).
                            if(csq>=98 && csq<=105) {
                                if((cells[csq-24]&0x60)==0) {
                                    ThreeCheckMoveFilter.collectMoves(position,candidates,csq,csq-24,color,(byte)0);
                                }
                            }
                        }
                        // Diagonal captures need a colour-32 piece on the target, so empty cells
                        // never qualify.
                        if((cells[csq-11]&0x60)==32) {
                            ThreeCheckMoveFilter.collectMoves(position,candidates,csq,csq-11,color,promo);
                        }
                        if((cells[csq-13]&0x60)==32) {
                            ThreeCheckMoveFilter.collectMoves(position,candidates,csq,csq-13,color,promo);
                        }
                        // From rank 5 (62..69), a capture toward the next file needs the en
                        // passant file to be csq-61: from a5 (62) that is file index 1 ("b"), and
                        // the target 62-11 = 51 is b6. When the slot holds "-", '-' minus 'a' is
                        // negative and never matches.
                        if(csq>=62 && csq<=68) {
                            if(position.getHandName(ThreeCheckPosition.GameState.EP.ordinal()).charAt(0)-'a' == csq-61) {
                                ThreeCheckMoveFilter.collectMoves(position,candidates,csq,csq-11,color,(byte)1);
                            }
                        }
                        // The capture toward the previous file needs file index csq-63: from b5
                        // (63) that is 0 ("a"), and the target 63-13 = 50 is a6.
                        if(csq>=63 && csq<=69) {
                            if(position.getHandName(ThreeCheckPosition.GameState.EP.ordinal()).charAt(0)-'a' == csq-63) {
                                ThreeCheckMoveFilter.collectMoves(position,candidates,csq,csq-13,color,(byte)1);
                            }
                        }
                    } else {
                        // Moves from the second rank are promotions
                        byte promo = (byte)((csq>=98 && csq<=105) ? 2 : 0);
                        // Colour 32 moves the opposite way, so plus 12 goes toward rank 1; the
                        // promotion range 98..105 is rank 2 and the double-push range 38..45 is
                        // rank 7.
                        if((cells[csq+12]&0x60)==0) {
                            ThreeCheckMoveFilter.collectMoves(position,candidates,csq,csq+12,color,promo);
                            if(csq>=38 && csq<=45) {
                                if((cells[csq+24]&0x60)==0) {
                                    ThreeCheckMoveFilter.collectMoves(position,candidates,csq,csq+24,color,(byte)0);
                                }
                            }
                        }
                        // Captures for this side need a colour-64 piece on the target.
                        if((cells[csq+11]&0x60)==64) {
                            ThreeCheckMoveFilter.collectMoves(position,candidates,csq,csq+11,color,promo);
                        }
                        if((cells[csq+13]&0x60)==64) {
                            ThreeCheckMoveFilter.collectMoves(position,candidates,csq,csq+13,color,promo);
                        }
                        // From rank 4 (74..81), b4 (75) plus 11 reaches a3 (86), and this needs en
                        // passant file index csq-75 = 0.
                        if(csq>=75 && csq<=81) {
                            if(position.getHandName(ThreeCheckPosition.GameState.EP.ordinal()).charAt(0)-'a' == csq-75) {
                                ThreeCheckMoveFilter.collectMoves(position,candidates,csq,csq+11,color,(byte)1);
                            }
                        }
                        // a4 (74) plus 13 reaches b3 (87), and this needs file index csq-73 = 1.
                        if(csq>=74 && csq<=80) {
                            if(position.getHandName(ThreeCheckPosition.GameState.EP.ordinal()).charAt(0)-'a' == csq-73) {
                                ThreeCheckMoveFilter.collectMoves(position,candidates,csq,csq+13,color,(byte)1);
                            }
                        }
                    }
                break;
                case 2:
                    // Each slide keeps stepping in one direction for as long as collectMoves
                    // returns true, so that return value alone decides where a ray stops,
                    // including at the border cells.
                    for(int vid=csq+1; ThreeCheckMoveFilter.collectMoves(position,candidates,csq,vid,color,(byte)0); vid++) { }
                    for(int vid=csq-1; ThreeCheckMoveFilter.collectMoves(position,candidates,csq,vid,color,(byte)0); vid--) { }
                    for(int vid=csq+12; ThreeCheckMoveFilter.collectMoves(position,candidates,csq,vid,color,(byte)0); vid+=12) { }
                    for(int vid=csq-12; ThreeCheckMoveFilter.collectMoves(position,candidates,csq,vid,color,(byte)0); vid-=12) { }
                break;
                case 3:
                    // On a 12-wide board the knight jumps are ±10 and ±14 (two files, one rank)
                    // and ±23 and ±25 (one file, two ranks).
                    ThreeCheckMoveFilter.collectMoves(position,candidates,csq,csq+10,color,(byte)0);
                    ThreeCheckMoveFilter.collectMoves(position,candidates,csq,csq-10,color,(byte)0);
                    ThreeCheckMoveFilter.collectMoves(position,candidates,csq,csq+14,color,(byte)0);
                    ThreeCheckMoveFilter.collectMoves(position,candidates,csq,csq-14,color,(byte)0);
                    ThreeCheckMoveFilter.collectMoves(position,candidates,csq,csq+23,color,(byte)0);
                    ThreeCheckMoveFilter.collectMoves(position,candidates,csq,csq-23,color,(byte)0);
                    ThreeCheckMoveFilter.collectMoves(position,candidates,csq,csq+25,color,(byte)0);
                    ThreeCheckMoveFilter.collectMoves(position,candidates,csq,csq-25,color,(byte)0);
                break;
                case 4:
                    // Diagonal steps are ±11 and ±13, one rank plus or minus one file.
                    for(int vid=csq+11; ThreeCheckMoveFilter.collectMoves(position,candidates,csq,vid,color,(byte)0); vid+=11) { }
                    for(int vid=csq-11; ThreeCheckMoveFilter.collectMoves(position,candidates,csq,vid,color,(byte)0); vid-=11) { }
                    for(int vid=csq+13; ThreeCheckMoveFilter.collectMoves(position,candidates,csq,vid,color,(byte)0); vid+=13) { }
                    for(int vid=csq-13; ThreeCheckMoveFilter.collectMoves(position,candidates,csq,vid,color,(byte)0); vid-=13) { }
                break;
                case 5:
                    // Combines the four orthogonal rays (±1, ±12) with the four diagonal rays
                    // (±11, ±13).
                    for(int vid=csq+1; ThreeCheckMoveFilter.collectMoves(position,candidates,csq,vid,color,(byte)0); vid++) { }
                    for(int vid=csq-1; ThreeCheckMoveFilter.collectMoves(position,candidates,csq,vid,color,(byte)0); vid--) { }
                    for(int vid=csq+11; ThreeCheckMoveFilter.collectMoves(position,candidates,csq,vid,color,(byte)0); vid+=11) { }
                    for(int vid=csq-11; ThreeCheckMoveFilter.collectMoves(position,candidates,csq,vid,color,(byte)0); vid-=11) { }
                    for(int vid=csq+12; ThreeCheckMoveFilter.collectMoves(position,candidates,csq,vid,color,(byte)0); vid+=12) { }
                    for(int vid=csq-12; ThreeCheckMoveFilter.collectMoves(position,candidates,csq,vid,color,(byte)0); vid-=12) { }
                    for(int vid=csq+13; ThreeCheckMoveFilter.collectMoves(position,candidates,csq,vid,color,(byte)0); vid+=13) { }
                    for(int vid=csq-13; ThreeCheckMoveFilter.collectMoves(position,candidates,csq,vid,color,(byte)0); vid-=13) { }
                break;
                case 6:
                    // The eight single steps are tried once each, with no loop, so this piece
                    // never slides.
                    ThreeCheckMoveFilter.collectMoves(position,candidates,csq,csq+1,color,(byte)0);
                    ThreeCheckMoveFilter.collectMoves(position,candidates,csq,csq-1,color,(byte)0);
                    ThreeCheckMoveFilter.collectMoves(position,candidates,csq,csq+11,color,(byte)0);
                    ThreeCheckMoveFilter.collectMoves(position,candidates,csq,csq-11,color,(byte)0);
                    ThreeCheckMoveFilter.collectMoves(position,candidates,csq,csq+12,color,(byte)0);
                    ThreeCheckMoveFilter.collectMoves(position,candidates,csq,csq-12,color,(byte)0);
                    ThreeCheckMoveFilter.collectMoves(position,candidates,csq,csq+13,color,(byte)0);
                    ThreeCheckMoveFilter.collectMoves(position,candidates,csq,csq-13,color,(byte)0);
                    if(color == 0x40) {
                        // Kingside castling for colour 64 uses the 'k' letter and needs f1 (115)
                        // and g1 (116) to be empty and e1, f1 and g1 (114..116) not attacked; the
                        // flag 7 marks the two-square king step.
                        if(position.getHandName(ThreeCheckPosition.GameState.CS.ordinal()).indexOf('k')!=-1 && cells[115]==0 && cells[116]==0
                                && !ThreeCheckMoveFilter.isAttacked(cells,114,color) && !ThreeCheckMoveFilter.isAttacked(cells,115,color)
                                && !ThreeCheckMoveFilter.isAttacked(cells,116,color)) {
                            ThreeCheckMoveFilter.collectMoves(position,candidates,csq,csq+2,color,(byte)7);
                        }
                        // Queenside castling needs b1, c1 and d1 (111..113) empty and c1, d1 and
                        // e1 (112..114) not attacked, and passes flag 8.
                        if(position.getHandName(ThreeCheckPosition.GameState.CS.ordinal()).indexOf('q')!=-1 && cells[111]==0 && cells[112]==0
                                && cells[113]==0 && !ThreeCheckMoveFilter.isAttacked(cells,112,color) && !ThreeCheckMoveFilter.isAttacked(cells,113,color)
                                && !ThreeCheckMoveFilter.isAttacked(cells,114,color)) {
                            ThreeCheckMoveFilter.collectMoves(position,candidates,csq,csq-2,color,(byte)8);
                        }
                    } else {
                        // For colour 32 the uppercase letters are checked against rank 8: f8 and
                        // g8 are cells 31 and 32, and e8 is 30.
                        if(position.getHandName(ThreeCheckPosition.GameState.CS.ordinal()).indexOf('K')!=-1 && cells[31]==0 && cells[32]==0
                                && !ThreeCheckMoveFilter.isAttacked(cells,30,color) && !ThreeCheckMoveFilter.isAttacked(cells,31,color)
                                && !ThreeCheckMoveFilter.isAttacked(cells,32,color)) {
                            ThreeCheckMoveFilter.collectMoves(position,candidates,csq,csq+2,color,(byte)7);
                        }
                        // Queenside for this side needs b8, c8 and d8 (27..29) empty and c8, d8
                        // and e8 (28..30) not attacked.
                        if(position.getHandName(ThreeCheckPosition.GameState.CS.ordinal()).indexOf('Q')!=-1 && cells[27]==0 && cells[28]==0
                                && cells[29]==0 && !ThreeCheckMoveFilter.isAttacked(cells,28,color) && !ThreeCheckMoveFilter.isAttacked(cells,29,color)
                                && !ThreeCheckMoveFilter.isAttacked(cells,30,color)) {
                            ThreeCheckMoveFilter.collectMoves(position,candidates,csq,csq-2,color,(byte)8);
                        }
                    }
                break;
                }
            }
        }

        // Converts each candidate back to square names so it can be compared with the requested
        // Move.
        for (ThreeCheckMoveFilter.MoveRecord pmove : candidates) {
            String mfrom=ThreeCheckPosition.squareName(pmove.from);
            String mto=ThreeCheckPosition.squareName(pmove.to);
            // Takes the first piece reported on the source square as the mover; this is the piece
            // the requested move must also carry to match.
            Piece mpiece = position.getPieces(mfrom).iterator().next();
            String promotion=null;
            // Only a record whose piece field is 2 gets a promotion letter, chosen by its step
            // from 2 to 5; any other step there throws a RuntimeException with no message.
            if(pmove.piece==0x2) {
                switch(pmove.step) {
                    case 0x2:
                        promotion="r";
                    break;
                    case 0x3:
                        promotion="n";
                    break;
                    case 0x4:
                        promotion="b";
                    break;
                    case 0x5:
                        promotion="q";
                    break;
                    default:
                        throw new RuntimeException();
                }
            }
            moves.add(new Move(mpiece,mfrom,mto,promotion));
        }

        // HashSet membership uses Move's equals and hashCode, so the request must match a
        // candidate in every field those compare, including a null or lettered promotion.
        return moves.contains(move);
    }

    @Override
    public final Board loadBoard(String boardString) {
        // Every call throws, whatever string is passed.
        throw new UnsupportedOperationException();
    }

    @Override
    public final void applyMove(Move move, Board board) {
        // As in isLegal, any Board that is not a ThreeCheckPosition fails at this cast.
        ThreeCheckPosition position = (ThreeCheckPosition)board;
        // Legality is tested before anything changes, so an illegal move throws and leaves the
        // position as it was.
        if(!isLegal(move,position)) {
            throw new RuntimeException("Illegal move: " + move);
        }

        Piece piece = move.getPiece();
        PieceType type = piece.getType();
        String from = move.getFrom();
        String to = move.getTo();
        String promotion = move.getPromotion();

        // Used below to spot the king's two-square castling moves by their from-to text, such as
        // "e1g1".
        final String moveString = MoveStrings.concat(from, to);

        Piece captured = null;
        // Reads the target occupant before placePiece changes the target square; an en passant
        // capture has no occupant here and is filled in later.
        final Iterator<Piece> occupants = position.getPieces(to).iterator();
        if(occupants.hasNext()) {
            captured = occupants.next();
        }

        // Checks that the Move's piece really stands on its from square before it is moved.
        Assert.assertTrue(piece.getSquare().equals(from));
        placePiece(piece, to, position);

        // The old en passant square is saved and the slot reset, so it lasts for exactly one reply
        // unless this move is a new double push.
        final String epSquare = position.getHandName(ThreeCheckPosition.GameState.EP.ordinal());
        position.setState(ThreeCheckPosition.GameState.EP.ordinal(), "-");

        // If moving a king or pawn.
        if(piece.getType() == PieceTypes.king) { // Move corresponding rook.
            // The rook is found on its corner square and moved beside the king; a king move that
            // is not one of these four strings moves no rook.
            if(moveString.equals("e1g1")) {
                final Piece rook = position.getPieces("h1").iterator().next();
                placePiece(rook, "f1", position);
            } else if(moveString.equals("e1c1")) {
                final Piece rook = position.getPieces("a1").iterator().next();
                placePiece(rook, "d1", position);
            } else if(moveString.equals("e8g8")) {
                final Piece rook = position.getPieces("h8").iterator().next();
                placePiece(rook, "f8", position);
            } else if(moveString.equals("e8c8")) {
                final Piece rook = position.getPieces("a8").iterator().next();
                placePiece(rook, "d8", position);
            }

            // Keeps the king-square slots current, because the check counting at the end looks the
            // king up there instead of searching the board.
            if(piece.getColor() == 1) {
                position.setState(ThreeCheckPosition.GameState.WK.ordinal(), to);
            } else if (piece.getColor() == 2) {
                position.setState(ThreeCheckPosition.GameState.BK.ordinal(), to);
            }
        } else if(piece.getType() == PieceTypes.pawn) {
            // The captured pawn stands one rank behind the en passant target from the mover's
            // side: for colour 1, a capture onto "d6" removes the piece on "d5".
            if(!epSquare.equals("-") && to.equals(epSquare)) { // Remove en passant piece
                int row = Integer.parseInt(epSquare.substring(1));
                if (piece.getColor() == 1) {
                    row -= 1;
                }
                else {
                    row += 1;
                };
                final String epHSpace = epSquare.substring(0, 1) + row;

                captured = position.getPieces(epHSpace).iterator().next();
                position.clearSquare(epHSpace);
            }

            // Move enabling en passant
            int fromRank = Integer.parseInt(from.substring(1));
            int toRank = Integer.parseInt(to.substring(1));
            // A two-rank pawn move records the square it passed over: a colour-1 move from e2 to
            // e4 gives 4-1 = 3, so the en passant slot becomes "e3".
            if(Math.abs(fromRank-toRank) == 2) {
                int halfBetween = toRank;
                if(piece.getColor() == 1) {
                    halfBetween -= 1;
                } else {
                    halfBetween += 1;
                }
                String epCapSquare = to.substring(0, 1) + halfBetween;
                position.setState(ThreeCheckPosition.GameState.EP.ordinal(), epCapSquare);
            }

            // Promotion
            if (toRank == 1 || toRank == 8) {
                // Reaching rank 1 or 8 promotes the pawn, using the first character of the
                // promotion string, or 'q' when the move carries none.
                position.promote(piece, PieceTypes.forSymbol("" + (promotion != null ? promotion.charAt(0) : 'q')));
            }
        }

        // Castling letters are cleared one at a time by replacing them with '-', so "----" means
        // no rights remain and the update is skipped.
        final String castles = position.getHandName(ThreeCheckPosition.GameState.CS.ordinal());
        if(!castles.equals("----")) {
            boolean k=false, q=false, K=false, Q=false;
            // Any move by the king removes both rights of its colour: lowercase for colour 1,
            // uppercase for colour 2.
            if(piece.getType() == PieceTypes.king ) {
                if(piece.getColor() == 1) {
                    k=true;q=true;
                } else {
                    K=true;Q=true;
                }
            } else if(piece.getType() == PieceTypes.rook) {
                // A rook leaving its corner removes only the right on that side, for example
                // moving off h1 clears 'k'.
                if(from.equals("h1")) {
                    k=true;
                } else if (from.equals("a1")) {
                    q=true;
                } else if (from.equals("h8")) {
                    K=true;
                } else if (from.equals("a8")) {
                    Q=true;
                }
            }

            // Capturing a rook on its corner removes the opponent's right on that side, for
            // example a capture on a8 clears 'Q'.
            if (captured != null && captured.getType() == PieceTypes.rook) { // Other rook
                if(to.equals("h1")) {
                    k=true;
                } else if (to.equals("a1")) {
                    q=true;
                } else if (to.equals("h8")) {
                    K=true;
                } else if (to.equals("a8")) {
                    Q=true;
                }
            }

            // Each replace affects only its own letter, so "kqKQ" after a colour-1 king move
            // becomes "--KQ".
            String modCastles = castles;
            if(k) {
                modCastles = modCastles.replace('k', '-');
            }
            if(q) {
                modCastles = modCastles.replace('q', '-');
            }
            if(K) {
                modCastles = modCastles.replace('K', '-');
            }
            if(Q) {
                modCastles = modCastles.replace('Q', '-');
            }
            position.setState(ThreeCheckPosition.GameState.CS.ordinal(), modCastles);
        }

        // Count a check given by the mover to the opposing king
        int cmpColor = piece.getColor() == 1 ? 32 : 64;
        // cmpColor is the colour bits of the side that did not move (32 when colour 1 moves), and
        // the king looked up is that side's king.
        String kingLoc = (cmpColor==64) ? position.getHandName(ThreeCheckPosition.GameState.WK.ordinal()) : position.getHandName(ThreeCheckPosition.GameState.BK.ordinal());
        int kingIndex = ThreeCheckPosition.squareIndex(kingLoc);
        // isAttacked takes the colour of the square's owner, as in the castling tests, so this
        // asks whether the mover now attacks the opposing king.
        if(ThreeCheckMoveFilter.isAttacked(position.getBoard(),kingIndex,cmpColor)) {
            ThreeCheckPosition.GameState key = piece.getColor() == 1 ? ThreeCheckPosition.GameState.WC : ThreeCheckPosition.GameState.BC;
            // The mover's check count is stored as decimal text and raised by one, for example "0"
            // becomes "1".
            position.setState(key.ordinal(),Integer.toString(Integer.parseInt(position.getHandName(key.ordinal())) + 1));
        }

        // Switch side to move
        final int newCounterValue = 3 - Integer.parseInt(position.getHandName(ThreeCheckPosition.GameState.SM.ordinal()));
        // Subtracting from 3 swaps the two side values: 1 becomes 2 and 2 becomes 1, the format
        // isLegal expects when it compares the slot with "1".
        position.setState(ThreeCheckPosition.GameState.SM.ordinal(), Integer.toString(newCounterValue));

        if (captured != null || type == PieceTypes.pawn) {
            
        }

        // Advance turn
        position.advanceTurn();
    }

}
