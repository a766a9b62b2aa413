/*
 * Implements chess rules over a ChessBoard: createInitialBoard and loadBoard build a position,
 * isLegal expands the piece on a move's from square into every candidate move and checks whether
 * the given move is among them, and applyMove checks legality first and then updates pieces and
 * fields. The board keeps side to move (SM, "1" for White, "2" for Black), castling rights (CS),
 * the en passant square (EP) and both king squares (WK, BK) as strings. isLegal reads a byte array
 * with twelve columns per rank. In CS, lowercase k and q are White's rights and uppercase are
 * Black's, the reverse of FEN, so loadBoard translates them.
 */
package com.dorvolio.rules.chess;

import com.dorvolio.rules.Board;
import com.dorvolio.rules.GameRules;
import com.dorvolio.rules.Move;
import com.dorvolio.rules.Piece;
import com.dorvolio.rules.PieceType;
import com.dorvolio.rules.chess.ChessBoard.BoardField;
import com.dorvolio.tools.Assert;

import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;

import util.MoveStrings;

/**
 * Realizes the rules of Chess.
 */
public final class ChessRules implements GameRules {

	private static ChessRules instance = null;

	private static final FenParser fenParser = new FenParser();

	/**
	 * Double-checked creation of the single instance. The outer null test skips locking once the
	 * instance exists, and the inner test stops two threads that both saw null from each building
	 * one.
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
	 * Static initialisation finishes before any call to getInstance, so the lock already exists
	 * even though it is declared after the method that uses it.
	 */
	private static final Object lock = new Object();

