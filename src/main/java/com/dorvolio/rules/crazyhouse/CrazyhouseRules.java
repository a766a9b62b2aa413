/*
 * Crazyhouse chess rules over a CrazyhouseBoard, which keeps pieces by square or hand name, a byte
 * array of squares and string settings for side to move, castling letters, en passant square and
 * king squares. createInitialBoard fills those settings. isLegal builds every candidate for the
 * one square a move concerns by reading the byte array and calling MoveGenerator, turns the
 * candidates into Move objects and checks set membership. applyMove first calls isLegal and then
 * updates pieces, settings and hands. A captured piece changes color and goes to the capturer's
 * hand, from where isLegal can offer it as a drop.
 */
package com.dorvolio.rules.crazyhouse;

import com.dorvolio.rules.Board;
import com.dorvolio.rules.GameRules;
import com.dorvolio.rules.Move;
import com.dorvolio.rules.Piece;
import com.dorvolio.rules.PieceType;
import com.dorvolio.rules.crazyhouse.CrazyhouseBoard.BoardSetting;
import com.dorvolio.rules.crazyhouse.MoveGenerator.MoveCandidate;
import com.dorvolio.tools.Assert;

import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;

import util.MoveStrings;

public final class CrazyhouseRules implements GameRules {

	private static CrazyhouseRules instance;
	private static final Object lock = new Object();	
	
	
	/**
	 * Lazily creates the one shared instance, checking again inside the lock so that two threads
	 * racing past the first check do not both construct it.
	 */
	public static CrazyhouseRules getInstance() {
		if (instance == null) {
			synchronized (lock) {
				if (instance == null) {
					instance = new CrazyhouseRules();
				}
			}
		}
		return instance;
	}
	
