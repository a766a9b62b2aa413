/*
 * Decodes a two-character move code into a Move on a given board. The first character names the
 * origin square through a fixed table with one character per square. The second is either another
 * square character or one of twelve symbols that mark a pawn promotion. A promotion symbol sets
 * both the piece promoted to and whether the target file is one left of, equal to, or one right of
 * the origin file. The target rank then follows from the origin rank, and the origin square must
 * hold exactly one piece.
 */
package com.dorvolio.rules.chess;

import com.dorvolio.rules.Board;
import com.dorvolio.rules.Move;
import com.dorvolio.rules.MoveDecoder;
import com.dorvolio.rules.Piece;
import com.dorvolio.tools.Assert;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class MoveCodeParser implements MoveDecoder
{
    /**
     * Keys are case sensitive, so "a" is a1 while "A" is c4. Taking squares rank by rank from a1
     * to h8, the codes run through a–z, then A–Z, then 0–9, then ! and ?.
     */
    private static final HashMap codeToSquare;

    /**
     * The reverse of codeToSquare. Every square appears once as a value, so no entry is
     * overwritten when it is built.
     */
    private static final HashMap squareToCode;

    /**
     * None of these symbols is a key of codeToSquare, so a second character is never both a square
     * and a promotion.
     */
    private static final HashSet specialSymbols;

    static
    {
        (codeToSquare = new HashMap()).put("a", "a1");
        MoveCodeParser.codeToSquare.put("i", "a2");
        MoveCodeParser.codeToSquare.put("q", "a3");
        MoveCodeParser.codeToSquare.put("y", "a4");
        MoveCodeParser.codeToSquare.put("G", "a5");
        MoveCodeParser.codeToSquare.put("O", "a6");
        MoveCodeParser.codeToSquare.put("W", "a7");
        MoveCodeParser.codeToSquare.put("4", "a8");
        MoveCodeParser.codeToSquare.put("b", "b1");
        MoveCodeParser.codeToSquare.put("j", "b2");
        MoveCodeParser.codeToSquare.put("r", "b3");
        MoveCodeParser.codeToSquare.put("z", "b4");
        MoveCodeParser.codeToSquare.put("H", "b5");
        MoveCodeParser.codeToSquare.put("P", "b6");
        MoveCodeParser.codeToSquare.put("X", "b7");
        MoveCodeParser.codeToSquare.put("5", "b8");
        MoveCodeParser.codeToSquare.put("c", "c1");
        MoveCodeParser.codeToSquare.put("k", "c2");
        MoveCodeParser.codeToSquare.put("s", "c3");
        MoveCodeParser.codeToSquare.put("A", "c4");
        MoveCodeParser.codeToSquare.put("I", "c5");
        MoveCodeParser.codeToSquare.put("Q", "c6");
        MoveCodeParser.codeToSquare.put("Y", "c7");
        MoveCodeParser.codeToSquare.put("6", "c8");
        MoveCodeParser.codeToSquare.put("d", "d1");
        MoveCodeParser.codeToSquare.put("l", "d2");
        MoveCodeParser.codeToSquare.put("t", "d3");
        MoveCodeParser.codeToSquare.put("B", "d4");
        MoveCodeParser.codeToSquare.put("J", "d5");
        MoveCodeParser.codeToSquare.put("R", "d6");
        MoveCodeParser.codeToSquare.put("Z", "d7");
        MoveCodeParser.codeToSquare.put("7", "d8");
        MoveCodeParser.codeToSquare.put("e", "e1");
        MoveCodeParser.codeToSquare.put("m", "e2");
        MoveCodeParser.codeToSquare.put("u", "e3");
        MoveCodeParser.codeToSquare.put("C", "e4");
        MoveCodeParser.codeToSquare.put("K", "e5");
        MoveCodeParser.codeToSquare.put("S", "e6");
        MoveCodeParser.codeToSquare.put("0", "e7");
        MoveCodeParser.codeToSquare.put("8", "e8");
        MoveCodeParser.codeToSquare.put("f", "f1");
        MoveCodeParser.codeToSquare.put("n", "f2");
        MoveCodeParser.codeToSquare.put("v", "f3");
        MoveCodeParser.codeToSquare.put("D", "f4");
        MoveCodeParser.codeToSquare.put("L", "f5");
        MoveCodeParser.codeToSquare.put("T", "f6");
        MoveCodeParser.codeToSquare.put("1", "f7");
        MoveCodeParser.codeToSquare.put("9", "f8");
        MoveCodeParser.codeToSquare.put("g", "g1");
        MoveCodeParser.codeToSquare.put("o", "g2");
        MoveCodeParser.codeToSquare.put("w", "g3");
        MoveCodeParser.codeToSquare.put("E", "g4");
        MoveCodeParser.codeToSquare.put("M", "g5");
        MoveCodeParser.codeToSquare.put("U", "g6");
        MoveCodeParser.codeToSquare.put("2", "g7");
        MoveCodeParser.codeToSquare.put("!", "g8");
        MoveCodeParser.codeToSquare.put("h", "h1");
        MoveCodeParser.codeToSquare.put("p", "h2");
        MoveCodeParser.codeToSquare.put("x", "h3");
        MoveCodeParser.codeToSquare.put("F", "h4");
        MoveCodeParser.codeToSquare.put("N", "h5");
        MoveCodeParser.codeToSquare.put("V", "h6");
        MoveCodeParser.codeToSquare.put("3", "h7");
        MoveCodeParser.codeToSquare.put("?", "h8");
        // Filled only after codeToSquare is complete, because the loop copies every entry with key
        // and value swapped.
        squareToCode = new HashMap();
        for (final Map.Entry entry : (Set<Map.Entry>) MoveCodeParser.codeToSquare.entrySet())
        {
            MoveCodeParser.squareToCode.put(entry.getValue(), entry.getKey());
        }
        (specialSymbols = new HashSet()).add("{");
        MoveCodeParser.specialSymbols.add("~");
        MoveCodeParser.specialSymbols.add("}");
        MoveCodeParser.specialSymbols.add("(");
        MoveCodeParser.specialSymbols.add("^");
        MoveCodeParser.specialSymbols.add(")");
        MoveCodeParser.specialSymbols.add("[");
        MoveCodeParser.specialSymbols.add("_");
        MoveCodeParser.specialSymbols.add("]");
        MoveCodeParser.specialSymbols.add("@");
        MoveCodeParser.specialSymbols.add("#");
        MoveCodeParser.specialSymbols.add("$");
    }

    @Override
    public final Move decode(final String code, final Board board)
    {
        // Only the first two characters are read. A code shorter than two characters makes
        // substring throw StringIndexOutOfBoundsException.
        final String from = code.substring(0, 1);
        final String to = code.substring(1, 2);
        final String squareFrom = (String) MoveCodeParser.codeToSquare.get(from);
        // Membership decides how squareTo is built: from file arithmetic for a promotion, from the
        // table otherwise.
        final boolean promotion = MoveCodeParser.specialSymbols.contains(to);
        String promoType = null;
        Integer targetFile = null;
        if (promotion)
        {
            final char fromFile = squareFrom.charAt(0);
            if (to.equals("{"))
            {
                // Files are chars, so subtracting one moves one file left. For example, origin e7
                // with "{" gives targetFile 'd' and promotion "q".
                targetFile = fromFile - 1;
                promoType = "q";
            }
            else if (to.equals("~"))
            {
                targetFile = (int) fromFile;
                promoType = "q";
            }
            else if (to.equals("}"))
            {
                targetFile = fromFile + 1;
                promoType = "q";
            }
            else if (to.equals("("))
            {
                targetFile = fromFile - 1;
                promoType = "n";
            }
            else if (to.equals("^"))
            {
                targetFile = (int) fromFile;
                promoType = "n";
            }
            else if (to.equals(")"))
            {
                targetFile = fromFile + 1;
                promoType = "n";
            }
            else if (to.equals("["))
            {
                targetFile = fromFile - 1;
                promoType = "r";
            }
            else if (to.equals("_"))
            {
                targetFile = (int) fromFile;
                promoType = "r";
            }
            else if (to.equals("]"))
            {
                targetFile = fromFile + 1;
                promoType = "r";
            }
            else if (to.equals("@"))
            {
                targetFile = fromFile - 1;
                promoType = "b";
            }
            else if (to.equals("#"))
            {
                targetFile = (int) fromFile;
                promoType = "b";
            }
            else if (to.equals("$"))
            {
                targetFile = fromFile + 1;
                promoType = "b";
            }
            else
            {
                targetFile = null;
                promoType = null;
            }
            Assert.assertNotNull(promoType);
        }
        final String squareTo;
        if (targetFile != null)
        {
            // A pawn promoting from rank 7 lands on rank 8, and one from rank 2 on rank 1; any
            // other origin rank throws. For example, code "0{" decodes to e7 to d8 with promotion
            // "q".
            final char srcRank = squareFrom.charAt(1);
            if (srcRank == '7')
            {
                // The char cast turns targetFile back into a letter before "8" is joined on;
                // without it the number would be printed.
                squareTo = (char) targetFile.intValue() + "8";
            }
            else
            {
                if (srcRank != '2')
                {
                    throw new RuntimeException("Assertion failed.");
                }
                squareTo = (char) targetFile.intValue() + "1";
            }
        }
        else
        {
            // On this path promoteType stays null, so the returned Move has no promotion.
            squareTo = (String) MoveCodeParser.codeToSquare.get(to);
            Assert.assertNotNull(squareTo);
        }
        final Collection pieces = board.getPieces(squareFrom);
        // An empty or shared origin square fails here before any Move is built.
        Assert.assertTrue(pieces.size() == 1);
        final Piece p = (Piece) pieces.iterator().next();
        Assert.assertNotNull(p);
        return new Move(p, squareFrom, squareTo, promoType);
    }
}
