/*
 * Generates chess moves, move legality and game-end results for a setup held as a 12×12 byte board
 * with a two-square border. The first index is the file plus 2, and the second is the rank counted
 * from the top plus 2, so a8 is [2][2] and h1 is [9][9]. Each public entry point reads the side to
 * move, en passant file and castling rights from the setup's flags into fields of the setup. It
 * then calls generateMovesInRange, which asks tryAddMove to try each candidate on the shared
 * scratch board and keep it only if the mover's king is not attacked afterwards. Legal moves are
 * turned into square names and GameMove objects, and gameResult uses the same generation to tell
 * mate from stalemate before checking draw conditions.
 */
package com.dorvolio.live.rules.chess;

import com.dorvolio.live.rules.Area;
import com.dorvolio.live.rules.GameMove;
import com.dorvolio.live.rules.GameResult;
import com.dorvolio.live.rules.Piece;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

class Oldschool {
	/**
	 * Values 4 to 8 also serve as move kinds: 4 marks king steps, 5 and 6 mark moves away from the
	 * two corner squares, and 7 and 8 mark castling toward higher and lower files. KING_OFFSET is
	 * also added to a color to get that color's king code, for example 64 + 6 = 70.
	 */
	static final byte ROOK_OFFSET = 4;
	static final byte QUEEN_OFFSET = 5;
	static final byte KING_OFFSET = 6;
	static final byte SEVEN = 7;
	static final byte EIGHT = 8;
	/**
	 * 127 can never equal i - 1 or i - 3 for i in 2..9, so neither en passant test in
	 * generateMovesInRange fires when no file is set.
	 */
	static final byte NO_EN_PASSANT = (byte) 127;
	static final byte EMPTY = 0;
	/**
	 * A square byte keeps its color in bit 64 or 32 and its type in the low three bits. EDGE sets
	 * both color bits, so ANDing a square holding EDGE bits with either color is nonzero, just as
	 * it is for that color's own pieces.
	 */
	static final byte WHITE = 64;
	static final byte BLACK = 32;
	static final byte EDGE = 96;
	static final byte PAWN = 1;
	static final byte KNIGHT = 2;
	static final byte BISHOP = 3;
	static final byte ROOK = 4;
	static final byte QUEEN = 5;
	static final byte KING = 6;
	static final byte WHITE_PAWN = WHITE + PAWN;
	static final byte WHITE_KNIGHT = WHITE + KNIGHT;
	static final byte WHITE_BISHOP = WHITE + BISHOP;
	static final byte WHITE_ROOK = WHITE + ROOK;
	static final byte WHITE_QUEEN = WHITE + QUEEN;
	static final byte WHITE_KING = WHITE + KING;
	static final byte BLACK_PAWN = BLACK + PAWN;
	static final byte BLACK_KNIGHT = BLACK + KNIGHT;
	static final byte BLACK_BISHOP = BLACK + BISHOP;
	static final byte BLACK_ROOK = BLACK + ROOK;
	static final byte BLACK_QUEEN = BLACK + QUEEN;
	static final byte BLACK_KING = BLACK + KING;
	static final byte NO_PIECE = EMPTY;
	/**
	 * These three values double as move kinds: 1 is an en passant capture, 2 a promotion, and 3 a
	 * two-square pawn step.
	 */
	static final byte PAWN_TYPE = 1;
	static final byte KNIGHT_TYPE = 2;
	static final byte BISHOP_TYPE = 3;

	/**
	 * A candidate move in 0..63 square numbers, where the number is the file index plus 8 times
	 * the row from the top. givesCheck and promotion are filled only on the promotion path of
	 * tryAddMove.
	 */
	public static final class LegalMove {
		int from;
		int to;
		byte kind;
		boolean givesCheck;
		int promotion;
	}