	@Override
	public final Board createInitialBoard() {		
		final CrazyhouseBoard board = new CrazyhouseBoard();
		
		// White pieces
		final CrazyhousePiece a1Rook = new CrazyhousePiece("WC", PieceTypes.ROOK, 1);
		final CrazyhousePiece b1Knight = new CrazyhousePiece("WG", PieceTypes.KNIGHT, 1);
		final CrazyhousePiece c1Bishop = new CrazyhousePiece("WE", PieceTypes.BISHOP, 1);
		final CrazyhousePiece d1Queen = new CrazyhousePiece("WB", PieceTypes.QUEEN, 1);
		final CrazyhousePiece e1King = new CrazyhousePiece("WA", PieceTypes.KING, 1);
		final CrazyhousePiece f1Bishop = new CrazyhousePiece("WF", PieceTypes.BISHOP, 1);
		final CrazyhousePiece g1Knight = new CrazyhousePiece("WH", PieceTypes.KNIGHT, 1);
		final CrazyhousePiece h1Rook = new CrazyhousePiece("WD", PieceTypes.ROOK, 1);
		// White pawns
		final CrazyhousePiece a2 = new CrazyhousePiece("WI", PieceTypes.PAWN, 1);
		final CrazyhousePiece b2 = new CrazyhousePiece("WJ", PieceTypes.PAWN, 1);
		final CrazyhousePiece c2 = new CrazyhousePiece("WK", PieceTypes.PAWN, 1);
		final CrazyhousePiece d2 = new CrazyhousePiece("WL", PieceTypes.PAWN, 1);
		final CrazyhousePiece e2 = new CrazyhousePiece("WM", PieceTypes.PAWN, 1);
		final CrazyhousePiece f2 = new CrazyhousePiece("WN", PieceTypes.PAWN, 1);
		final CrazyhousePiece g2 = new CrazyhousePiece("WO", PieceTypes.PAWN, 1);
		final CrazyhousePiece h2 = new CrazyhousePiece("WP", PieceTypes.PAWN, 1);
		// Black pieces
		final CrazyhousePiece a8Rook = new CrazyhousePiece("BC", PieceTypes.ROOK, 2);
		final CrazyhousePiece b8Knight = new CrazyhousePiece("BG", PieceTypes.KNIGHT, 2);
		final CrazyhousePiece c8Bishop = new CrazyhousePiece("BE", PieceTypes.BISHOP, 2);
		final CrazyhousePiece d8Queen = new CrazyhousePiece("BB", PieceTypes.QUEEN, 2);
		final CrazyhousePiece e8King = new CrazyhousePiece("BA", PieceTypes.KING, 2);
		final CrazyhousePiece f8Bishop = new CrazyhousePiece("BF", PieceTypes.BISHOP, 2);
		final CrazyhousePiece g8Knight = new CrazyhousePiece("BH", PieceTypes.KNIGHT, 2);
		final CrazyhousePiece h8Rook = new CrazyhousePiece("BD", PieceTypes.ROOK, 2);
		// Black pawns
		final CrazyhousePiece a7 = new CrazyhousePiece("BI", PieceTypes.PAWN, 2);
		final CrazyhousePiece b7 = new CrazyhousePiece("BJ", PieceTypes.PAWN, 2);
		final CrazyhousePiece c7 = new CrazyhousePiece("BK", PieceTypes.PAWN, 2);
		final CrazyhousePiece d7 = new CrazyhousePiece("BL", PieceTypes.PAWN, 2);
		final CrazyhousePiece e7 = new CrazyhousePiece("BM", PieceTypes.PAWN, 2);
		final CrazyhousePiece f7 = new CrazyhousePiece("BN", PieceTypes.PAWN, 2);
		final CrazyhousePiece g7 = new CrazyhousePiece("BO", PieceTypes.PAWN, 2);
		final CrazyhousePiece h7 = new CrazyhousePiece("BP", PieceTypes.PAWN, 2);
		// The board receives each piece under its square name, using the same method that later
		// takes the names "whitehand" and "blackhand".
		board.addToHand("a1", a1Rook);
		board.addToHand("b1", b1Knight);
		board.addToHand("c1", c1Bishop);
		board.addToHand("d1", d1Queen);
		board.addToHand("e1", e1King);
		board.addToHand("f1", f1Bishop);
		board.addToHand("g1", g1Knight);
		board.addToHand("h1", h1Rook);
		board.addToHand("a2", a2);
		board.addToHand("b2", b2);
		board.addToHand("c2", c2);
		board.addToHand("d2", d2);
		board.addToHand("e2", e2);
		board.addToHand("f2", f2);
		board.addToHand("g2", g2);
		board.addToHand("h2", h2);
		board.addToHand("a7", a7);
		board.addToHand("b7", b7);
		board.addToHand("c7", c7);
		board.addToHand("d7", d7);
		board.addToHand("e7", e7);
		board.addToHand("f7", f7);
		board.addToHand("g7", g7);
		board.addToHand("h7", h7);
		board.addToHand("a8", a8Rook);
		board.addToHand("b8", b8Knight);
		board.addToHand("c8", c8Bishop);
		board.addToHand("d8", d8Queen);
		board.addToHand("e8", e8King);
		board.addToHand("f8", f8Bishop);
		board.addToHand("g8", g8Knight);
		board.addToHand("h8", h8Rook);
		
		// Side "1" moves first. The castling letters 'k' and 'q' are the rights of side "1" and
		// 'K' and 'Q' those of side "2". "-" means no en passant square, and the king squares
		// start at e1 and e8.
		board.setSetting(BoardSetting.SM.ordinal(), "1");
		board.setSetting(BoardSetting.CS.ordinal(), "kqKQ");
		board.setSetting(BoardSetting.EP.ordinal(), "-");
		board.setSetting(BoardSetting.WK.ordinal(), "e1");
		board.setSetting(BoardSetting.BK.ordinal(), "e8");
		
		return board;
	}

