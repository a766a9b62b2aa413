/*
 * Implements Chess960 rules over a Chess960Board. loadBoard parses a FEN into pieces plus string
 * slots: side to move, king squares, left and right rook files, castling letters and en passant
 * square. isLegal reads those slots and the board's byte mailbox, collects candidate moves for the
 * piece on the move's from square through CastlingMoves.tryMove, turns them into Move objects, and
 * tests membership. applyMove runs isLegal first, then moves pieces, handles castling, en passant
 * and promotion, updates the slots, flips the side to move and calls finish. Both isLegal and
 * applyMove depend on slots that loadBoard fills, so a board must come from loadBoard first.
 */
package com.dorvolio.rules.chess960;

import com.dorvolio.rules.Board;
import com.dorvolio.rules.GameRules;
import com.dorvolio.rules.Move;
import com.dorvolio.rules.Piece;
import com.dorvolio.rules.PieceType;
import com.dorvolio.rules.chess.FenParser;
import com.dorvolio.rules.chess.FenParser.FenException;
import com.dorvolio.rules.chess.FenParser.FenRecord;
import com.dorvolio.rules.chess960.Chess960Board.Slot;
import com.dorvolio.rules.chess960.CastlingMoves.MoveRecord;
import com.dorvolio.tools.Assert;

import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;

import util.MoveStrings;

public final class Chess960Rules implements GameRules {
	/**
	 * Double-checked lazy creation: the second null test inside the synchronized block lets only
	 * one of several threads that saw null construct the instance.
	 */
	public static Chess960Rules getInstance() {
		if (instance == null) {
			synchronized (lock) {
				if (instance == null) {
					instance = new Chess960Rules();
				}
			}
		}

		return instance;
	}

	@Override
	public final Board createInitialBoard() {
		// The start position comes from the FEN that StartPositions.randomFen() returns, parsed by
		// the same loadBoard path as any other FEN.
		return loadBoard(StartPositions.randomFen());
	}