	/**
	 * Tests one move by playing it on gs.boardCopy, so the real board is never changed, and adds
	 * it to moves if the mover's king is then not attacked. It returns true only when the
	 * destination is empty, which lets the sliding loops keep stepping. An enemy piece gets the
	 * capture tried and then ends the ray, and an own piece or border square ends it at once.
	 */
	static boolean tryAddMove(final ChessGameSetup gs,
			final Collection<LegalMove> moves, final int srcRow,
			final int srcCol, final int dstRow, final int dstCol,
			final byte player, final byte kind) {
		final byte[][] board = gs.board;
		final byte[][] copy = gs.boardCopy;
		int kingRow = 0;
		int kingCol = 0;
		// The destination shares a color bit with player only for an own piece or a square
		// carrying both color bits, and either case rejects the move outright.
		final int enemy = (board[dstRow][dstCol] & player);
		if (enemy == 0) {
			if (kind == KNIGHT_TYPE) {
				// A promotion is tried four times, once per piece code, and each choice is checked
				// and added as a separate move.
				for (int promotion = 0; promotion < 4; promotion++) {
					final byte ownKing = (byte) (player + KING_OFFSET);
					// Each trial restarts from a fresh copy of all 12 rows, because applyMove
					// rewrites the scratch board in place.
					for (int j = 0; j < 12; j++) {// copy board
						System.arraycopy(board[j], 0, copy[j], 0, 12);
					}
					byte pcode = -1;
					switch (promotion) {
					case 0:
						pcode = BISHOP;
						break;
					case 1:
						pcode = ROOK;
						break;
					case 2:
						pcode = KNIGHT;
						break;
					case 3:
						pcode = QUEEN;
						break;
					}
					applyMove(copy, srcRow, srcCol, dstRow, dstCol, player,
							kind, pcode);
					// is king in check?
					boolean ownKingFound = false;
					// The search covers only the playing squares 2..9 and stops at the first
					// match, so it assumes one king per color.
					for (int i = 2; i < 10 && !ownKingFound; i++) {
						for (int j = 2; j < 10; j++) {
							if (copy[i][j] == ownKing) {
								kingCol = j;
								kingRow = i;
								ownKingFound = true;
								break;
							}
						}
					}
					// The move is kept only if the mover's own king is not attacked after it.
					// Passing player makes isSquareAttacked look for the opponent's pieces.
					if (!isSquareAttacked(copy, kingRow, kingCol, player)) {
						final byte enemyColor = (byte) (EDGE - player);
						final byte enemyKing = (byte) (enemyColor + KING_OFFSET);
						boolean enemyKingFound = false;
						for (int i = 2; i < 10 && !enemyKingFound; i++) {
							for (int j = 2; j < 10; j++) {
								if (copy[i][j] == enemyKing) {
									kingCol = j;
									kingRow = i;
									enemyKingFound = true;
									break;
								}
							}
						}
						final LegalMove move = new LegalMove();
						// For example, srcRow 6 and srcCol 8 (e2) give 4 + 6 * 8 = 52.
						move.from = (srcRow - 2) + ((srcCol - 2) * 8);
						move.to = (dstRow - 2) + ((dstCol - 2) * 8);
						move.kind = kind;
						// Whether the promoted position attacks the opposing king is found by
						// calling isSquareAttacked from the opponent's point of view.
						move.givesCheck = isSquareAttacked(copy, kingRow,
								kingCol, enemyColor);
						move.promotion = pcode;
						moves.add(move);
					}
				}
			} else {
				final byte ownKing = (byte) (player + KING_OFFSET);
				for (int j = 0; j < 12; j++) { // copy board
					System.arraycopy(board[j], 0, copy[j], 0, 12);
				}
				applyMove(copy, srcRow, srcCol, dstRow, dstCol, player, kind,
						0);
				// is king in check?
				boolean ownKingFound = false;
				for (int i = 2; i < 10 && !ownKingFound; i++) {
					for (int j = 2; j < 10; j++) {
						if (copy[i][j] == ownKing) {
							kingCol = j;
							kingRow = i;
							ownKingFound = true;
							break;
						}
					}
				}
				if (!isSquareAttacked(copy, kingRow, kingCol, player)) {
					final byte enemyColor = (byte) (EDGE - player);
					final byte enemyKing = (byte) (enemyColor + KING_OFFSET);
					boolean enemyKingFound = false;
					for (int i = 2; i < 10 && !enemyKingFound; i++) {
						for (int j = 2; j < 10; j++) {
							if (copy[i][j] == enemyKing) {
								kingCol = j;
								kingRow = i;
								enemyKingFound = true;
								break;
							}
						}
					}
					final LegalMove move = new LegalMove();
					move.from = (srcRow - 2) + ((srcCol - 2) * 8);
					move.to = (dstRow - 2) + ((dstCol - 2) * 8);
					move.kind = kind;
					moves.add(move);
				}
			}
			// The result depends only on the real destination square and not on whether the move
			// was legal, so a pinned slider still scans past its empty squares.
			return (board[dstRow][dstCol] & EDGE) == EMPTY; // sliding continues
															// only over empty squares
		} else {
			return false;
		}
	}

