/*
 * Turns a two-character code into a Move for a given board. The static block fills the lookup
 * tables once: squareCodes maps 64 characters to square names, directionSymbols holds the 12
 * promotion characters, and pieceSymbols maps six drop prefixes to piece letters. decode reads the
 * first character as an origin square or a drop prefix, and the second as a target square or a
 * promotion symbol. It then asks the board for the mover: the single piece on the origin square,
 * or a matching piece taken from "whitehand" when the board's SM setting reads "1" and from
 * "blackhand" otherwise.
 */
package com.dorvolio.rules.crazyhouse;

import com.dorvolio.rules.Board;
import com.dorvolio.rules.Move;
import com.dorvolio.rules.MoveDecoder;
import com.dorvolio.rules.Piece;
import com.dorvolio.tools.Assert;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Decodes Crazyhouse moves from their compact two-character encoding.
 *
 */
public final class CrazyhouseMoveParser implements MoveDecoder
{
	/**
	 * Maps single-character square codes to square names. Contains 64 entries.
	 */
	private final static HashMap squareCodes = new HashMap();
	
	/**
	 * Reverses the relations in the squareCodes table.
	 */
	private final static HashMap reverseSquareCodes;
	
	/**
	 * Second characters that mark a pawn promotion. Each row names the promotion piece (queen, knight, rook,
	 * bishop), each column the target file relative to the start file (left, same, right). Contains 12 entries.
	 *
	 * <pre>
	 * { ~ }
	 * ( ^ )
	 * [ _ ]
	 * @ # $
	 * </pre>
	 *
	 */
	private final static HashSet directionSymbols;
	
	/**
	 * All these piece tokens are used before moves to mean dropping pieces at target squares.
	 * Contains 6 entries.
	 *
	 * <pre>
	 * % & * + - =
	 * </pre>
	 *
	 */
	private final static HashMap pieceSymbols;
	