	@Override
	public final boolean isLegal(Move move, Board xboard) {
		// The cast throws ClassCastException for any other Board implementation.
		Chess960Board pboard = (Chess960Board) xboard;
		String from = move.getFrom();
		int x, y;
		{
			// Files a–h become columns 2–9 and ranks 1–8 become rows 9–2 of a 12-wide mailbox, so
			// a1 = 9*12+2 = 110 and h8 = 2*12+9 = 33. The two-column margin makes knight and king
			// offsets from an edge file land on border cells instead of wrapping onto another
			// rank.
			x = from.charAt(0) - 'a' + 2;
			y = 9 - (from.charAt(1) - '1');
		}
		int xy = y * 12 + x;

		Set<Move> moves = new HashSet<>();
		byte tomove;
		{
			// In each square byte, bits 0x60 hold the side (0x40 white, 0x20 black, 0 empty) and
			// the low three bits hold the piece code. An SM slot of "1" means white is to move.
			tomove = (byte) (pboard.get(Slot.SM.ordinal()).equals("1") ? 0x40 : 0x20);
		}
		byte[] ssquares = pboard.getSquares();
		{
			LinkedList<MoveRecord> records = new LinkedList<>();
			// The range covers only xy, so only moves of the piece on the from square are
			// generated.
			for (int xy1 = xy; xy1 <= xy; ++xy1) {
				byte p = ssquares[xy1];
				// Empty squares and pieces of the side not to move yield no moves, and isLegal
				// then returns false.
				if ((p & 0x60) == tomove) {
					switch (p & 7) {
					case 1: {   //Pawn
						if (tomove == 0x40) { //white  0x40
							// spawn is 2 for a white pawn on the seventh rank (38–45), so its
							// pushes and captures are passed with code 2, the promotion kind; on
							// other ranks it is 0.
							byte spawn = (xy1 >= 38 && xy1 <= 45) ? (byte) 2 : (byte) 0;
							byte target = ssquares[xy1 - 12];
							// The pushes are nested: the double push from the second rank (98–105)
							// is tried only when the single step is also empty.
							if ((target & 0x60) == 0) {
								CastlingMoves.tryMove(pboard, records, xy1, (xy1 - 12), tomove, spawn);
								if (xy1 >= 98 && xy1 <= 105) {
									target = ssquares[xy1 - 24];
									if ((target & 0x60) == 0) {
										CastlingMoves.tryMove(pboard, records, xy1, (xy1 - 24), tomove, (byte) 0);
									}
								}
							}
							target = ssquares[xy1 - 11];
							// Diagonal captures at -11 and -13 need a black piece (0x20) on the
							// target.
							if ((target & 0x60) == 0x20) {
								CastlingMoves.tryMove(pboard, records, xy1, (xy1 - 11), tomove, spawn);
							}
							target = ssquares[xy1 - 13];
							if ((target & 0x60) == 0x20) {
								CastlingMoves.tryMove(pboard, records, xy1, (xy1 - 13), tomove, spawn);
							}
							if (xy1 >= 62 && xy1 <= 68) {
								// En passant on rank 5 (62–69), capturing to the right. A pawn on
								// a5 (62) matches EP file 'b' (62-61 = 1) and lands on 51, b6. An
								// EP slot of "-" gives a negative difference, so it never matches.
								if (pboard.get(Slot.EP.ordinal()).charAt(0) - 'a' == xy1 - 61) {
									CastlingMoves.tryMove(pboard, records, xy1, (xy1 - 11), tomove, (byte) 1);
								}
							}
							if (xy1 >= 63 && xy1 <= 69) {
								// Capturing to the left: a pawn on b5 (63) matches EP file 'a'
								// (63-63 = 0) and lands on 50, a6.
								if (pboard.get(Slot.EP.ordinal()).charAt(0) - 'a' == xy1 - 63) {
									CastlingMoves.tryMove(pboard, records, xy1, (xy1 - 13), tomove, (byte) 1);
								}
							}
						}
						else { //black  0x20
							// The black branch mirrors the white one. Forward is +12, promotion
							// comes from rank 2 (98–105), double pushes start on rank 7 (38–45),
							// and captures need a white piece (0x40).
							byte spawn = (xy1 >= 98 && xy1 <= 105) ? (byte) 2 : (byte) 0;
							byte target = ssquares[xy1 + 12];
							if ((target & 0x60) == 0) {
								CastlingMoves.tryMove(pboard, records, xy1, (xy1 + 12), tomove, spawn);
								if (xy1 >= 38 && xy1 <= 45) {
									target = ssquares[xy1 + 24];
									if ((target & 0x60) == 0) {
										CastlingMoves.tryMove(pboard, records, xy1, (xy1 + 24), tomove, (byte) 0);
									}
								}
							}
							target = ssquares[xy1 + 11];
							if ((target & 0x60) == 0x40) {
								CastlingMoves.tryMove(pboard, records, xy1, (xy1 + 11), tomove, spawn);
							}
							target = ssquares[xy1 + 13];
							if ((target & 0x60) == 0x40) {
								CastlingMoves.tryMove(pboard, records, xy1, (xy1 + 13), tomove, spawn);
							}
							if (xy1 >= 75 && xy1 <= 81) {
								// Black en passant on rank 4 (74–81). A pawn on b4 (75) matches EP
								// file 'a' and lands on 86, a3. In the next test a pawn on a4 (74)
								// matches file 'b' (74-73 = 1) and lands on 87, b3.
								if (pboard.get(Slot.EP.ordinal()).charAt(0) - 'a' == xy1 - 75) {
									CastlingMoves.tryMove(pboard, records, xy1, (xy1 + 11), tomove, (byte) 1);
								}
							}
							if (xy1 >= 74 && xy1 <= 80) {
								if (pboard.get(Slot.EP.ordinal()).charAt(0) - 'a' == xy1 - 73) {
									CastlingMoves.tryMove(pboard, records, xy1, (xy1 + 13), tomove, (byte) 1);
								}
							}
						}
					} break;

					// Each ray steps while tryMove returns true. The loop bodies are empty because
					// all the work is done in the condition. Steps are ±1 along a rank and ±12
					// along a file.
					case 2: {   //Rook
						{ int xy0 = xy1; for (++xy0; CastlingMoves.tryMove(pboard, records, xy1, xy0, tomove, (byte) 0); ++xy0) {} }
						{ int xy0 = xy1; for (--xy0; CastlingMoves.tryMove(pboard, records, xy1, xy0, tomove, (byte) 0); --xy0) {} }
						{ int xy0 = xy1; for (xy0 += 12; CastlingMoves.tryMove(pboard, records, xy1, xy0, tomove, (byte) 0); xy0 += 12) {} }
						{ int xy0 = xy1; for (xy0 -= 12; CastlingMoves.tryMove(pboard, records, xy1, xy0, tomove, (byte) 0); xy0 -= 12) {} }
					} break;

					// Knight offsets: ±10 and ±14 are one row with two columns, and ±23 and ±25
					// are two rows with one column.
					case 3: {   //Knight
						int xy0;
						xy0 = xy1 + 10; CastlingMoves.tryMove(pboard, records, xy1, xy0, tomove, (byte) 0);
						xy0 = xy1 - 10; CastlingMoves.tryMove(pboard, records, xy1, xy0, tomove, (byte) 0);
						xy0 = xy1 + 14; CastlingMoves.tryMove(pboard, records, xy1, xy0, tomove, (byte) 0);
						xy0 = xy1 - 14; CastlingMoves.tryMove(pboard, records, xy1, xy0, tomove, (byte) 0);
						xy0 = xy1 + 23; CastlingMoves.tryMove(pboard, records, xy1, xy0, tomove, (byte) 0);
						xy0 = xy1 - 23; CastlingMoves.tryMove(pboard, records, xy1, xy0, tomove, (byte) 0);
						xy0 = xy1 + 25; CastlingMoves.tryMove(pboard, records, xy1, xy0, tomove, (byte) 0);
						xy0 = xy1 - 25; CastlingMoves.tryMove(pboard, records, xy1, xy0, tomove, (byte) 0);
					} break;

					// Diagonal rays use ±11 and ±13, one row plus or minus one column.
					case 4: {   //Bishop
						{ int xy0 = xy1; for (xy0 += 11; CastlingMoves.tryMove(pboard, records, xy1, xy0, tomove, (byte) 0); xy0 += 11) {} }
						{ int xy0 = xy1; for (xy0 -= 11; CastlingMoves.tryMove(pboard, records, xy1, xy0, tomove, (byte) 0); xy0 -= 11) {} }
						{ int xy0 = xy1; for (xy0 += 13; CastlingMoves.tryMove(pboard, records, xy1, xy0, tomove, (byte) 0); xy0 += 13) {} }
						{ int xy0 = xy1; for (xy0 -= 13; CastlingMoves.tryMove(pboard, records, xy1, xy0, tomove, (byte) 0); xy0 -= 13) {} }
					} break;

					// Queen rays combine the rook steps (±1, ±12) with the bishop steps (±11,
					// ±13).
					case 5: {   //Queen
						{ int xy0 = xy1; for (++xy0; CastlingMoves.tryMove(pboard, records, xy1, xy0, tomove, (byte) 0); ++xy0) {} }
						{ int xy0 = xy1; for (--xy0; CastlingMoves.tryMove(pboard, records, xy1, xy0, tomove, (byte) 0); --xy0) {} }
						{ int xy0 = xy1; for (xy0 += 11; CastlingMoves.tryMove(pboard, records, xy1, xy0, tomove, (byte) 0); xy0 += 11) {} }
						{ int xy0 = xy1; for (xy0 -= 11; CastlingMoves.tryMove(pboard, records, xy1, xy0, tomove, (byte) 0); xy0 -= 11) {} }
						{ int xy0 = xy1; for (xy0 += 12; CastlingMoves.tryMove(pboard, records, xy1, xy0, tomove, (byte) 0); xy0 += 12) {} }
						{ int xy0 = xy1; for (xy0 -= 12; CastlingMoves.tryMove(pboard, records, xy1, xy0, tomove, (byte) 0); xy0 -= 12) {} }
						{ int xy0 = xy1; for (xy0 += 13; CastlingMoves.tryMove(pboard, records, xy1, xy0, tomove, (byte) 0); xy0 += 13) {} }
						{ int xy0 = xy1; for (xy0 -= 13; CastlingMoves.tryMove(pboard, records, xy1, xy0, tomove, (byte) 0); xy0 -= 13) {} }
					} break;

					// The eight single steps are tried first. Castling candidates are added after
					// them with code 7 (king side) or 8 (queen side).
					case 6: { //King
						int xy0;
						xy0 = xy1 + 1; CastlingMoves.tryMove(pboard, records, xy1, xy0, tomove, (byte) 0);
						xy0 = xy1 - 1; CastlingMoves.tryMove(pboard, records, xy1, xy0, tomove, (byte) 0);
						xy0 = xy1 + 11; CastlingMoves.tryMove(pboard, records, xy1, xy0, tomove, (byte) 0);
						xy0 = xy1 - 11; CastlingMoves.tryMove(pboard, records, xy1, xy0, tomove, (byte) 0);
						xy0 = xy1 + 12; CastlingMoves.tryMove(pboard, records, xy1, xy0, tomove, (byte) 0);
						xy0 = xy1 - 12; CastlingMoves.tryMove(pboard, records, xy1, xy0, tomove, (byte) 0);
						xy0 = xy1 + 13; CastlingMoves.tryMove(pboard, records, xy1, xy0, tomove, (byte) 0);
						xy0 = xy1 - 13; CastlingMoves.tryMove(pboard, records, xy1, xy0, tomove, (byte) 0);

						if (tomove == 0x40) { //white 0x40
							// The slots store file letters. king, left_rook and right_rook keep
							// the raw char codes, and k, l and r are the matching mailbox columns
							// (file - 'a' + 2).
							int king = pboard.get(Slot.WK.ordinal()).charAt(0);
							int k = king - 'a' + 2;
							int left_rook = pboard.get(Slot.LR.ordinal()).charAt(0);
							int l = left_rook - 'a' + 2;
							int right_rook = pboard.get(Slot.RR.ordinal()).charAt(0);
							int r = right_rook - 'a' + 2;
							{ //king castle
								// White castling rights are stored lowercase in CS, so 'k' is
								// white king side. The three isPathEmpty gates and the
								// isPathAttacked gate must all pass before any target is offered.
								if (pboard.get(Slot.CS.ordinal()).indexOf('k') != -1) {
									if (CastlingMoves.isPathEmpty(7, ssquares, king - 'a' + 1, 9)) {
										if (CastlingMoves.isPathEmpty(king - 'a' + 3, ssquares, right_rook - 'a' + 1, 9)) {
											if (CastlingMoves.isPathEmpty(right_rook - 'a' + 3, ssquares, 8, 9)) {
												// The attack check spans from the king's column to
												// column 8, which is the g-file under the same +2
												// mapping.
												if (!CastlingMoves.isPathAttacked(ssquares, k, 8, 9, tomove)) {
													// Adding 13 to the rook's char code gives its rank-1
													// index, because 'a' (97) + 13 = 110 = a1. For a
													// rook on h, 104 + 13 = 117 = h1.
													CastlingMoves.tryMove(pboard, records, xy1, right_rook + 13, tomove, (byte) 7);
													// Every square from two columns right of the king
													// through h1 (117) is also offered as a king-side
													// target.
													for (int square = xy1 + 2; square <= 117; ++square) {
														if (square == r) continue;
														CastlingMoves.tryMove(pboard, records, xy1, square, tomove, (byte) 7);
													}
												}
											}
										}
									}
								}
							}
							{ //queen castle
								if (pboard.get(Slot.CS.ordinal()).indexOf('q') != -1) {
									// For the queen side, Math.min and Math.max with 4 make the
									// attack check cover every column between the king and the
									// c-file (column 4), whichever side the king stands on.
									if (CastlingMoves.isPathEmpty(Math.min(4, left_rook - 'a' + 3), ssquares, left_rook - 'a' + 1, 9)) {
										if (CastlingMoves.isPathEmpty(left_rook - 'a' + 3, ssquares, king - 'a' + 1, 9)) {
											if (CastlingMoves.isPathEmpty(king - 'a' + 3, ssquares, 5, 9)) {
												if (!CastlingMoves.isPathAttacked(ssquares, Math.min(4, k), Math.max(4, k), 9, tomove)) {
													// 'a' + 13 = 110 is a1, so this offers the left
													// rook's square as the king's target.
													CastlingMoves.tryMove(pboard, records, xy1, left_rook + 13, tomove, (byte) 8);
													// Every square from a1 (110) up to two columns left
													// of the king is also offered, with code 8.
													for (int square = 110; square <= xy1 - 2; ++square) {
														if (square == l) continue;
														CastlingMoves.tryMove(pboard, records, xy1, square, tomove, (byte) 8);
													}
												}
											}
										}
									}
								}
							}
						}
						else { //black  0x20
							// The black block mirrors the white one. It uses BK, the uppercase
							// letters 'K' and 'Q' in CS, and row 2 (rank 8).
							int king = pboard.get(Slot.BK.ordinal()).charAt(0);
							int k = king - 'a' + 2;
							int left_rook = pboard.get(Slot.LR.ordinal()).charAt(0);
							int l = left_rook - 'a' + 2;
							int right_rook = pboard.get(Slot.RR.ordinal()).charAt(0);
							int r = right_rook - 'a' + 2;
							{ //king castle
								if (pboard.get(Slot.CS.ordinal()).indexOf('K') != -1) {
									if (CastlingMoves.isPathEmpty(7, ssquares, king - 'a' + 1, 2)) {
										if (CastlingMoves.isPathEmpty(king - 'a' + 3, ssquares, right_rook - 'a' + 1, 2)) {
											if (CastlingMoves.isPathEmpty(right_rook - 'a' + 3, ssquares, 8, 2)) {
												if (!CastlingMoves.isPathAttacked(ssquares, k, 8, 2, tomove)) {
													// Subtracting 71 maps the file char code to its
													// rank-8 index: 'h' (104) - 71 = 33 = h8.
													right_rook = right_rook - 71;
													CastlingMoves.tryMove(pboard, records, xy1, right_rook, tomove, (byte) 7);
													// Offers every square from two columns right of the
													// king through h8 (33).
													for (int square = xy1 + 2; square <= 33; ++square) {
														if (square == r) continue;
														CastlingMoves.tryMove(pboard, records, xy1, square, tomove, (byte) 7);
													}
												}
											}
										}
									}
								}
							}
							{ //queen castle
								if (pboard.get(Slot.CS.ordinal()).indexOf('Q') != -1) {
									if (CastlingMoves.isPathEmpty(Math.min(4, left_rook - 'a' + 3), ssquares, left_rook - 'a' + 1, 2)) {
										if (CastlingMoves.isPathEmpty(left_rook - 'a' + 3, ssquares, king - 'a' + 1, 2)) {
											if (CastlingMoves.isPathEmpty(king - 'a' + 3, ssquares, 5, 2)) {
												if (!CastlingMoves.isPathAttacked(ssquares, Math.min(4, k), Math.max(4, k), 2, tomove)) {
													// 'a' (97) - 71 = 26 = a8.
													left_rook = left_rook - 71;
													CastlingMoves.tryMove(pboard, records, xy1, left_rook, tomove, (byte) 8);
													// Offers a8 (26) up to two columns left of the king,
													// with code 8.
													for (int square = 26; square <= xy1 - 2; ++square) {
														if (square == l) continue;
														CastlingMoves.tryMove(pboard, records, xy1, square, tomove, (byte) 8);
													}
												}
											}
										}
									}
								}
							}
						}
					} break;

					default: break;
					}
				}
			}

			//Convert MoveRecord to Move
			for (MoveRecord mrec : records) {
				// squareName turns mailbox indices back into algebraic names, so records can be
				// compared with the caller's Move.
				String mfrom = Chess960Board.squareName(mrec.from);
				String mto = Chess960Board.squareName(mrec.to);
				// Records come only from a square holding a piece of the side to move, so this
				// iterator has a first element.
				Piece mpiece = pboard.getPieces(mfrom).iterator().next();
				String mpromotion = null;

				// A record of kind 2 is a promotion, and promotionCode holds the promoted piece code.
				// These codes match the switch above: 2 rook, 3 knight, 4 bishop, 5 queen. Any
				// other code throws.
				if (mrec.kind == 2) {
					switch (mrec.promotionCode) {
					case 2: mpromotion = "r"; break;
					case 3: mpromotion = "n"; break;
					case 4: mpromotion = "b"; break;
					case 5: mpromotion = "q"; break;

					default: throw new RuntimeException();
					}
				}

				Move mxmove = new Move(mpiece, mfrom, mto, mpromotion);
				moves.add(mxmove);
			}
		}
		// HashSet.contains relies on Move's equals and hashCode. The caller's move must therefore
		// equal one built here, including the promotion string, which is null for non-promotions.
		return moves.contains(move);
	}