	/**
	 * Covers the whole 8×8 area. With stopIfNonEmpty set, it returns as soon as any one piece has
	 * a legal move.
	 */
	private static Collection<LegalMove> generateLegalMoves(
			final ChessGameSetup gs, final byte player,
			final boolean stopIfNonEmpty) {
		return generateMovesInRange(gs, player, stopIfNonEmpty, 1, 8, 1, 8);
	}

	/**
	 * Range bounds are 1-based and inclusive, and 1 is added to reach board indices, so 1..8 maps
	 * to 2..9. Each piece of player in the range adds its legal moves through tryAddMove.
	 */
	private static Collection<LegalMove> generateMovesInRange(
			final ChessGameSetup gs,
			final byte player,
			final boolean stopIfNonEmpty,
			final int startRow,
			final int endRow,
			final int startCol,
			final int endCol
			) {
		final byte[][] board = gs.board;
		final Collection<LegalMove> moves = new LinkedList<LegalMove>();
		for (int i = startRow + 1; i <= endRow + 1; i++) {
			for (int j = startCol + 1; j <= endCol + 1; j++) {
				// The low three bits give the piece code, and the next test keeps only squares
				// whose color bits equal player exactly.
				final int piece = board[i][j] & 7;
				if ((board[i][j] & EDGE) == player) {
					switch (piece) {
					case KING:
						// One step in each of the eight directions, all tagged with kind 4.
						tryAddMove(gs, moves, i, j, i + 1, j, player, ROOK_OFFSET);
						tryAddMove(gs, moves, i, j, i + 1, j + 1, player, ROOK_OFFSET);
						tryAddMove(gs, moves, i, j, i, j + 1, player, ROOK_OFFSET);
						tryAddMove(gs, moves, i, j, i - 1, j + 1, player, ROOK_OFFSET);
						tryAddMove(gs, moves, i, j, i - 1, j, player, ROOK_OFFSET);
						tryAddMove(gs, moves, i, j, i - 1, j - 1, player, ROOK_OFFSET);
						tryAddMove(gs, moves, i, j, i, j - 1, player, ROOK_OFFSET);
						tryAddMove(gs, moves, i, j, i + 1, j - 1, player, ROOK_OFFSET);
						// castling
						if (player == WHITE) {
							if (gs.canCastleKingSide[0]) {
								if (board[7][9] == NO_PIECE &&
										board[8][9] == NO_PIECE) {
									// Files 6, 7 and 8 are e, f and g on the row with second index
									// 9, which is rank 1. The king moves two files up, and
									// applyMove then brings the rook over.
									if (!isSquareAttacked(board, 6, 9, player)
											&&
											!isSquareAttacked(board, 7, 9, player)
											&&
											!isSquareAttacked(board, 8, 9, player)) {
										tryAddMove(gs, moves, i, j, i + 2, j, player, SEVEN);
									}
								}
							}
							if (gs.canCastleQueenSide[0]) {
								if (board[3][9] == NO_PIECE &&
										board[4][9] == NO_PIECE &&
										board[5][9] == NO_PIECE) {
									// Files b, c and d must be empty, but only c, d and e are
									// tested for attack.
									if (!isSquareAttacked(board, 4, 9, player)
											&&
											!isSquareAttacked(board, 5, 9, player)
											&&
											!isSquareAttacked(board, 6, 9, player)) {
										tryAddMove(gs, moves, i, j, i - 2, j, player, EIGHT);
									}
								}
							}
						} else {
							if (gs.canCastleKingSide[1]) {
								if (board[7][2] == NO_PIECE &&
										board[8][2] == NO_PIECE) {
									if (!isSquareAttacked(board, 6, 2, player)
											&&
											!isSquareAttacked(board, 7, 2, player)
											&&
											!isSquareAttacked(board, 8, 2, player)) {
										tryAddMove(gs, moves, i, j, i + 2, j, player, SEVEN);
									}
								}
							}
							if (gs.canCastleQueenSide[1]) {
								if (board[3][2] == NO_PIECE &&
										board[4][2] == NO_PIECE &&
										board[5][2] == NO_PIECE) {
									if (!isSquareAttacked(board, 4, 2, player)
											&&
											!isSquareAttacked(board, 5, 2, player)
											&&
											!isSquareAttacked(board, 6, 2, player)) {
										tryAddMove(gs, moves, i, j, i - 2, j, player, EIGHT);
									}
								}
							}
						}

						break;
					// The queen slides in all eight directions. Each ray stops once tryAddMove
					// reports a non-empty or blocked square.
					case QUEEN:
						for (int d = 0; d < 8; d++) {
							int dx = 0, dy = 0;
							switch (d) {
							case 0:
								dx = 1;
								dy = 1;
								break;
							case 1:
								dx = 1;
								dy = -1;
								break;
							case 2:
								dx = -1;
								dy = 1;
								break;
							case 3:
								dx = -1;
								dy = -1;
								break;
							case 4:
								dx = 1;
								dy = 0;
								break;
							case 5:
								dx = -1;
								dy = 0;
								break;
							case 6:
								dx = 0;
								dy = 1;
								break;
							case 7:
								dx = 0;
								dy = -1;
								break;
							}
							int startx = i;
							int starty = j;
							// The first step is taken before the first call, so the origin square
							// itself is never tried.
							do {
								startx += dx;
								starty += dy;
							} while (tryAddMove(gs, moves, i, j, startx, starty,
									player, EMPTY));
						}
						break;
					// Pieces with code ROOK slide along the four diagonals.
					case ROOK:
						for (int d = 0; d < 4; d++) {
							int dx = 0, dy = 0;
							switch (d) {
							case 0:
								dx = 1;
								dy = 1;
								break;
							case 1:
								dx = 1;
								dy = -1;
								break;
							case 2:
								dx = -1;
								dy = 1;
								break;
							case 3:
								dx = -1;
								dy = -1;
								break;
							}
							int startx = i;
							int starty = j;
							do {
								startx += dx;
								starty += dy;
							} while (tryAddMove(gs, moves, i, j, startx, starty,
									player, EMPTY));
						}
						break;
					// Pieces with code KNIGHT slide along ranks and files. When such a piece
					// starts from a corner, every move it makes carries kind 6 (a-file corner) or
					// kind 5 (h-file corner).
					case KNIGHT:
						// a piece leaving a corner square gets its own move kind
						int code = EMPTY;
						if (player == WHITE) {
							if (i == 2 && j == 9) {
								code = KING_OFFSET;
							}
							if (i == 9 && j == 9) {
								code = QUEEN_OFFSET;
							}
						} else {
							if (i == 2 && j == 2) {
								code = KING_OFFSET;
							}
							if (i == 9 && j == 2) {
								code = QUEEN_OFFSET;
							}
						}
						for (int d = 0; d < 4; d++) {
							int dx = 0, dy = 0;
							switch (d) {
							case 0:
								dx = 1;
								dy = 0;
								break;
							case 1:
								dx = -1;
								dy = 0;
								break;
							case 2:
								dx = 0;
								dy = 1;
								break;
							case 3:
								dx = 0;
								dy = -1;
								break;
							}
							int startx = i;
							int starty = j;
							do {
								startx += dx;
								starty += dy;
							} while (tryAddMove(gs, moves, i, j, startx, starty,
									player, (byte) code));
						}
						break;
					// Pieces with code BISHOP make the eight L-shaped jumps, and each jump is a
					// single tryAddMove call with no sliding.
					case BISHOP:
						// knight jumps
						tryAddMove(gs, moves, i, j, i + 1, j + 2, player, EMPTY);
						tryAddMove(gs, moves, i, j, i + 1, j - 2, player, EMPTY);
						tryAddMove(gs, moves, i, j, i - 1, j + 2, player, EMPTY);
						tryAddMove(gs, moves, i, j, i - 1, j - 2, player, EMPTY);
						tryAddMove(gs, moves, i, j, i + 2, j + 1, player, EMPTY);
						tryAddMove(gs, moves, i, j, i + 2, j - 1, player, EMPTY);
						tryAddMove(gs, moves, i, j, i - 2, j + 1, player, EMPTY);
						tryAddMove(gs, moves, i, j, i - 2, j - 1, player, EMPTY);
						break;
					// White pawns move toward lower second indices. For example, j == 8 is rank 2,
					// where a two-square step is allowed if both squares ahead are empty.
					case PAWN:
						if (player == WHITE) {
							byte stepKind = EMPTY;
							// From j == 3 (rank 7), every forward step or capture reaches the last
							// rank and uses the promotion kind.
							if (j == 3) {
								stepKind = KNIGHT;
							}
							if ((board[i][j - 1] & EDGE) == EMPTY) {
								tryAddMove(gs, moves, i, j, i, j - 1, player,
										stepKind);
								if (j == 8) {
									if ((board[i][j - 2] & EDGE) == EMPTY) {
										tryAddMove(gs, moves, i, j, i, j - 2,
												player, BISHOP);
									}
								}
							}
							if ((board[i - 1][j - 1] & EDGE) == BLACK) {
								tryAddMove(gs, moves, i, j, i - 1, j - 1,
										player, stepKind);
							}
							if ((board[i + 1][j - 1] & EDGE) == BLACK) {
								tryAddMove(gs, moves, i, j, i + 1, j - 1,
										player, stepKind);
							}
							// en passant
							if (gs.pendingFlag == i - 3
									&& j == 5) {
								// pendingFlag holds a file index 0..7, so i - 3 equal to it means
								// the capture file i - 1 is the en passant file. The pawn must be
								// on j == 5, which is rank 5.
								tryAddMove(gs, moves, i, j, i - 1, j - 1,
										player, PAWN);
							}
							if (gs.pendingFlag == i - 1
									&& j == 5) {
								tryAddMove(gs, moves, i, j, i + 1, j - 1,
										player, PAWN);
							}
						} else {
							// Black mirrors white. Its pawns move toward higher indices, promote
							// from j == 8 (rank 2), take two steps from j == 3 (rank 7), and
							// capture en passant from j == 6 (rank 4).
							byte stepKind = EMPTY;
							if (j == 8) {
								stepKind = KNIGHT;
							}
							if ((board[i][j + 1] & EDGE) == EMPTY) {
								tryAddMove(gs, moves, i, j, i, j + 1, player,
										stepKind);
								if (j == 3) {
									if ((board[i][j + 2] & EDGE) == EMPTY) {
										tryAddMove(gs, moves, i, j, i, j + 2,
												player, BISHOP);
									}
								}
							}
							if ((board[i - 1][j + 1] & EDGE) == WHITE) {
								tryAddMove(gs, moves, i, j, i - 1, j + 1,
										player, stepKind);
							}
							if ((board[i + 1][j + 1] & EDGE) == WHITE) {
								tryAddMove(gs, moves, i, j, i + 1, j + 1,
										player, stepKind);
							}
							// en passant
							if (gs.pendingFlag == i - 3
									&& j == 6) {
								tryAddMove(gs, moves, i, j, i - 1, j + 1,
										player, PAWN);
							}
							if (gs.pendingFlag == i - 1
									&& j == 6) {
								tryAddMove(gs, moves, i, j, i + 1, j + 1,
										player, PAWN);
							}
						}
						break;
					}
					// This early return lets gameResult learn only whether any legal move exists,
					// without generating the full list.
					if (stopIfNonEmpty) {
						if (!moves.isEmpty()) {
							return moves;
						}
					}
				}
			}
		}
		return moves;
	}