	/**
	 * Moves a piece onto another square. Whatever is listed on the destination is cleared before
	 * the piece is added there, so a captured piece leaves the board. A caller that needs the
	 * captured piece must read it before this call, as applyMove does.
	 */
	private static void movePiece(final Piece piece, final String to, final Board board) {
		board.addPiece(piece.getSquare(), piece);
		board.clearSquare(to);
		board.addToHand(to, piece);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.dorvolio.rules.GameRules#createInitialBoard()
	 */
	@Override
	public Board createInitialBoard() {
		// create an empty board
		final ChessBoard board = new ChessBoard();

		// prepare the pieces
		final Piece a1Piece = new ChessPiece("WC", PieceTypes.ROOK, 1);
		final Piece b1Piece = new ChessPiece("WG", PieceTypes.KNIGHT, 1);
		final Piece c1Piece = new ChessPiece("WE", PieceTypes.BISHOP, 1);
		final Piece d1Piece = new ChessPiece("WB", PieceTypes.QUEEN, 1);
		final Piece e1Piece = new ChessPiece("WA", PieceTypes.KING, 1);
		final Piece f1Piece = new ChessPiece("WF", PieceTypes.BISHOP, 1);
		final Piece g1Piece = new ChessPiece("WH", PieceTypes.KNIGHT, 1);
		final Piece h1Piece = new ChessPiece("WD", PieceTypes.ROOK, 1);

		final Piece a2Piece = new ChessPiece("WI", PieceTypes.PAWN, 1);
		final Piece b2Piece = new ChessPiece("WJ", PieceTypes.PAWN, 1);
		final Piece c2Piece = new ChessPiece("WK", PieceTypes.PAWN, 1);
		final Piece d2Piece = new ChessPiece("WL", PieceTypes.PAWN, 1);
		final Piece e2Piece = new ChessPiece("WM", PieceTypes.PAWN, 1);
		final Piece f2Piece = new ChessPiece("WN", PieceTypes.PAWN, 1);
		final Piece g2Piece = new ChessPiece("WO", PieceTypes.PAWN, 1);
		final Piece h2Piece = new ChessPiece("WP", PieceTypes.PAWN, 1);

		// Black pieces take colour 2 and White's above take colour 1. These are the same codes
		// loadBoard derives from FEN letter case and applyMove tests.
		final Piece a8Piece = new ChessPiece("BC", PieceTypes.ROOK, 2);
		final Piece b8Piece = new ChessPiece("BG", PieceTypes.KNIGHT, 2);
		final Piece c8Piece = new ChessPiece("BE", PieceTypes.BISHOP, 2);
		final Piece d8Piece = new ChessPiece("BB", PieceTypes.QUEEN, 2);
		final Piece e8Piece = new ChessPiece("BA", PieceTypes.KING, 2);
		final Piece f8Piece = new ChessPiece("BF", PieceTypes.BISHOP, 2);
		final Piece g8Piece = new ChessPiece("BH", PieceTypes.KNIGHT, 2);
		final Piece h8Piece = new ChessPiece("BD", PieceTypes.ROOK, 2);

		final Piece a7Piece = new ChessPiece("BI", PieceTypes.PAWN, 2);
		final Piece b7Piece = new ChessPiece("BJ", PieceTypes.PAWN, 2);
		final Piece c7Piece = new ChessPiece("BK", PieceTypes.PAWN, 2);
		final Piece d7Piece = new ChessPiece("BL", PieceTypes.PAWN, 2);
		final Piece e7Piece = new ChessPiece("BM", PieceTypes.PAWN, 2);
		final Piece f7Piece = new ChessPiece("BN", PieceTypes.PAWN, 2);
		final Piece g7Piece = new ChessPiece("BO", PieceTypes.PAWN, 2);
		final Piece h7Piece = new ChessPiece("BP", PieceTypes.PAWN, 2);

		// add the pieces to the a1-h8 hands:

		board.addToHand("a1", a1Piece);
		board.addToHand("b1", b1Piece);
		board.addToHand("c1", c1Piece);
		board.addToHand("d1", d1Piece);
		board.addToHand("e1", e1Piece);
		board.addToHand("f1", f1Piece);
		board.addToHand("g1", g1Piece);
		board.addToHand("h1", h1Piece);

		board.addToHand("a2", a2Piece);
		board.addToHand("b2", b2Piece);
		board.addToHand("c2", c2Piece);
		board.addToHand("d2", d2Piece);
		board.addToHand("e2", e2Piece);
		board.addToHand("f2", f2Piece);
		board.addToHand("g2", g2Piece);
		board.addToHand("h2", h2Piece);

		board.addToHand("a7", a7Piece);
		board.addToHand("b7", b7Piece);
		board.addToHand("c7", c7Piece);
		board.addToHand("d7", d7Piece);
		board.addToHand("e7", e7Piece);
		board.addToHand("f7", f7Piece);
		board.addToHand("g7", g7Piece);
		board.addToHand("h7", h7Piece);

		board.addToHand("a8", a8Piece);
		board.addToHand("b8", b8Piece);
		board.addToHand("c8", c8Piece);
		board.addToHand("d8", d8Piece);
		board.addToHand("e8", e8Piece);
		board.addToHand("f8", f8Piece);
		board.addToHand("g8", g8Piece);
		board.addToHand("h8", h8Piece);

		// add the binary board fields

		board.setField(BoardField.SM.ordinal(), "1");
		// Lowercase letters are White's castling rights here (applyMove drops k and q when the
		// colour 1 king moves), so "kqKQ" grants all four; SM "1" above means White moves first.
		board.setField(BoardField.CS.ordinal(), "kqKQ");
		board.setField(BoardField.EP.ordinal(), "-");
		// applyMove rewrites the king squares whenever a king moves, and loadBoard sets them from
		// the FEN.
		board.setField(BoardField.WK.ordinal(), "e1");
		board.setField(BoardField.BK.ordinal(), "e8");

		return board;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.dorvolio.rules.GameRules#isLegal(com.dorvolio.rules.Move,
	 * com.dorvolio.rules.Board)
	 */
	@Override
	public boolean isLegal(final Move move, final Board board) {
		// Builds the candidate moves of the piece on the from square into pending through
		// MoveGenerator.tryMoves, turns each into a Move and reports whether the given move is
		// among them. A from square holding no piece of the side to move leaves the set empty, so
		// the result is false.
		final ChessBoard chessBoard = (ChessBoard)board;
		// Square names map to indices with files a–h in columns 2–9 and rank r in row 10 − r. For
		// example, e2 gives (4 + 2) + 12 × 8 = 102, and e1 gives 114, the king square that the
		// castling checks below use.
		final String from = move.getFrom();
		// index of the square in the 12-column board array
		final int i = (from.charAt(0) - 'a' + 2) + 12 * (9 - (from.charAt(1) - '1'));
		final Set<Move> possibleMoves = new HashSet<Move>();

		final byte stm;
		// SM "1" maps to colour bits 64 and anything else to 32. These are the values of s[j] &
		// 0x60, and 0 there marks an empty target.
		if (chessBoard.getHandName(ChessBoard.BoardField.SM.ordinal()).equals("1")) {
			stm = 64;
		} else {
			stm = 32;
		}

		final byte[] s = chessBoard.getSquares();

		final LinkedList<MoveGenerator.PendingMove> pending = new LinkedList<MoveGenerator.PendingMove>();
		// The loop runs for j = i only, so only the piece on the from square is expanded; its low
		// three bits pick the case, from 1 for pawn through 6 for king.
		for (int j = i; j <= i; j++) {
			final int piece = s[j] & 0x60;
			if (piece == stm) {
				final int figure = s[j] & 0x07;
				switch (figure) {
				case 1: {
					// White pawns move toward lower indices, one rank being −12. Indices 38–45 are
					// rank 7, so a step from there is tried with kind 2, the promotion kind that
					// the conversion below maps to a letter. Indices 98–105 are rank 2, where the
					// two-square push is tried only if both squares ahead are empty.
					if (stm == 64) {
						// the next step reaches the last rank
						final boolean promoting = (j >= 38) && (j <= 45);
						final int npos = j - 12;
						if ((s[npos] & 0x60) == 0) {
							MoveGenerator.tryMoves(chessBoard, pending, j, npos, stm, (byte)(promoting ? 2 : 0));
							if ((j >= 98) && (j <= 105)) {
								final int npos2 = j - 24;
								if ((s[npos2] & 0x60) == 0) {
									MoveGenerator.tryMoves(chessBoard, pending, j, npos2, stm, (byte)0);
								}
							}
						}
						// diagonal steps
						final int npos3 = j - 11;
						// Diagonal captures at −11 and −13 need a piece of colour 32 on the
						// target.
						if ((s[npos3] & 0x60) == 32) {
							MoveGenerator.tryMoves(chessBoard, pending, j, npos3, stm, (byte)(promoting ? 2 : 0));
						}
						final int npos4 = j - 13;
						if ((s[npos4] & 0x60) == 32) {
							MoveGenerator.tryMoves(chessBoard, pending, j, npos4, stm, (byte)(promoting ? 2 : 0));
						}
						// en passant
						if (j >= 62 && j <= 68) {
							// En passant starts from indices 62–69, rank 5, and only EP's file
							// letter is compared. A pawn on a5 (62) captures toward b6 (62 − 11 =
							// 51) when EP starts with b, since 'b' − 'a' = 1 = 62 − 61; the next
							// block covers the other side, e.g. b5 (63) toward a6 (50). EP "-"
							// gives a negative difference and never matches.
							final BoardField epField = ChessBoard.BoardField.EP;
							if (chessBoard.getHandName(epField.ordinal()).charAt(0) - 'a' == (j - 61)) {
								MoveGenerator.tryMoves(chessBoard, pending, j, npos3, stm, (byte)1);
							}
						}
						// en passant
						if (j >= 63 && j <= 69) {
							final BoardField epField = ChessBoard.BoardField.EP;
							if (chessBoard.getHandName(epField.ordinal()).charAt(0) - 'a' == (j - 63)) {
								MoveGenerator.tryMoves(chessBoard, pending, j, npos4, stm, (byte)1);
							}
						}
					} else {
						// the next step reaches the last rank
						final boolean promoting = (j >= 98) && (j <= 105);
						// Black mirrors White. It moves +12 per rank, promotes from rank 2
						// (98–105), double-pushes from rank 7 (38–45), and captures only onto
						// colour 64.
						final int npos = j + 12;
						if ((s[npos] & 0x60) == 0) {
							MoveGenerator.tryMoves(chessBoard, pending, j, npos, stm, (byte)(promoting ? 2 : 0));
							if ((j >= 38) && (j <= 45)) {
								final int npos2 = j + 24;
								if ((s[npos2] & 0x60) == 0) {
									MoveGenerator.tryMoves(chessBoard, pending, j, npos2, stm, (byte)0);
								}
							}
						}
						// diagonal steps
						final int npos3 = j + 11;
						if ((s[npos3] & 0x60) == 64) {
							MoveGenerator.tryMoves(chessBoard, pending, j, npos3, stm, (byte)(promoting ? 2 : 0));
						}
						final int npos4 = j + 13;
						if ((s[npos4] & 0x60) == 64) {
							MoveGenerator.tryMoves(chessBoard, pending, j, npos4, stm, (byte)(promoting ? 2 : 0));
						}
						// en passant
						if (j >= 75 && j <= 81) {
							// Black en passant starts from rank 4 (74–81). A pawn on b4 (75)
							// captures toward a3 (86) when EP's file is a, and below, a4 (74)
							// captures toward b3 (87) when it is b, since 74 − 73 = 1.
							final BoardField epField = ChessBoard.BoardField.EP;
							if (chessBoard.getHandName(epField.ordinal()).charAt(0) - 'a' == (j - 75)) {
								MoveGenerator.tryMoves(chessBoard, pending, j, npos3, stm, (byte)1);
							}
						}
						// en passant
						if (j >= 74 && j <= 80) {
							final BoardField epField = ChessBoard.BoardField.EP;
							if (chessBoard.getHandName(epField.ordinal()).charAt(0) - 'a' == (j - 73)) {
								MoveGenerator.tryMoves(chessBoard, pending, j, npos4, stm, (byte)1);
							}
						}
					}
					break;
				}
				case 2: {
					// rook rays
					int npos = j;
					// Each loop walks one ray until tryMoves returns false. The position is
					// advanced before each call, so the start square itself is never tried. Rook
					// rays are ±1 along a rank and ±12 along a file.
					while (MoveGenerator.tryMoves(chessBoard, pending, j, ++npos, stm, (byte)0))
						;
					npos = j;
					while (MoveGenerator.tryMoves(chessBoard, pending, j, --npos, stm, (byte)0))
						;
					npos = j;
					while (MoveGenerator.tryMoves(chessBoard, pending, j, npos = npos + 12, stm, (byte)0))
						;
					npos = j;
					while (MoveGenerator.tryMoves(chessBoard, pending, j, npos = npos - 12, stm, (byte)0))
						;
					break;
				}
				// Knight offsets come from two files and one rank, 12 ± 2 = 10 or 14, and from one
				// file and two ranks, 24 ± 1 = 23 or 25, each taken with both signs.
				case 3: {
					// knight moves
					MoveGenerator.tryMoves(chessBoard, pending, j, j + 10, stm, (byte)0);
					MoveGenerator.tryMoves(chessBoard, pending, j, j - 10, stm, (byte)0);
					MoveGenerator.tryMoves(chessBoard, pending, j, j + 14, stm, (byte)0);
					MoveGenerator.tryMoves(chessBoard, pending, j, j - 14, stm, (byte)0);
					MoveGenerator.tryMoves(chessBoard, pending, j, j + 23, stm, (byte)0);
					MoveGenerator.tryMoves(chessBoard, pending, j, j - 23, stm, (byte)0);
					MoveGenerator.tryMoves(chessBoard, pending, j, j + 25, stm, (byte)0);
					MoveGenerator.tryMoves(chessBoard, pending, j, j - 25, stm, (byte)0);
					break;
				}
				// Bishop rays are ±11 and ±13, the two diagonals.
				case 4: {
					// bishop rays
					int npos = j;
					while (MoveGenerator.tryMoves(chessBoard, pending, j, npos = npos + 11, stm, (byte)0))
						;
					npos = j;
					while (MoveGenerator.tryMoves(chessBoard, pending, j, npos = npos - 11, stm, (byte)0))
						;
					npos = j;
					while (MoveGenerator.tryMoves(chessBoard, pending, j, npos = npos + 13, stm, (byte)0))
						;
					npos = j;
					while (MoveGenerator.tryMoves(chessBoard, pending, j, npos = npos - 13, stm, (byte)0))
						;
					break;
				}
				// The queen walks all eight directions: ±1 and ±12 as a rook, ±11 and ±13 as a
				// bishop.
				case 5: {
					// queen rays
					int npos = j;
					while (MoveGenerator.tryMoves(chessBoard, pending, j, npos = npos + 1, stm, (byte)0))
						;
					npos = j;
					while (MoveGenerator.tryMoves(chessBoard, pending, j, npos = npos - 1, stm, (byte)0))
						;
					npos = j;
					while (MoveGenerator.tryMoves(chessBoard, pending, j, npos = npos + 11, stm, (byte)0))
						;
					npos = j;
					while (MoveGenerator.tryMoves(chessBoard, pending, j, npos = npos - 11, stm, (byte)0))
						;
					npos = j;
					while (MoveGenerator.tryMoves(chessBoard, pending, j, npos = npos + 12, stm, (byte)0))
						;
					npos = j;
					while (MoveGenerator.tryMoves(chessBoard, pending, j, npos = npos - 12, stm, (byte)0))
						;
					npos = j;
					while (MoveGenerator.tryMoves(chessBoard, pending, j, npos = npos + 13, stm, (byte)0))
						;
					npos = j;
					while (MoveGenerator.tryMoves(chessBoard, pending, j, npos = npos - 13, stm, (byte)0))
						;
					break;
				}
				// The king uses the queen's eight offsets, but only one step each.
				case 6: {
					// king steps
					MoveGenerator.tryMoves(chessBoard, pending, j, j + 1, stm, (byte)0);
					MoveGenerator.tryMoves(chessBoard, pending, j, j - 1, stm, (byte)0);
					MoveGenerator.tryMoves(chessBoard, pending, j, j + 11, stm, (byte)0);
					MoveGenerator.tryMoves(chessBoard, pending, j, j - 11, stm, (byte)0);
					MoveGenerator.tryMoves(chessBoard, pending, j, j + 12, stm, (byte)0);
					MoveGenerator.tryMoves(chessBoard, pending, j, j - 12, stm, (byte)0);
					MoveGenerator.tryMoves(chessBoard, pending, j, j + 13, stm, (byte)0);
					MoveGenerator.tryMoves(chessBoard, pending, j, j - 13, stm, (byte)0);
					// castlings:
					if (stm == 64) {
						// Castling squares are fixed rather than derived from j. White's short
						// castling needs f1 and g1 (115, 116) empty and e1 through g1 unattacked.
						// Long castling needs b1 to d1 (111–113) empty and c1 to e1 (112–114)
						// unattacked. Kinds 7 and 8 mark short and long castling.
						BoardField castlingField = ChessBoard.BoardField.CS;
						final String castlingStatus = chessBoard.getHandName(castlingField.ordinal());
						if (castlingStatus.indexOf('k') != -1) {
							// O-O
							if (s[115] == 0 && s[116] == 0) {
								if (!MoveGenerator.isAttacked(s, 114, stm) && !MoveGenerator.isAttacked(s, 115, stm)
										&& !MoveGenerator.isAttacked(s, 116, stm)) {
									MoveGenerator.tryMoves(chessBoard, pending, j, j + 2, stm, (byte)7);
								}
							}
						}
						if (castlingStatus.indexOf('q') != -1) {
							// O-O-O
							if (s[111] == 0 && s[112] == 0 && s[113] == 0) {
								if (!MoveGenerator.isAttacked(s, 112, stm) && !MoveGenerator.isAttacked(s, 113, stm)
										&& !MoveGenerator.isAttacked(s, 114, stm)) {
									MoveGenerator.tryMoves(chessBoard, pending, j, j - 2, stm, (byte)8);
								}
							}
						}
					} else {
						// Black makes the same checks on rank 8, where e8 is 30: 'K' needs f8 and
						// g8 (31, 32) empty, and 'Q' needs b8 to d8 (27–29) empty.
						BoardField castlingField = ChessBoard.BoardField.CS;
						final String castlingStatus = chessBoard.getHandName(castlingField.ordinal());
						if (castlingStatus.indexOf('K') != -1) {
							if (s[31] == 0 && s[32] == 0) {
								if (!MoveGenerator.isAttacked(s, 30, stm) && !MoveGenerator.isAttacked(s, 31, stm)
										&& !MoveGenerator.isAttacked(s, 32, stm)) {
									MoveGenerator.tryMoves(chessBoard, pending, j, j + 2, stm, (byte)7);
								}
							}
						}
						if (castlingStatus.indexOf('Q') != -1) {
							if (s[27] == 0 && s[28] == 0 && s[29] == 0) {
								if (!MoveGenerator.isAttacked(s, 28, stm) && !MoveGenerator.isAttacked(s, 29, stm)
										&& !MoveGenerator.isAttacked(s, 30, stm)) {
									MoveGenerator.tryMoves(chessBoard, pending, j, j - 2, stm, (byte)8);
								}
							}
						}
					}
					break;
				}
				}
			}
		}

		// Kind 2 entries carry the promotion piece's figure code in step, mapped as 2 to r, 3 to
		// n, 4 to b and 5 to q; any other code throws.
		for (final MoveGenerator.PendingMove pMove : pending) {
			String promotion = null;
			if (pMove.kind == 2) {
				switch (pMove.step) {
				case 2:
					promotion = "r";
					break;
				case 3:
					promotion = "n";
					break;
				case 4:
					promotion = "b";
					break;
				case 5:
					promotion = "q";
					break;
				default:
					throw new RuntimeException();
				}
			}
			final String movingFrom = ChessBoard.squareName(pMove.from);
			final String movingTo = ChessBoard.squareName(pMove.to);
			// The moving piece is the first one listed on the from square.
			final Piece movingPiece = chessBoard.getPieces(movingFrom).iterator().next();
			possibleMoves.add(new Move(movingPiece, movingFrom, movingTo, promotion));
		}
		// Legality is membership in this set, decided by Move's equals and hashCode against the
		// moves built from the same piece, squares and promotion letter.
		return possibleMoves.contains(move);

	}

	/**
	 * Builds a ChessBoard from a FEN string; a string the pattern does not find throws
	 * FenException. Pieces get ids "1", "2", … in placement order from a8 toward h1, with colour 1
	 * for uppercase letters and 2 for lowercase.
	 */
	@Override
	public Board loadBoard(final String fen) {
		final Matcher matcher = FenParser.fenPattern.matcher(fen);
		if (!matcher.find()) {
			throw new FenParser.FenException();
		}
		final FenParser.FenRecord fenRecord = new FenParser.FenRecord(matcher);
		final ChessBoard chessBoard = new ChessBoard();
		int index = 0;
		for (final Map.Entry<String, String> pos : fenRecord.getPieces().entrySet()) {
			final String square = pos.getKey();
			final String symbol = pos.getValue();
			index++;
			final String id = Integer.toString(index);
			final PieceType type = PieceTypes.forSymbol(symbol.toLowerCase());
			final int color = (symbol.charAt(0) >= 'A' && symbol.charAt(0) <= 'Z') ? 1 : 2;
			chessBoard.addToHand(square, new ChessPiece(id, type, color));
			// Each king's square is also stored in WK or BK, and the asserts below fail when a
			// colour has no king.
			if (type.equals(PieceTypes.KING)) {
				final BoardField boardField = (color == 1) ? BoardField.WK : BoardField.BK;
				chessBoard.setField(boardField.ordinal(), square);
			}
		}
		final String sideName;
		if (fenRecord.getActiveColor().equals("w")) {
			sideName = "1";
		} else {
			sideName = "2";
		}
		chessBoard.setField(BoardField.SM.ordinal(), sideName);
		final String fenCastlingStatus = fenRecord.getCastling();
		final StringBuilder castlingBuilder = new StringBuilder();
		// FEN castling letters are translated into this board's convention, where lowercase means
		// White: K or H becomes k, Q or A becomes q, and their lowercase forms become K and Q. So
		// "KQkq" yields "kqKQ", the same as the initial board, and "-" yields an empty string.
		if (fenCastlingStatus.contains("K") || fenCastlingStatus.contains("H")) {
			castlingBuilder.append("k");
		}
		if (fenCastlingStatus.contains("Q") || fenCastlingStatus.contains("A")) {
			castlingBuilder.append("q");
		}
		if (fenCastlingStatus.contains("k") || fenCastlingStatus.contains("h")) {
			castlingBuilder.append("K");
		}
		if (fenCastlingStatus.contains("q") || fenCastlingStatus.contains("a")) {
			castlingBuilder.append("Q");
		}
		final String castlingStatus = castlingBuilder.toString();
		chessBoard.setField(BoardField.CS.ordinal(), castlingStatus);
		String enPassant = fenRecord.getEnPassant();
		// The en passant group is optional in the pattern, so a missing one is stored as "-",
		// which isLegal and applyMove read as no square.
		if (enPassant == null) {
			enPassant = "-";
		}
		chessBoard.setField(BoardField.EP.ordinal(), enPassant);
		Assert.assertNotNull(chessBoard.getHandName(BoardField.WK.ordinal()));
		Assert.assertNotNull(chessBoard.getHandName(BoardField.BK.ordinal()));
		// update() is called last, after every piece and field is in place, as applyMove also
		// does.
		chessBoard.update();
		return chessBoard;
	}

	/**
	 * Refuses any move isLegal rejects, then moves the piece. After that it resets en passant,
	 * completes castling or pawn specials, revokes castling rights and switches the side to move,
	 * in that order, before calling update().
	 */
	@Override
	public void applyMove(final Move move, final Board board) {
		final ChessBoard chessBoard = (ChessBoard)board;
		if (!isLegal(move, chessBoard)) {
			throw new RuntimeException("Illegal move: " + move);
		}
		final Piece piece = move.getPiece();
		final PieceType pieceType = piece.getType();
		final String from = move.getFrom();
		final String to = move.getTo();
		final String promotion = move.getPromotion();
		final String uciStr = MoveStrings.toUci(from, to);
		// The captured piece must be read before movePiece clears the destination; it is needed
		// later to revoke castling rights when a rook is taken.
		final Iterator<Piece> it = chessBoard.getPieces(to).iterator();
		Piece capturedPiece = null;
		if (it.hasNext()) {
			capturedPiece = it.next();
		}
		Assert.assertTrue(piece.getSquare().equals(from));

		// update non binary board fields (piece positions)
		movePiece(piece, to, chessBoard);

		// reset en passant value to "-"
		BoardField epField = ChessBoard.BoardField.EP;
		// The old EP square is kept because the en passant capture below compares the destination
		// against it after EP has already been reset to "-".
		final String oldEnPassant = chessBoard.getHandName(epField.ordinal());

		chessBoard.setField(epField.ordinal(), "-");

		// handle castling
		if (pieceType == PieceTypes.KING) {
			// Castling is recognised by its UCI string and completed by moving the rook beside the
			// king, e.g. e1g1 moves the h1 rook to f1.
			if (uciStr.equals("e1g1")) {
				final Piece w_h1 = chessBoard.getPieces("h1").iterator().next();
				movePiece(w_h1, "f1", chessBoard);
			} else if (uciStr.equals("e1c1")) {
				final Piece w_a1 = chessBoard.getPieces("a1").iterator().next();
				movePiece(w_a1, "d1", chessBoard);
			} else if (uciStr.equals("e8g8")) {
				final Piece b_h8 = chessBoard.getPieces("h8").iterator().next();
				movePiece(b_h8, "f8", chessBoard);
			} else if (uciStr.equals("e8c8")) {
				final Piece b_a8 = chessBoard.getPieces("a8").iterator().next();
				movePiece(b_a8, "d8", chessBoard);
			}
			// Every king move rewrites WK or BK so those fields follow the king.
			if (piece.getColor() == 1) {
				chessBoard.setField(BoardField.WK.ordinal(), to);
			} else if (piece.getColor() == 2) {
				chessBoard.setField(BoardField.BK.ordinal(), to);
			}
		} else if (piece.getType() == PieceTypes.PAWN) {
			// handle en passant
			if (!oldEnPassant.equals("-")) {
				// An en passant capture removes the pawn one rank behind the destination as seen
				// by the mover. White taking on e6 removes e5, and Black taking on e3 removes e4.
				if (to.equals(oldEnPassant)) {
					int row = Integer.parseInt(oldEnPassant.substring(1));
					if (piece.getColor() == 1) {
						row -= 1;
					} else {
						row += 1;
					}
					final String idOfCapturedPiece = oldEnPassant.substring(0, 1) + row;
					capturedPiece = chessBoard.getPieces(idOfCapturedPiece).iterator().next();
					chessBoard.clearSquare(idOfCapturedPiece);
				}
			}
			// handle double pawn move
			final int srcRow = Integer.parseInt(from.substring(1));
			final int dstRow = Integer.parseInt(to.substring(1));
			// A two-rank pawn move sets EP to the skipped square, e.g. e2 to e4 gives e3 and e7 to
			// e5 gives e6.
			if (Math.abs(srcRow - dstRow) == 2) {
				int row = dstRow;
				if (piece.getColor() == 1) {
					row -= 1;
				} else {
					row += 1;
				}
				final String newEnPassant = to.substring(0, 1) + row;
				chessBoard.setField(epField.ordinal(), newEnPassant);
			}
			// handle promotion
			if (dstRow == 1 || dstRow == 8) {
				// Reaching rank 1 or 8 promotes, and a move without a promotion letter becomes a
				// queen.
				final char promoChar;
				if (promotion != null) {
					promoChar = promotion.charAt(0);
				} else {
					promoChar = 'q';
				}
				final String symbol = promoChar + "";
				final PieceType promoType = PieceTypes.forSymbol(symbol);
				chessBoard.promote(piece, promoType);
			}
		}

		// examine castling status
		BoardField castlingField = ChessBoard.BoardField.CS;
		final String castlingStatus = chessBoard.getHandName(castlingField.ordinal());
		// Rights are revoked only while some remain, "----" meaning all four are gone.
		if (!castlingStatus.equals("----")) {
			// A king move drops both rights of its colour. A rook leaving its corner drops that
			// corner's right, and taking a rook on a corner drops the right tied to it. Each
			// dropped letter becomes '-', so "kqKQ" turns into "--KQ" after a White king move.
			boolean drop_k = false;
			boolean drop_q = false;
			boolean drop_K = false;
			boolean drop_Q = false;
			// king move ?
			if (piece.getType() == PieceTypes.KING) {
				if (piece.getColor() == 1) {
					drop_k = drop_q = true;
				} else {
					drop_K = drop_Q = true;
				}
			}
			// rook move ?
			else if (piece.getType() == PieceTypes.ROOK) {
				if (from.equals("h1")) {
					drop_k = true;
				} else if (from.equals("a1")) {
					drop_q = true;
				} else if (from.equals("h8")) {
					drop_K = true;
				} else if (from.equals("a8")) {
					drop_Q = true;
				}
			}
			// capturing on h1, a1, etc. (drop castling rights!) ?
			if (capturedPiece != null && capturedPiece.getType() == PieceTypes.ROOK) {
				if (to.equals("h1")) {
					drop_k = true;
				} else if (to.equals("a1")) {
					drop_q = true;
				} else if (to.equals("h8")) {
					drop_K = true;
				} else if (to.equals("a8")) {
					drop_Q = true;
				}
			}
			// update castling status
			String newCastlingStatus = castlingStatus;
			if (drop_k) {
				newCastlingStatus = newCastlingStatus.replace('k', '-');
			}
			if (drop_q) {
				newCastlingStatus = newCastlingStatus.replace('q', '-');
			}
			if (drop_K) {
				newCastlingStatus = newCastlingStatus.replace('K', '-');
			}
			if (drop_Q) {
				newCastlingStatus = newCastlingStatus.replace('Q', '-');
			}
			chessBoard.setField(castlingField.ordinal(), newCastlingStatus);
		}

		// update side to move
		final BoardField stmField = ChessBoard.BoardField.SM;
		final int oldSm = Integer.parseInt(chessBoard.getHandName(stmField.ordinal()));
		// Sides are 1 and 2, so 3 − old switches 1 to 2 and 2 to 1.
		final int newSm = 3 - oldSm;
		chessBoard.setField(stmField.ordinal(), Integer.toString(newSm));

		if (capturedPiece == null) {
			final PieceType pawnType = PieceTypes.PAWN;
		}
		chessBoard.update();

	}
}