	@Override
	public final Board loadBoard(String fen) {
		// find() accepts a match anywhere in the string, not only a match of the whole input.
		Matcher matcher = FenParser.fenPattern.matcher(fen);
		if (!matcher.find()) {
			throw new FenException();
		}
		FenRecord rec = new FenRecord(matcher);

		Chess960Board pboard = new Chess960Board();

		//White pieces uppercase, black pieces lowercase
		{
			// Piece ids run 1, 2, 3 and so on, in the order that getPieces() iterates its map.
			int id = 0;
			for (Map.Entry<String, String> entry : rec.getPieces().entrySet()) {
				String square = entry.getKey();
				String pc = entry.getValue();

				++id;
				String pieceId = Integer.toString(id);
				PieceType pieceType = PieceTypes.fromSymbol(pc.toLowerCase());
				// Uppercase FEN letters become color 1 (white) and lowercase become color 2
				// (black).
				int color = (pc.charAt(0) >= 'A' && pc.charAt(0) <= 'Z') ? 1 : 2;
				Chess960Piece pieceChess960 = new Chess960Piece(pieceId, pieceType, color);
				pboard.addPiece(square, pieceChess960);
			}

			// Any active color other than "w" stores "2", so applyMove's toggle always sees 1 or
			// 2.
			String tomove = rec.getActiveColor().equals("w") ? "1" : "2";
			pboard.set(Slot.SM.ordinal(), tomove);

			// king holds the white king's file and queen the black king's file. A back-rank rook
			// is filed as first when its king has not yet been met in the map's iteration order,
			// and as second otherwise.
			Character first_white_rook = null;
			Character second_white_rook = null;
			Character second_black_rook = null;
			Character king = null;
			Character first_black_rook = null;
			Character queen = null;
			{
				for (Map.Entry<String, String> entry : rec.getPieces().entrySet()) {
					String s = entry.getKey();
					String pc = entry.getValue();
					PieceType p = PieceTypes.fromSymbol(pc.toLowerCase());
					int color = (pc.charAt(0) >= 'A' && pc.charAt(0) <= 'Z') ? 1 : 2;
					if (p.equals(PieceTypes.king)) {
						pboard.set(color == 1 ? Slot.WK.ordinal() : Slot.BK.ordinal(), s);
						// KK is written for both kings, so it ends with the file of whichever king
						// the iteration reaches last.
						pboard.set(Slot.KK.ordinal(), Character.toString(s.charAt(0)));
						char t = s.charAt(0);
						if (color == 1) {
							king = t;
						}
						else {
							queen = t;
						}
					}
					else if (p.equals(PieceTypes.rook)) {
						char t = s.charAt(0);
						char t1 = s.charAt(1);
						// Only rooks on their own back rank count, and at most two per color are
						// kept; any further rooks are ignored.
						if (color == 1 && t1 == '1') {
							if (king == null) {
								first_white_rook = t;
							}
							else if (second_white_rook == null) {
								second_white_rook = t;
							}
						}
						else if (color == 2 && t1 == '8') {
							if (queen == null) {
								first_black_rook = t;
							}
							else if (second_black_rook == null) {
								second_black_rook = t;
							}
						}
					}
				}
			}
			//Rook files given in the castling field
			for (char c : rec.getCastling().toCharArray()) {
				if (c >= 'A' && c <= 'H') {
					if (Character.toLowerCase(c) > king) {
						second_white_rook = Character.toLowerCase(c);
						// RR and LR are single slots shared by both colors, so a file found for
						// one color is copied to the other.
						second_black_rook = second_white_rook;
						continue;
					}
					first_white_rook = Character.toLowerCase(c);
				}
				else {
					if (c < 'a' || c > 'h') {
						continue;
					}
					if (c > queen) {
						second_white_rook = c;
						second_black_rook = second_white_rook;
						continue;
					}
					first_white_rook = c;
				}
				first_black_rook = first_white_rook;
			}
			// White's file is preferred and black's is the fallback. With neither, the slot is
			// "*", which only a literal '*' in the castling field can match below.
			if (second_white_rook != null) {
				pboard.set(Slot.RR.ordinal(), Character.toString(second_white_rook));
			}
			else if (second_black_rook != null) {
				pboard.set(Slot.RR.ordinal(), Character.toString(second_black_rook));
			}
			else {
				pboard.set(Slot.RR.ordinal(), "*");
			}
			if (first_white_rook != null) {
				pboard.set(Slot.LR.ordinal(), Character.toString(first_white_rook));
			}
			else if (first_black_rook != null) {
				pboard.set(Slot.LR.ordinal(), Character.toString(first_black_rook));
			}
			else {
				pboard.set(Slot.LR.ordinal(), "*");
			}

			String ccc = rec.getCastling();
			StringBuilder cid = new StringBuilder();
			//White king side castling (stored lowercase)
			if (ccc.contains("K") || ccc.contains(pboard.get(Slot.RR.ordinal()).toUpperCase())) {
				cid.append("k");
			}
			//White queen side castling (stored lowercase)
			if (ccc.contains("Q") || ccc.contains(pboard.get(Slot.LR.ordinal()).toUpperCase())) {
				cid.append("q");
			}
			//Black king side castling (stored uppercase)
			if (ccc.contains("k") || ccc.contains(pboard.get(Slot.RR.ordinal()).toLowerCase())) {
				cid.append("K");
			}
			//Black queen side castling (stored uppercase)
			if (ccc.contains("q") || ccc.contains(pboard.get(Slot.LR.ordinal()).toLowerCase())) {
				cid.append("Q");
			}
			pboard.set(Slot.CS.ordinal(), cid.toString());

			String pppp = rec.getEnPassant();
			// A missing en passant field is stored as "-". isLegal reads charAt(0) of this slot,
			// so it must never be empty.
			if (pppp == null) {
				pppp = "-";
			}
			pboard.set(Slot.EP.ordinal(), pppp);
		}

		//MISC
		Assert.assertNotNull(pboard.get(Slot.WK.ordinal()));
		Assert.assertNotNull(pboard.get(Slot.BK.ordinal()));
		// finish runs only after all slots are set, so it sees a complete board.
		pboard.finish();
		return pboard;
	}