	/**
	 * Returns every legal move for the side to move.
	 */
	public static Set<GameMove> legalMoves(ChessGameSetup gs) {
		return movesInRange(gs, 1, 8, 1, 8);
	}

	/**
	 * Returns the legal moves of pieces inside the given inclusive 1-based rectangle as GameMove
	 * objects. It first overwrites gs.pendingFlag and the castling arrays from the "sm", "ep" and
	 * "cs" flags.
	 */
	public static Set<GameMove> movesInRange(
			ChessGameSetup gs, 
			int startRow, 
			int endRow,
			int startCol,
			int endCol) {
		final Set<GameMove> result = new HashSet<GameMove>();
		gs.pendingFlag = NO_EN_PASSANT;
		int player = gs.getFlagValue("sm").equals("1") ? WHITE : BLACK;
		String square = gs.getFlagValue("ep");
		if (!square.equals("-")) {
			char x = square.charAt(0);
			// Only the file letter of the en passant square is kept, for example "e3" becomes 4.
			gs.pendingFlag = (byte) (x - 'a');
		}
		square = gs.getFlagValue("cs");
		// Lowercase letters fill index 0, which the generator reads for white, and uppercase
		// letters fill index 1.
		gs.canCastleKingSide[0] = (square.indexOf("k") != -1 ? true : false);
		gs.canCastleKingSide[1] = (square.indexOf("K") != -1 ? true : false);
		gs.canCastleQueenSide[0] = (square.indexOf("q") != -1 ? true : false);
		gs.canCastleQueenSide[1] = (square.indexOf("Q") != -1 ? true : false);
		final Collection<LegalMove> moves = 
			generateMovesInRange(gs, (byte)
				player, false, startRow, endRow, startCol, endCol);
		for (LegalMove move : moves) {
			// Decodes square numbers back into names. For example, 52 gives file 'a' + 4 = 'e' and
			// rank '1' + (7 - 6) = '2', which is "e2".
			final char fx = (char) ('a' + (move.from % 8));
			final char fy = (char) ('1' + (7 - move.from / 8));
			final char tx = (char) ('a' + (move.to % 8));
			final char ty = (char) ('1' + (7 - move.to / 8));
			String fromName = fx + "" + fy;
			String toName = tx + "" + ty;
			Area fromArea = gs.getArea(fromName);
			Area toArea = gs.getArea(toName);
			// The moving piece is the first piece the source area lists.
			Piece p = (Piece) fromArea.getPieces().iterator().next();
			String promo = null;
			// Each internal promotion code maps to a letter, and the QUEEN code leaves promo null.
			// Any other value throws.
			if (move.kind == KNIGHT_TYPE) {
				switch (move.promotion) {
				case BISHOP:
					promo = "n";
					break;
				case KNIGHT:
					promo = "r";
					break;
				case ROOK:
					promo = "b";
					break;
				case QUEEN:
					break;
				default:
					throw new RuntimeException("?");
				}
			}
			result.add(new GameMove(p, fromArea, toArea, promo));
		}
		return result;
	}