	/**
	 * Characters run a..z, A..Z, 0..9, ! and ? through the squares a1, b1 ... h1, a2 ... h8, eight
	 * per rank, so each code is unique and each square has exactly one code.
	 */
	static
	{
		squareCodes.put("a", "a1");
		squareCodes.put("b", "b1");
		squareCodes.put("c", "c1");
		squareCodes.put("d", "d1");
		squareCodes.put("e", "e1");
		squareCodes.put("f", "f1");
		squareCodes.put("g", "g1");
		squareCodes.put("h", "h1");
		
		squareCodes.put("i", "a2");
		squareCodes.put("j", "b2");
		squareCodes.put("k", "c2");
		squareCodes.put("l", "d2");
		squareCodes.put("m", "e2");
		squareCodes.put("n", "f2");
		squareCodes.put("o", "g2");
		squareCodes.put("p", "h2");
		
		squareCodes.put("q", "a3");
		squareCodes.put("r", "b3");
		squareCodes.put("s", "c3");
		squareCodes.put("t", "d3");
		squareCodes.put("u", "e3");
		squareCodes.put("v", "f3");
		squareCodes.put("w", "g3");
		squareCodes.put("x", "h3");
		
		squareCodes.put("y", "a4");
		squareCodes.put("z", "b4");
		squareCodes.put("A", "c4");
		squareCodes.put("B", "d4");
		squareCodes.put("C", "e4");
		squareCodes.put("D", "f4");
		squareCodes.put("E", "g4");
		squareCodes.put("F", "h4");
		
		squareCodes.put("G", "a5");
		squareCodes.put("H", "b5");
		squareCodes.put("I", "c5");
		squareCodes.put("J", "d5");
		squareCodes.put("K", "e5");
		squareCodes.put("L", "f5");
		squareCodes.put("M", "g5");
		squareCodes.put("N", "h5");
		
		squareCodes.put("O", "a6");
		squareCodes.put("P", "b6");
		squareCodes.put("Q", "c6");
		squareCodes.put("R", "d6");
		squareCodes.put("S", "e6");
		squareCodes.put("T", "f6");
		squareCodes.put("U", "g6");
		squareCodes.put("V", "h6");
		
		squareCodes.put("W", "a7");
		squareCodes.put("X", "b7");
		squareCodes.put("Y", "c7");
		squareCodes.put("Z", "d7");
		squareCodes.put("0", "e7");
		squareCodes.put("1", "f7");
		squareCodes.put("2", "g7");
		squareCodes.put("3", "h7");
		
		squareCodes.put("4", "a8");
		squareCodes.put("5", "b8");
		squareCodes.put("6", "c8");
		squareCodes.put("7", "d8");
		squareCodes.put("8", "e8");
		squareCodes.put("9", "f8");
		squareCodes.put("!", "g8");
		squareCodes.put("?", "h8");
		
		// Reverse the relations in the squareCodes table:
		reverseSquareCodes = new HashMap();
		
		// Each square name becomes a key for its character; because all 64 square names differ, no
		// entry overwrites another and the reverse table also ends up with 64 entries.
		Set entries = squareCodes.entrySet();
		
		Map.Entry entry;
		
		for (Iterator i = entries.iterator(); i.hasNext(); )
		{
			entry = (Map.Entry) i.next();
			
			reverseSquareCodes.put(entry.getValue(), entry.getKey());
		}
		
		// Promotion codes:
		directionSymbols = new HashSet();
		
		// Three symbols per promotion piece, in left, same, right file order, matching the table
		// in the field's comment.
		directionSymbols.add("{");
		directionSymbols.add("~");
		directionSymbols.add("}");
		directionSymbols.add("(");
		directionSymbols.add("^");
		directionSymbols.add(")");
		directionSymbols.add("[");
		directionSymbols.add("_");
		directionSymbols.add("]");
		directionSymbols.add("@");
		directionSymbols.add("#");
		directionSymbols.add("$");
		
		// Legal piece prefixes for drops:
		pieceSymbols = new HashMap();
		
		// None of these characters is a square code, so a first character found here can only mean
		// a drop.
		pieceSymbols.put("%", "k"); // King
		pieceSymbols.put("&", "q"); // Queen
		pieceSymbols.put("*", "r"); // Rook
		pieceSymbols.put("+", "b"); // Bishop
		pieceSymbols.put("-", "n"); // Knight
		pieceSymbols.put("=", "p"); // Pawn
	}
	