	@Override
	public final void applyMove(Move move, Board xboard) {
		Chess960Board board = (Chess960Board) xboard;

		// Legality is checked against the unchanged board. An illegal move throws before any piece
		// or slot is touched.
		if (!isLegal(move, board)) {
			throw new RuntimeException("Illegal move: " + move);
		}

		Piece captured = null;
		Piece piece = move.getPiece();
		PieceType pieceType = piece.getType();
		String from = move.getFrom();
		String to = move.getTo();
		String promotion = move.getPromotion();

		//Castling moves king and rook, any other move is a plain move
		{
			Iterator<Piece> it = board.getPieces(to).iterator();
			// The first piece on the target counts as the capture. When a king castles onto its
			// own rook, that piece is the rook.
			captured = it.hasNext() ? it.next() : null;
			Assert.assertTrue(piece.getSquare().equals(from));

			if (pieceType == PieceTypes.king) {
				int frankY = Integer.parseInt(from.substring(1));
				int trankY = Integer.parseInt(to.substring(1));
				char ffileX = from.charAt(0);
				char tfileX = to.charAt(0);
				String left_rook = board.get(Slot.LR.ordinal());
				String right_rook = board.get(Slot.RR.ordinal());

				Piece t;
				{
					Iterator<Piece> it_t = board.getPieces(to).iterator();
					t = it_t.hasNext() ? it_t.next() : null;
				}
				// A white king staying on rank 1 castles when it moves more than one file right
				// (e1 to g1 is +2), or exactly one file onto its own piece (king f1 taking its
				// rook on g1).
				if (piece.getColor() == 1 && frankY == 1 && trankY == 1 && (tfileX - ffileX > 1 || tfileX - ffileX == 1 && t != null && t.getColor() == 1)) {  //0-0  white
					String rw = MoveStrings.square(right_rook, "1");
					Piece wrook1 = board.getPieces(rw).iterator().next();
					// Both pieces are lifted before either is placed, so neither add lands on a
					// square that still holds the other piece, for example when the king starts on
					// f1 or the rook starts on g1.
					board.removePiece(rw, wrook1);
					board.removePiece(from, piece);
					board.addPiece("g1", piece);
					board.addPiece("f1", wrook1);
				}
				else if (piece.getColor() == 1 && frankY == 1 && trankY == 1 && (ffileX - tfileX > 1 || ffileX - tfileX == 1 && t != null && t.getColor() == 1)) {  //0-0-0  white
					String rw = MoveStrings.square(left_rook, "1");
					Piece wrook1 = board.getPieces(rw).iterator().next();
					board.removePiece(rw, wrook1);
					board.removePiece(from, piece);
					board.addPiece("c1", piece);
					board.addPiece("d1", wrook1);
				}
				else if (piece.getColor() == 2 && frankY == 8 && trankY == 8 && (tfileX - ffileX > 1 || tfileX - ffileX == 1 && t != null && t.getColor() == 2)) {  //0-0  black
					String rb = MoveStrings.square(right_rook, "8");
					Piece brook1 = board.getPieces(rb).iterator().next();
					board.removePiece(rb, brook1);
					board.removePiece(from, piece);
					board.addPiece("g8", piece);
					board.addPiece("f8", brook1);
				}
				else if (piece.getColor() == 2 && frankY == 8 && trankY == 8 && (ffileX - tfileX > 1 || ffileX - tfileX == 1 && t != null && t.getColor() == 2)) {  //0-0-0  black
					String rb = MoveStrings.square(left_rook, "8");
					Piece brook1 = board.getPieces(rb).iterator().next();
					board.removePiece(rb, brook1);
					board.removePiece(from, piece);
					board.addPiece("c8", piece);
					board.addPiece("d8", brook1);
				}
				else {
					// Any other king move is a plain move. The target is cleared first so a
					// captured piece is removed.
					board.removePiece(piece.getSquare(), piece);
					board.clearSquare(to);
					board.addPiece(to, piece);
				}
			}
			else {
				board.removePiece(piece.getSquare(), piece);
				board.clearSquare(to);
				board.addPiece(to, piece);
			}
		}

		//Clear previous en-passant field
		String ep = board.get(Slot.EP.ordinal());
		board.set(Slot.EP.ordinal(), "-");

		//King moves
		if (piece.getType() == PieceTypes.king) {
			if (piece.getColor() == 1) {
				// The square is read from the piece after it is placed, so castling records g1,
				// c1, g8 or c8 rather than the move's target.
				board.set(Slot.WK.ordinal(), piece.getSquare());
			}
			else if (piece.getColor() == 2) {
				board.set(Slot.BK.ordinal(), piece.getSquare());
			}
		}

		//Pawn moves  (also en-passant delete)
		if (piece.getType() == PieceTypes.pawn) {
			{ //en-passant delete
				if (!ep.equals("-") && to.equals(ep)) {
					// The captured pawn stands one rank behind the en passant square from the
					// mover's side. A white pawn taking on e6 removes the pawn on e5, and a black
					// pawn taking on e3 removes the pawn on e4.
					int eprank = Integer.parseInt(ep.substring(1));
					eprank += piece.getColor() == 1 ? -1 : 1;
					String epsq = ep.substring(0, 1) + eprank;
					captured = board.getPieces(epsq).iterator().next();
					board.clearSquare(epsq);
				}
			}

			{ //Double pawn moves
				int frankXY = Integer.parseInt(from.substring(1));
				int trankXY = Integer.parseInt(to.substring(1));
				// Any pawn move of two ranks sets the square it passed over: e2-e4 sets e3 and
				// e7-e5 sets e6.
				if (Math.abs(frankXY - trankXY) == 2) {
					int eprank = trankXY + (piece.getColor() == 1 ? -1 : 1);
					String epsq = to.substring(0, 1) + eprank;
					board.set(Slot.EP.ordinal(), epsq);
				}
			}

			{ //Promotions
				int trankXY = Integer.parseInt(to.substring(1));
				// A pawn reaching rank 1 or 8 promotes, to a queen when the move carries no
				// promotion letter.
				if (trankXY == 1 || trankXY == 8) {
					String po = promotion != null ? promotion : "q";
					char c = po.charAt(0);
					PieceType pt = PieceTypes.fromSymbol(c + "");
					board.promote(piece, pt);
				}
			}
		}

		//Castling rights
		{
			String cstl = board.get(Slot.CS.ordinal());
			// "----" appears once all four letters have been replaced by dashes below, and then
			// this block is skipped.
			if (!cstl.equals("----")) {
				//Moving the king or a castling rook drops castling rights
				boolean wr1 = false;
				boolean wr2 = false;
				boolean br1 = false;
				boolean br2 = false;
				// A king move drops both rights of its color: wr1 and br1 are king side, wr2 and
				// br2 queen side.
				if (piece.getType() == PieceTypes.king) {
					if (piece.getColor() == 1) {
						wr1 = true;
						wr2 = true;
					}
					else {
						br1 = true;
						br2 = true;
					}
				}
				else if (piece.getType() == PieceTypes.rook) {
					// A rook leaving its castling square drops that right. Example: with RR "h", a
					// rook moving from h1 sets wr1, which clears 'k'.
					if (from.equals(board.get(Slot.RR.ordinal()) + "1")) {
						wr1 = true;
					}
					else if (from.equals(board.get(Slot.LR.ordinal()) + "1")) {
						wr2 = true;
					}
					else if (from.equals(board.get(Slot.RR.ordinal()) + "8")) {
						br1 = true;
					}
					else if (from.equals(board.get(Slot.LR.ordinal()) + "8")) {
						br2 = true;
					}
				}

				//Capturing a castling rook drops its castling right
				if (captured != null && captured.getType() == PieceTypes.rook) {
					if (to.equals(board.get(Slot.RR.ordinal()) + "1")) {
						wr1 = true;
					}
					else if (to.equals(board.get(Slot.LR.ordinal()) + "1")) {
						wr2 = true;
					}
					else if (to.equals(board.get(Slot.RR.ordinal()) + "8")) {
						br1 = true;
					}
					else if (to.equals(board.get(Slot.LR.ordinal()) + "8")) {
						br2 = true;
					}
				}

				//Disable changed castling fields
				if (wr1) {
					// Rights are blanked with '-' rather than deleted, so the string keeps its
					// length. Example: "kqKQ" with wr1 becomes "-qKQ".
					cstl = cstl.replace('k', '-');
				}
				if (wr2) {
					cstl = cstl.replace('q', '-');
				}
				if (br1) {
					cstl = cstl.replace('K', '-');
				}
				if (br2) {
					cstl = cstl.replace('Q', '-');
				}
				{
					board.set(Slot.CS.ordinal(), cstl);
				}
			}
		}

		//Change current color to move
		int tomove = 1 + 2 - Integer.parseInt(board.get(Slot.SM.ordinal()));
		board.set(Slot.SM.ordinal(), Integer.toString(tomove));

		//MISC
		board.finish();
	}

	/**
	 * Created lazily by getInstance and returned on every later call.
	 */
	private static Chess960Rules instance;
	private final static FenParser fenParser = new FenParser();
	/**
	 * Monitor held only while getInstance creates the instance.
	 */
	private final static Object lock = new Object();
}