	/**
	 * Returns two results, with index 0 describing white and index 1 describing black. The flags
	 * are parsed the same way as in movesInRange.
	 */
	public static List<GameResult> gameResult(final ChessGameSetup gs) {
		final List<GameResult> result = new ArrayList<GameResult>(2);
		result.add(GameResult.NONE);
		result.add(GameResult.NONE);
		
		gs.pendingFlag = NO_EN_PASSANT;
		int player = gs.getFlagValue("sm").equals("1") ? WHITE
				: BLACK;
		String square = gs.getFlagValue("ep");
		if (!square.equals("-"))
		{
			char x = square.charAt(0);
			gs.pendingFlag = (byte)(x - 'a');
		}
		square = gs.getFlagValue("cs");
		gs.canCastleKingSide[0] = (square.indexOf("k") != -1 ? true : false);
		gs.canCastleKingSide[1] = (square.indexOf("K") != -1 ? true : false);
		gs.canCastleQueenSide[0] = (square.indexOf("q") != -1 ? true : false);
		gs.canCastleQueenSide[1] = (square.indexOf("Q") != -1 ? true : false);
		
		Collection<LegalMove> playerMoves = 
			generateLegalMoves(gs, (byte)player, true);
		// No legal move means checkmate if the king is attacked and stalemate otherwise.
		boolean mated = playerMoves.isEmpty();
		
		if (mated) {
			// The king square name comes from the "wk" or "bk" flag. For example, "e1" gives kingX
			// 4 and kingY 7, which is board square [6][9].
			square = gs.getArea(gs.getFlagValue(player == WHITE ? "wk" : "bk")).getName();
			int kingX = square.charAt(0) - 'a';
			int kingY = 7 - (square.charAt(1) - '1');
			if (isSquareAttacked(gs.board, kingX + 2, kingY + 2, (byte) player)) {
				if (player == WHITE) {
					result.set(0, GameResult.CHECKMATED);
					result.set(1, GameResult.WIN);
				}
				else {
					result.set(0, GameResult.WIN);
					result.set(1, GameResult.CHECKMATED);
				}
			} else {
				result.set(0, GameResult.STALEMATE);
				result.set(1, GameResult.STALEMATE);
			}
		} else {
			// Repetition is checked before the fifty-move rule, so a position meeting both is
			// reported as a repetition draw.
			if (gs.isThreefoldRepetition())
			{
				result.set(0, GameResult.DRAW_BY_REPETITION);
				result.set(1, GameResult.DRAW_BY_REPETITION);
			} else if (gs.isFiftyMoveDraw())
			{
				result.set(0, GameResult.DRAW_BY_50_MOVE);
				result.set(1, GameResult.DRAW_BY_50_MOVE);
			}
			// This check runs after the two checks above and can replace a repetition or
			// fifty-move result. Two pieces, or three where either key 1 or key 2 counts one
			// bishop or one knight, give a draw.
			int pl = gs.getAllPieces().size();
			if (pl <= 4) {
				Map<Integer, Map<Piece.Type, Integer>> pieceCounts = gs.getPieceCounts();
				boolean showDraw = false;
				if ((pl == 2) ||
					(pl == 3 && (pieceCounts.get(1).get(Chess.BISHOP).equals(1))) ||
					(pl == 3 && (pieceCounts.get(2).get(Chess.BISHOP).equals(1))) ||
					(pl == 3 && (pieceCounts.get(1).get(Chess.KNIGHT).equals(1))) ||
					(pl == 3 && (pieceCounts.get(2).get(Chess.KNIGHT).equals(1))))
				{
					showDraw = true;
				} else if (pl == 4 && 
					(pieceCounts.get(1).get(Chess.BISHOP).equals(1)) &&
					(pieceCounts.get(2).get(Chess.BISHOP).equals(1)))
				{
					// With four pieces and one bishop on each side, a draw is reported only when
					// both bishops' areas return equal getCapacity() values.
					Integer colorCheck = null;
					for (Piece piece : gs.getAllPieces()) {
						if (piece.getType() == Chess.BISHOP) {
							if (colorCheck == null) {
								colorCheck = piece.getArea().getCapacity();
							} else if (colorCheck.equals(piece.getArea().getCapacity())) {
								showDraw = true;
							} else
							{
								break;
							}
						}
					}
				}
				if (showDraw)
				{
					result.set(0, GameResult.DRAW_BY_INSUFFICIENT_MATERIAL);
					result.set(1, GameResult.DRAW_BY_INSUFFICIENT_MATERIAL);
				}
			}
		}
		
		return result;
	}