	@Override
	public final boolean isLegal(final Move move, final Board gameBoard) {
		final CrazyhouseBoard board = (CrazyhouseBoard) gameBoard;
		// For a board move the origin square is examined, and for a drop, whose origin is a hand
		// name, the target square. Traced through the formula below, "e1" gives (101-95) +
		// (9-0)*12 = 114 and "h8" gives 9 + 2*12 = 33. So rank 1 lies in row 9, rank 8 in row 2,
		// and files a to h in columns 2 to 9.
		final String squareToCheck = CrazyhouseBoard.isBoardSquare(move.getFrom()) ? move.getFrom() : move.getTo();
		// Index into the padded 12-column board
		final int from120 = (squareToCheck.charAt(0) - 95) + 
				(9 - (squareToCheck.charAt(1) - 49)) * 12;
		final HashSet moves = new HashSet();
		// 64 for the side that moves with "1", 32 for the other
		final int pieceColor = board.getHandName(BoardSetting.SM.ordinal()).equals("1") 
				? 64 : 32;
		final byte[] squares = board.getSquares();
		final LinkedList candidates = new LinkedList();
		
		// The bounds are equal, so the body runs for just the one square computed above.
		for (int i = from120; i <= from120; i++) {
			if (squares[i] == 0) {
				// Move type 9: drop from hand
				MoveGenerator.addMove(board, candidates, -1, i, (byte) pieceColor, (byte) 9);
			} else {
				// A square holding a piece of the side not to move yields no candidates, so every
				// move from it is reported illegal.
				if ((squares[i] & 0x60) == pieceColor) {
					final int squareCode = squares[i] & 7;
					
					// The cases are the PieceTypes values: 6 king, 5 queen, 2 rook, 4 bishop, 3
					// knight, 1 pawn.
					switch (squareCode) {
						case 6: 
							// Around index i, ±1 is the same rank, ±12 the same file, and ±11 and
							// ±13 the diagonals.
							MoveGenerator.addMove(board, candidates, i, i + 1, (byte) pieceColor, (byte) 0);
							MoveGenerator.addMove(board, candidates, i, i - 1, (byte) pieceColor, (byte) 0);
							MoveGenerator.addMove(board, candidates, i, i + 11, (byte) pieceColor, (byte) 0);
							MoveGenerator.addMove(board, candidates, i, i - 11, (byte) pieceColor, (byte) 0);
							MoveGenerator.addMove(board, candidates, i, i + 12, (byte) pieceColor, (byte) 0);
							MoveGenerator.addMove(board, candidates, i, i - 12, (byte) pieceColor, (byte) 0);
							MoveGenerator.addMove(board, candidates, i, i + 13, (byte) pieceColor, (byte) 0);
							MoveGenerator.addMove(board, candidates, i, i - 13, (byte) pieceColor, (byte) 0);
							
							// Castling: 7 is kingside, 8 is queenside
							if (pieceColor == 64) {
								if (board.getHandName(BoardSetting.CS.ordinal()).indexOf('k') != -1) {
									if (squares[115] == 0 && squares[116] == 0) { 
										if (!MoveGenerator.isAttacked(squares, 114, pieceColor) && 
												!MoveGenerator.isAttacked(squares, 115, pieceColor) && 
												!MoveGenerator.isAttacked(squares, 116, pieceColor)) {
											MoveGenerator.addMove(board, candidates, i, i + 2, (byte) pieceColor, (byte) 7);
										}
									}
								}
								
								if (board.getHandName(BoardSetting.CS.ordinal()).indexOf('q') != -1) {
									// b1, c1 and d1 (111 to 113) must be empty, but only c1, d1
									// and e1 are tested for attack; b1 needs only to be empty.
									if (squares[111] == 0 && squares[112] == 0 && squares[113] == 0) {
										if (!MoveGenerator.isAttacked(squares, 112, pieceColor) && 
												!MoveGenerator.isAttacked(squares, 113, pieceColor) && 
												!MoveGenerator.isAttacked(squares, 114, pieceColor)) {
											MoveGenerator.addMove(board, candidates, i, i - 2, (byte) pieceColor, (byte) 8);
										}
									}
								}
							} else {
								// These mirror the checks on rank 8: e8 is 30, f8 and g8 are 31
								// and 32, and b8 to d8 are 27 to 29.
								if (board.getHandName(BoardSetting.CS.ordinal()).indexOf('K') != -1) {
									if (squares[31] == 0 && squares[32] == 0) {
										if (!MoveGenerator.isAttacked(squares, 30, pieceColor) && 
												!MoveGenerator.isAttacked(squares, 31, pieceColor) && 
												!MoveGenerator.isAttacked(squares, 32, pieceColor)) {
											MoveGenerator.addMove(board, candidates, i, i + 2, (byte) pieceColor, (byte) 7);
										}
									}
								}
								
								if (board.getHandName(BoardSetting.CS.ordinal()).indexOf('Q') != -1) {
									if (squares[27] == 0 && squares[28] == 0 && squares[29] == 0) {
										if (!MoveGenerator.isAttacked(squares, 28, pieceColor) && 
												!MoveGenerator.isAttacked(squares, 29, pieceColor) && 
												!MoveGenerator.isAttacked(squares, 30, pieceColor)) {
											MoveGenerator.addMove(board, candidates, i, i - 2, (byte) pieceColor, (byte) 8);
										}
									}
								}
							}

							break;
						case 5:
							int j = i;

							// Each ray steps on while addMove returns true, so addMove's result
							// alone decides where a sliding piece stops.
							while (MoveGenerator.addMove(board, candidates, i, ++j, (byte) pieceColor, (byte) 0)) {}

							j = i;

							while (MoveGenerator.addMove(board, candidates, i, --j, (byte) pieceColor, (byte) 0)) {}

							j = i;

							while (MoveGenerator.addMove(board, candidates, i, j += 11, (byte) pieceColor, (byte) 0)) {}

							j = i;

							while (MoveGenerator.addMove(board, candidates, i, j -= 11, (byte) pieceColor, (byte) 0)) {}

							j = i;

							while (MoveGenerator.addMove(board, candidates, i, j += 12, (byte) pieceColor, (byte) 0)) {}

							j = i;

							while (MoveGenerator.addMove(board, candidates, i, j -= 12, (byte) pieceColor, (byte) 0)) {}

							j = i;

							while (MoveGenerator.addMove(board, candidates, i, j += 13, (byte) pieceColor, (byte) 0)) {}

							j = i;

							while (MoveGenerator.addMove(board, candidates, i, j -= 13, (byte) pieceColor, (byte) 0)) {}

							break;
							
						case 2:
							int k = i;

							// The rook uses only the four orthogonal steps of the queen's eight
							// rays.
							while (MoveGenerator.addMove(board, candidates, i, ++k, (byte) pieceColor, (byte) 0)) {}

							k = i;

							while (MoveGenerator.addMove(board, candidates, i, --k, (byte) pieceColor, (byte) 0)) {}

							k = i;

							while (MoveGenerator.addMove(board, candidates, i, k += 12, (byte) pieceColor, (byte) 0)) {}

							k = i;

							while (MoveGenerator.addMove(board, candidates, i, k -= 12, (byte) pieceColor, (byte) 0)) {}

							break;
							
						case 4: 
							int l = i;

							// The bishop uses only the diagonal steps, ±11 and ±13.
							while (MoveGenerator.addMove(board, candidates, i, l += 11, (byte) pieceColor, (byte) 0)) {}

							l = i;

							while (MoveGenerator.addMove(board, candidates, i, l -= 11, (byte) pieceColor, (byte) 0)) {}

							l = i;

							while (MoveGenerator.addMove(board, candidates, i, l += 13, (byte) pieceColor, (byte) 0)) {}

							l = i;

							while (MoveGenerator.addMove(board, candidates, i, l -= 13, (byte) pieceColor, (byte) 0)) {}

							break;
							
						case 3:
							// The knight jumps are one rank and two files (12 ∓ 2, giving 10 and
							// 14) and two ranks and one file (24 ∓ 1, giving 23 and 25), each in
							// both directions.
							MoveGenerator.addMove(board, candidates, i, i + 10, (byte) pieceColor, (byte) 0);
							MoveGenerator.addMove(board, candidates, i, i - 10, (byte) pieceColor, (byte) 0);
							MoveGenerator.addMove(board, candidates, i, i + 14, (byte) pieceColor, (byte) 0);
							MoveGenerator.addMove(board, candidates, i, i - 14, (byte) pieceColor, (byte) 0);
							MoveGenerator.addMove(board, candidates, i, i + 23, (byte) pieceColor, (byte) 0);
							MoveGenerator.addMove(board, candidates, i, i - 23, (byte) pieceColor, (byte) 0);
							MoveGenerator.addMove(board, candidates, i, i + 25, (byte) pieceColor, (byte) 0);
							MoveGenerator.addMove(board, candidates, i, i - 25, (byte) pieceColor, (byte) 0);
							break;
							
						case 1:
							// Move type 2 marks a promotion, 1 an en passant capture
							if (pieceColor == 64) {
								// Side 64 pawns move toward lower indices. 38 to 45 is rank 7, so
								// every step from there is tagged with type 2, and 98 to 105 is
								// rank 2, the only place a two-square step is offered.
								final byte secondRankSpecialCode = i >= 38 && i <= 45 
										? (byte) 2 : (byte) 0;

								// The two-square step is nested inside the one-square test, so it
								// needs both squares empty. Neither push tests the target's type
								// bits, only its color bits.
								if ((squares[i - 12] & 0x60) == 0) {
									MoveGenerator.addMove(board, candidates, i, i - 12, (byte) pieceColor, secondRankSpecialCode);

									if (i >= 98 && i <= 105 && (squares[i - 24] & 0x60) == 0) {
										MoveGenerator.addMove(board, candidates, i, i - 24, (byte) pieceColor, (byte) 0);
									}
								}
	
								// A diagonal step is offered only when the target holds a piece of
								// side 32. Empty squares and own pieces give no capture here.
								if ((squares[i - 11] & 0x60) == 32) {
									MoveGenerator.addMove(board, candidates, i, i - 11, (byte) pieceColor, secondRankSpecialCode);
								}
	
								if ((squares[i - 13] & 0x60) == 32) {
									MoveGenerator.addMove(board, candidates, i, i - 13, (byte) pieceColor, secondRankSpecialCode);
								}
	
								// Only the file letter of the en passant setting is compared. Rank
								// 5 spans 62 to 69, and i - 62 is the pawn's file with a = 0. For
								// example, a pawn on e5 (66) with setting "f6" gives 'f' - 'a' = 5
								// = 66 - 61, so a capture to 55 (f6) is offered. A setting of "-"
								// gives a negative difference and never matches.
								if (i >= 62 && i <= 68) {
									if (board.getHandName(BoardSetting.EP.ordinal()).charAt(0) - 'a' == i - 61) {
										MoveGenerator.addMove(board, candidates, i, i - 11, (byte) pieceColor, (byte) 1);
									}
								}
	
								if (i >= 63 && i <= 69) {
									if (board.getHandName(BoardSetting.EP.ordinal()).charAt(0) - 'a' == i - 63) {
										MoveGenerator.addMove(board, candidates, i, i - 13, (byte) pieceColor, (byte) 1);
									}
								}
							} else {
								// Side 32 mirrors this. It advances toward higher indices,
								// promotes from rank 2 (98 to 105), steps twice from rank 7 (38 to
								// 45) and captures pieces with color bits 64.
								final byte secondRankSpecialCode = i >= 98 && i <= 105 
										? (byte) 2 : (byte) 0;
								
								if ((squares[i + 12] & 0x60) == 0) {
									MoveGenerator.addMove(board, candidates, i, i + 12, (byte) pieceColor, secondRankSpecialCode);
	
									if (i >= 38 && i <= 45 && (squares[i + 24] & 0x60) == 0) {
										MoveGenerator.addMove(board, candidates, i, i + 24, (byte) pieceColor, (byte) 0);
									}
								}
	
								if ((squares[i + 11] & 0x60) == 64) {
									MoveGenerator.addMove(board, candidates, i, i + 11, (byte) pieceColor, secondRankSpecialCode);
								}
	
								if ((squares[i + 13] & 0x60) == 64) {
									MoveGenerator.addMove(board, candidates, i, i + 13, (byte) pieceColor, secondRankSpecialCode);
								}
								
								// On rank 4 (74 to 81) the pawn's file is i - 74, so i + 11 lands
								// one file left (i - 75) and i + 13 one file right (i - 73).
								if (i >= 75 && i <= 81) {
									if (board.getHandName(BoardSetting.EP.ordinal()).charAt(0) - 'a' == i - 75) {
										MoveGenerator.addMove(board, candidates, i, i + 11, (byte) pieceColor, (byte) 1);
									}
								}
	
								if (i >= 74 && i <= 80) {
									if (board.getHandName(BoardSetting.EP.ordinal()).charAt(0) - 'a' == i - 73) {
										MoveGenerator.addMove(board, candidates, i, i + 13, (byte) pieceColor, (byte) 1);
									}
								}
							}
							break;
					}
				}
			}
		}
		
		
		for (final Iterator i = candidates.iterator(); i.hasNext(); ) {
			final MoveCandidate candidate = (MoveCandidate) i.next();
			
			// A drop candidate carries the dropped type's value in promotePiece. The first piece
			// in the mover's hand with that value becomes the Move's piece, with the hand name as
			// origin.
			if (candidate.move == 9) {
				final String to = CrazyhouseBoard.squareName(candidate.to);
				final String whiteOrBlack = board.getHandName(BoardSetting.SM.ordinal()).equals("1") ? "whitehand" : "blackhand";
				boolean match = false;
				
				for (final Iterator j = board.getPieces(whiteOrBlack).iterator(); j.hasNext(); ) {
					final CrazyhousePiece p = (CrazyhousePiece) j.next();
					
					if (p.getType().getValue() == candidate.promotePiece) { 
						moves.add(new Move(p, whiteOrBlack, to, null)); 
						match = true; 
						break;
					}
				}
				
				// Every drop candidate must be matched by a piece in the hand; otherwise the
				// assertion fails.
				Assert.assertTrue(match);
			} else {
				final String from = CrazyhouseBoard.squareName(candidate.from);
				final String to = CrazyhouseBoard.squareName(candidate.to);
				// The piece is the first one the board lists for the origin square.
				final Piece p = (Piece) board.getPieces(from).iterator().next();
				String promo = null;
				
				if (candidate.move == 2) {
					// Each promotion candidate's piece value is mapped to its symbol letter. Any
					// other value throws, so a king or pawn promotion candidate aborts the check.
					switch (candidate.promotePiece) {
						case 5: promo = "q"; break;
						case 2: promo = "r"; break;
						case 4: promo = "b"; break;
						case 3: promo = "n"; break;
						default: throw new RuntimeException();
					}
				}
				
				moves.add(new Move(p, from, to, promo));
			}
		}

		// The answer is HashSet membership, so it depends on Move's equals and hashCode.
		return moves.contains(move);
	}

