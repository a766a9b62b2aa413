/*
 * Builds the standard algebraic notation text for a single move on the board and rule set given at
 * construction. It first gathers the mover's same-colour, same-type rivals that stand on a square,
 * then keeps those the rules say could legally reach the same target. From them it picks a file,
 * rank or full-square prefix, and finally writes castling, pawn or piece notation.
 */
package com.dorvolio.rules.bughouse;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.Set;

/**
 * A class that implements <code>MoveEncoder</code> in order to allow encoding of
 * moves into standard algebraic notation, a commonly-used string-based syntax
 * for moves in chess and all of its variants.
 */
public final class BughouseNotationFormatter implements com.dorvolio.rules.MoveEncoder {
	/** The <code>Board</code> instance used for this <code>BughouseNotationFormatter</code>. */
	private final com.dorvolio.rules.Board board;
	/** The <code>GameRules</code> instance used for this <code>BughouseNotationFormatter</code>. */
	private final com.dorvolio.rules.GameRules game;

	/**
	 * Constructor for a given <code>Board</code> and <code>GameRules</code>
	 * instance.
	 * 
	 * @param board
	 *            the <code>Board</code> instance
	 * @param game
	 *            the <code>GameRules</code> instance
	 */
	public BughouseNotationFormatter(com.dorvolio.rules.Board board, com.dorvolio.rules.GameRules game) {
		this.board = board;
		this.game = game;
	}

	/**
	 * {@inheritDoc com.dorvolio.rules.MoveEncoder#encode(com.dorvolio.rules.Move)}
	 */
	@Override
	public final String encode(com.dorvolio.rules.Move move) {
		StringBuilder movetext = new StringBuilder();
		com.dorvolio.rules.Piece piece = move.getPiece();
		com.dorvolio.rules.PieceType type = piece.getType();
		int color = piece.getColor();
		String moveFrom = move.getFrom();
		String moveTo = move.getTo();
		com.dorvolio.rules.Board board = this.board;
		// Capture is read from the target square's current occupancy, so the board must still show
		// the position before the move is played.
		boolean capture = board.getPieces(moveTo).size() > 0;
		String promotion = move.getPromotion() != null
				&& move.getPromotion().length() > 0 ? move.getPromotion() : "";
		LinkedList<com.dorvolio.rules.Piece> otherPiecesOfType = new LinkedList<com.dorvolio.rules.Piece>();
		// Indices i*12+j with i and j from 2 to 9 cover an 8x8 block of a 12-wide grid, from 26 at
		// the low corner up to 117.
		for (int i = 2; i <= 9; i++) {
			for (int j = 2; j <= 9; j++) {
				Set<com.dorvolio.rules.Piece> squarePieces = board
						.getPieces(BughouseBoard.squareAt(i * 12 + j));
				for (Iterator<com.dorvolio.rules.Piece> it = squarePieces
						.iterator(); it.hasNext();) {
					com.dorvolio.rules.Piece p = it.next();
					if (p.getColor() == color) {
						if (p.getType().equals(type)) {
							if (!p.equals(piece)) {
								// Pieces with no square are left out, so they can never force
								// disambiguation.
								if (p.getSquare() != null) {
									otherPiecesOfType.add(p);
								}
							}
						}
					}
				}
			}
		}
		String disambiguation = null;
		if (otherPiecesOfType.size() > 0) {
			LinkedList<String> list = new LinkedList<String>();
			for (Iterator<com.dorvolio.rules.Piece> it = otherPiecesOfType
					.iterator(); it.hasNext();) {
				com.dorvolio.rules.Piece p = it.next();
				com.dorvolio.rules.Move testMove = new com.dorvolio.rules.Move(p, p
						.getSquare(), move.getTo(), null);
				// A rival counts only if a plain move from its own square to the same target
				// passes isLegal.
				if (game.isLegal(testMove, board)) {
					list.add(p.getSquare());
				}
			}
			if (list.size() > 0) {
				boolean hunting = true;
				for (Iterator<String> it = list.iterator(); it.hasNext()
						&& hunting;) {
					String targetFrom = (String) it.next();
					// If no legal rival shares the mover's file, the file letter alone suffices;
					// for example, knights on b1 and f1 both reaching d2 give "Nbd2".
					if (targetFrom.charAt(0) == moveFrom.charAt(0)) {
						hunting = false;
					}
				}
				if (hunting) {
					disambiguation = "" + moveFrom.charAt(0);
				}
				// The rank digit is tried only when the file failed, and the full source square is
				// used when both are shared.
				if (disambiguation == null) {
					hunting = true;
					for (Iterator<String> it = list.iterator(); it.hasNext()
							&& hunting;) {
						String targetFrom = (String) it.next();
						if (targetFrom.charAt(1) == moveFrom.charAt(1)) {
							hunting = false;
						}
					}
					if (hunting) {
						disambiguation = "" + moveFrom.charAt(1);
					}
				}
				if (disambiguation == null) {
					disambiguation = moveFrom;
				}
			}
		}
		boolean kingSideCastle = false;
		boolean queenSideCastle = false;
		// Castling is recognised only by a king leaving e1 or e8 for the g or c file of any rank.
		if (type.equals(BughousePieceTypes.KING)
				&& (moveFrom.equals("e1") || moveFrom.equals("e8"))) {
			kingSideCastle = moveTo.equals("g1") || moveTo.equals("g8");
			queenSideCastle = moveTo.equals("c1") || moveTo.equals("c8");
		}
		if (kingSideCastle) {
			movetext.append("O-O");
		} else if (queenSideCastle) {
			movetext.append("O-O-O");
		} else if (type.equals(BughousePieceTypes.PAWN) || promotion.length() > 0) {
			if (promotion.length() == 0
					&& (moveTo.charAt(1) == '1' || moveTo.charAt(1) == '8')) {
				// A pawn reaching rank 1 or 8 without an explicit promotion is written as
				// promoting to a queen, e.g. "e8=Q".
				promotion = "q";
			}
			// Pawn moves include capture info in the symbol (e.g. dxe6).
			if (moveFrom.charAt(0) != moveTo.charAt(0)) {
				movetext.append(moveFrom.charAt(0));
				movetext.append("x");
			}
			movetext.append(moveTo);
			if (promotion.length() > 0) {
				movetext.append("=");
				movetext.append(promotion.toUpperCase());
			}
		} else {
			// Non-pawn moves start with the piece symbol, followed by any
			// disambiguation and capture info.
			movetext.append(type.getSymbol().toUpperCase());
			// Disambiguation is computed for every move but appended only on this piece path.
			if (disambiguation != null) {
				movetext.append(disambiguation);
			}
			if (capture) {
				movetext.append("x");
			}
			movetext.append(moveTo);
		}
		return movetext.toString();
	}
}