	/**
	 * Tells whether square (x, y) is attacked by the opponent of player. It checks pawns, the
	 * L-shaped jumps of code BISHOP, diagonal rays for code ROOK or QUEEN, straight rays for code
	 * KNIGHT or QUEEN, and adjacent kings. Indexing x ± 2 assumes the square lies inside the
	 * border.
	 */
	static boolean isSquareAttacked(final byte[][] b, final int x, final int y,
			final int player) {
		final int enemyColor = (EDGE - player);
		final int enPawn = enemyColor + BISHOP;
		final int enemyKnight = enemyColor + KNIGHT;
		final int enemyRook = enemyColor + ROOK;
		final int enemyQueen = enemyColor + QUEEN;
		final int enemyKing = enemyColor + KING;
		// A white king is hit by black pawns one index lower on the second axis, since black pawns
		// move toward higher indices, and the reverse holds for black.
		if (player == WHITE) {
			if (b[x - 1][y - 1] == BLACK_PAWN || b[x + 1][y - 1] == BLACK_PAWN) {
				return true;
			}
		} else {
			if (b[x - 1][y + 1] == WHITE_PAWN || b[x + 1][y + 1] == WHITE_PAWN) {
				return true;
			}
		}
		// knight jumps
		if (b[x + 1][y + 2] == enPawn || b[x + 1][y - 2] == enPawn) {
			return true;
		}
		if (b[x - 1][y + 2] == enPawn || b[x - 1][y - 2] == enPawn) {
			return true;
		}
		if (b[x + 2][y + 1] == enPawn || b[x + 2][y - 1] == enPawn) {
			return true;
		}
		if (b[x - 2][y + 1] == enPawn || b[x - 2][y - 1] == enPawn) {
			return true;
		}
		for (int d = 0; d < 4; d++) {
			int dx = 0, dy = 0;
			switch (d) {
			case 0:
				dx = 1;
				dy = 1;
				break;
			case 1:
				dx = 1;
				dy = -1;
				break;
			case 2:
				dx = -1;
				dy = 1;
				break;
			case 3:
				dx = -1;
				dy = -1;
				break;
			}
			int ny = x + dx;
			int nx = y + dy;
			// Each ray skips empty squares and stops at the first nonzero byte. Only that byte is
			// compared, so any piece or border value blocks the ray.
			while (b[ny][nx] == NO_PIECE) {
				ny = ny + dx;
				nx = nx + dy;
			}
			if (b[ny][nx] == enemyRook) {
				return true;
			}
			if (b[ny][nx] == enemyQueen) {
				return true;
			}
		}
		for (int d = 0; d < 4; d++) {
			int dx = 0, dy = 0;
			switch (d) {
			case 0:
				dx = 1;
				dy = 0;
				break;
			case 1:
				dx = -1;
				dy = 0;
				break;
			case 2:
				dx = 0;
				dy = 1;
				break;
			case 3:
				dx = 0;
				dy = -1;
				break;
			}
			int ny = x + dx;
			int nx = y + dy;
			while (b[ny][nx] == NO_PIECE) {
				ny = ny + dx;
				nx = nx + dy;
			}
			if (b[ny][nx] == enemyKnight) {
				return true;
			}
			if (b[ny][nx] == enemyQueen) {
				return true;
			}
		}
		// king
		if (b[x + 1][y] == enemyKing) {
			return true;
		}
		if (b[x + 1][y + 1] == enemyKing) {
			return true;
		}
		if (b[x][y + 1] == enemyKing) {
			return true;
		}
		if (b[x - 1][y + 1] == enemyKing) {
			return true;
		}
		if (b[x - 1][y] == enemyKing) {
			return true;
		}
		if (b[x - 1][y - 1] == enemyKing) {
			return true;
		}
		if (b[x][y - 1] == enemyKing) {
			return true;
		}
		if (b[x + 1][y - 1] == enemyKing) {
			return true;
		}
		return false;
	}
	