	@Override
	public final Board loadBoard(final String position) {
		// Loading a position from a string is not supported; every call throws.
		throw new UnsupportedOperationException();
	}

	@Override
	public final void applyMove(final Move move, final Board gameBoard) {
		final CrazyhouseBoard board = (CrazyhouseBoard) gameBoard;
		
		// Legality is checked against the board before any change, so an illegal move throws and
		// leaves the board as it was.
		if (!isLegal(move, board)) {
			throw new RuntimeException("Illegal move: " + move);
		}
		
		final Piece piece = move.getPiece();
		final PieceType type = piece.getType();
		final String from = move.getFrom();
		final String to = move.getTo();
		final String promotion = move.getPromotion();
		final String m = MoveStrings.concat(from, to);
		final Iterator i = board.getPieces(to).iterator();
		// The piece on the target square is read before placeOnBoard, because placing the mover
		// clears that square.
		Piece captured = i.hasNext() ? (Piece) i.next() : null;
		boolean kingSideCastle = false, queenSideCastle = false, blackKingSideCastle = false, blackQueenSideCastle = false;
		
		// The piece must still report the move's origin; for a drop, that is the hand name.
		Assert.assertTrue(piece.getSquare().equals(from));
		
		placeOnBoard(piece, to, board);
		
		// The old en passant square is saved and the setting reset at once, so it lasts for one
		// reply unless a two-square pawn step below sets it again.
		final String epRight = board.getHandName(BoardSetting.EP.ordinal());
		board.setSetting(BoardSetting.EP.ordinal(), "-");
		
		if (piece.getType() == PieceTypes.KING) {
			// Castling is recognised only by the king's exact origin and target. The rook on the
			// matching corner is moved beside the king through the same placeOnBoard path.
			if (m.equals("e1g1")) {
				placeOnBoard((Piece) board.getPieces("h1").iterator().next(), "f1", board);
			} else if (m.equals("e1c1")) {
				placeOnBoard((Piece) board.getPieces("a1").iterator().next(), "d1", board);
			} else if (m.equals("e8g8")) {
				placeOnBoard((Piece) board.getPieces("h8").iterator().next(), "f8", board);
			} else if (m.equals("e8c8")) {
				placeOnBoard((Piece) board.getPieces("a8").iterator().next(), "d8", board);
			}
			
			if (piece.getColor() == 1) {
				board.setSetting(BoardSetting.WK.ordinal(), to);
			} else if (piece.getColor() == 2) {
				board.setSetting(BoardSetting.BK.ordinal(), to);
			}
		} else if (piece.getType() == PieceTypes.PAWN) {
			// Pawn rules apply only to moves from a board square, so a dropped pawn never captures
			// en passant, sets an en passant square or promotes here.
			if (CrazyhouseBoard.isBoardSquare(from)) {
				if (!epRight.equals("-")) {
					if (to.equals(epRight)) {
						// The captured pawn stands one rank behind the en passant square: with
						// "d6" and a color 1 mover r becomes 5, so the piece on d5 is taken and
						// its square cleared.
						int r = Integer.parseInt(epRight.substring(1));
	
						if (piece.getColor() == 1) {
							r -= 1;
						} else {
							r += 1;
						}
	
						final String square = epRight.substring(0, 1) + r;
						captured = (Piece) board.getPieces(square).iterator().next();
						board.clearSquare(square);
					}
				}
				
				final int fromRow = Integer.parseInt(from.substring(1));
				final int targetRow = Integer.parseInt(to.substring(1));
				
				// A two-square step records the square passed over: a color 1 pawn from e2 to e4
				// gives targetRow 4 and sets "e3".
				if (Math.abs(fromRow - targetRow) == 2) {
					final int r = piece.getColor() == 1 ? targetRow - 1 : targetRow + 1;
					final String s = to.substring(0, 1) + r;
					
					board.setSetting(BoardSetting.EP.ordinal(), s);
				}
				
				// Promotion
				if (targetRow == 1 || targetRow == 8) {
					// Without a promotion letter the pawn becomes a queen. fromSymbol needs the
					// lowercase letter, since only those are mapped.
					board.promote(piece, PieceTypes.fromSymbol("" + (promotion != null ? promotion.charAt(0) : 'q')));
				}
			}
		}
		
		final String castlingRights = board.getHandName(BoardSetting.CS.ordinal());
		
		// When all four letters are already "-" the rights cannot change, so the update is
		// skipped.
		if (!castlingRights.equals("----")) {
			// A king move by color 1 sets the flags that clear 'k' and 'q', and a king move by
			// color 2 those that clear 'K' and 'Q'. A rook's origin corner picks a single letter.
			if (piece.getType() == PieceTypes.KING) {
				if (piece.getColor() == 1) {
					blackKingSideCastle = true;
					blackQueenSideCastle = true;
				} else {
					kingSideCastle = true;
					queenSideCastle = true;
				}
			} else if (piece.getType() == PieceTypes.ROOK) {
				if (from.equals("h1")) {
					blackKingSideCastle = true;
				} else if (from.equals("a1")) {
					blackQueenSideCastle = true;
				} else if (from.equals("h8")) {
					kingSideCastle = true;
				} else if (from.equals("a8")) {
					queenSideCastle = true;
				}
			}
	
			// Capturing a rook on a corner also clears the right tied to that corner, whoever
			// owned the rook.
			if (captured != null && captured.getType() == PieceTypes.ROOK) {
				if (to.equals("h1")) {
					blackKingSideCastle = true;
				} else if (to.equals("a1")) {
					blackQueenSideCastle = true;
				} else if (to.equals("h8")) {
					kingSideCastle = true;
				} else if (to.equals("a8")) {
					queenSideCastle = true;
				}
			}
	
			// Each flagged letter is replaced in place, so the positions stay fixed: "kqKQ" after
			// a king move by color 1 becomes "--KQ".
			String rights = castlingRights;
	
			if (blackKingSideCastle) {
				rights = rights.replace('k', '-');
			}
			if (blackQueenSideCastle) {
				rights = rights.replace('q', '-');
			}
			if (kingSideCastle) {
				rights = rights.replace('K', '-');
			}
			if (queenSideCastle) {
				rights = rights.replace('Q', '-');
			}
			
			board.setSetting(BoardSetting.CS.ordinal(), rights);
		}
		
		if (captured != null) {
			// The captured piece switches to the capturer's color. If it began as a pawn it turns
			// back into one, even after promotion, before it joins the capturer's hand.
			captured.setColor(piece.getColor());
			
			if (((CrazyhousePiece) captured).isOriginallyPawn()) {
				captured.setType(PieceTypes.PAWN);
			}
			
			final String destinationSquare = piece.getColor() == 1 ? "whitehand" : "blackhand";
			
			board.addToHand(destinationSquare, captured);
		}
		
		int side = Integer.parseInt(board.getHandName(BoardSetting.SM.ordinal()));
		// Side values are 1 and 2, so 3 - side swaps them.
		side = 3 - side;
		board.setSetting(BoardSetting.SM.ordinal(), Integer.toString(side));
		
		board.finishMove();
	}
	
	/**
	 * The piece's current square is read and passed on first. The destination is then cleared and
	 * the piece added under that name.
	 */
	private static void placeOnBoard(final Piece piece, final String square, final Board board) {
		board.addPiece(piece.getSquare(), piece);
		board.clearSquare(square);
		board.addToHand(square, piece);
	}
	
}