	/**
	 * @throws RuntimeException if a promotion does not start on the second or seventh rank.
	 */
	@Override
	public final Move decode(String encodedMove, Board board)
	{
		// 1. Decode the from and to squares.
		
		String pieceSymbol = encodedMove.substring(0, 1);
		// Only the first two characters are read; anything after them is ignored, and a string
		// shorter than two characters makes substring throw.
		String targetSymbol = encodedMove.substring(1, 2);
		
		// For a drop prefix this lookup gives null; fromSquare is replaced by a hand name in step
		// 2.
		String fromSquare = (String) squareCodes.get(pieceSymbol);
		
		String toSquare;
		String promotionSymbol = null;
		Integer promotionFileValue = null;
		
		// A promotion target is not coded as a square: its file comes from the origin file shifted
		// by the symbol's column, and its rank from the origin rank.
		if (directionSymbols.contains(targetSymbol)) {
			char startFile = fromSquare.charAt(0);
			if (targetSymbol.equals("{")) {
				// char arithmetic yields an int that is then boxed; for origin g7 and "{", 'g' - 1
				// gives the code of 'f'.
				promotionFileValue = startFile - 1;
			} else if (targetSymbol.equals("~")) {
				promotionFileValue = (int) startFile;
			} else if (targetSymbol.equals("}")) {
				promotionFileValue = startFile + 1;
			} else if (targetSymbol.equals("(")) {
				promotionFileValue = startFile - 1;
			} else if (targetSymbol.equals("^")) {
				promotionFileValue = (int) startFile;
			} else if (targetSymbol.equals(")")) {
				promotionFileValue = startFile + 1;
			} else if (targetSymbol.equals("[")) {
				promotionFileValue = startFile - 1;
			} else if (targetSymbol.equals("_")) {
				promotionFileValue = (int) startFile;
			} else if (targetSymbol.equals("]")) {
				promotionFileValue = startFile + 1;
			} else if (targetSymbol.equals("@")) {
				promotionFileValue = startFile - 1;
			} else if (targetSymbol.equals("#")) {
				promotionFileValue = (int) startFile;
			} else if (targetSymbol.equals("$")) {
				promotionFileValue = startFile + 1;
			}
			
			// The symbol's row picks the piece letter: q, n, r or b.
			if (targetSymbol.equals("{") || targetSymbol.equals("}") || targetSymbol.equals("~")) {
				promotionSymbol = "q";
			} else if (targetSymbol.equals("(") || targetSymbol.equals("^") || targetSymbol.equals(")")) {
				promotionSymbol = "n";
			} else if (targetSymbol.equals("[") || targetSymbol.equals("_") || targetSymbol.equals("]")) {
				promotionSymbol = "r";
			} else if (targetSymbol.equals("@") || targetSymbol.equals("#") || targetSymbol.equals("$")) {
				promotionSymbol = "b"; // Bishop
			}
			
			// Every member of directionSymbols is matched by one of the branches above, so this
			// holds for any promotion code.
			Assert.assertNotNull(promotionSymbol);
			
			toSquare = null;
			if (promotionFileValue != null) {
				// A pawn on rank 7 promotes on rank 8 and one on rank 2 on rank 1; for example b2
				// with "$" gives 'c' + "1" = c1, promoting to b.
				char startRank = fromSquare.charAt(1);
				if (startRank == '7') {
					toSquare = ((char) promotionFileValue.intValue()) + "8";
				} else if (startRank == '2') {
					toSquare = ((char) promotionFileValue.intValue()) + "1";
				} else {
					throw new RuntimeException("Assertion failed.");
				}
			}
		} else {
			// A plain move or a drop: the second character must be a square code.
			toSquare = (String) squareCodes.get(targetSymbol);
			Assert.assertNotNull(toSquare);
		}
	
		// 2. Decode the piece.
		
		Piece piece = null;
		
		if (pieceSymbols.containsKey(pieceSymbol)) {
			// Drops come from a hand; the chosen hand name also becomes the Move's origin square.
			fromSquare = board.getHandName(CrazyhouseBoard.BoardSetting.SM.ordinal()).equals("1") ? "whitehand" : "blackhand";
			
			String desiredPiece = (String) pieceSymbols.get(pieceSymbol);
			
			Collection selectedPieces = board.getPieces(fromSquare);
			
			// The hand must hold at least one piece; the first whose type symbol equals the
			// prefix's letter is taken, and if none matches, piece stays null and the assert below
			// fails.
			Assert.assertTrue(selectedPieces.size() > 0);
			
			for (Iterator i = selectedPieces.iterator(); i.hasNext(); )
			{
				Piece currentPiece = (Piece) i.next();
				
				if (currentPiece.getType().getSymbol().equals(desiredPiece)) {
					piece = currentPiece; break;
				}
			}
		} else {
			Collection selectedPieces = board.getPieces(fromSquare);
			
			// An ordinary move needs exactly one piece on the origin square, and that piece is the
			// mover.
			Assert.assertTrue(selectedPieces.size() == 1);
			
			piece = (Piece) selectedPieces.iterator().next();
		}

		Assert.assertNotNull(piece);
		
		// promotionSymbol stays null for anything that is not a promotion.
		return new Move(piece, fromSquare, toSquare, promotionSymbol);
	}
}