	/**
	 * Legal if the move is among those generated for its source square alone. contains relies on
	 * GameMove's equals and hashCode.
	 */
	public static boolean isLegalMove(GameMove gm, ChessGameSetup gs) {
		String square = gm.getFrom().getName();
		// For example, "e2" gives x1 = 5 and y1 = 7, which the range loop turns into board square
		// [6][8].
		int x1 = square.charAt(0) - 'a' + 1;
		int y1 = 8 - (square.charAt(1) - '1');
		return movesInRange(gs, x1, x1, y1, y1).contains(gm);
	}

	/**
	 * Plays a move on board in place. Besides moving the piece, it performs the side effects of
	 * the move kind: removing a captured en passant pawn, promoting, or moving the rook when
	 * castling.
	 */
	static boolean applyMove(final byte[][] board, final int srcRow, final int srcCol,
			final int dstRow, final int dstCol, final int player,
			final byte kind, final int promotion) {
		board[dstRow][dstCol] = board[srcRow][srcCol];
		board[srcRow][srcCol] = NO_PIECE;
		if (kind == PAWN_TYPE) {
			// The pawn taken en passant stands on the destination file and the source row, not on
			// the destination square.
			board[dstRow][srcCol] = NO_PIECE;
		}
		if (kind == KNIGHT_TYPE) {
			board[dstRow][dstCol] = (byte) (player + promotion);
		}
		// Kind 7 moves the rook three files up to the square next to the king's start, and kind 8
		// moves the rook four files down to the square just below it.
		if (kind == SEVEN) {
			board[srcRow + 1][srcCol] = board[srcRow + 3][srcCol];
			board[srcRow + 3][srcCol] = NO_PIECE;
		}
		if (kind == EIGHT) {
			board[srcRow - 1][srcCol] = board[srcRow - 4][srcCol];
			board[srcRow - 4][srcCol] = NO_PIECE;
		}
		return true;
	}
}
