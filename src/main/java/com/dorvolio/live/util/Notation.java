/*
 * Converts chess moves between long algebraic text such as e2e4 or e7e8q and a compact
 * two-character code, and decodes strings made of such codes. A static block fills lookup tables
 * once: each square maps to one character, and for promotions the file step of -1, 0 or +1
 * combined with the promoted piece maps to one character that replaces the target square. encode
 * and decode use these tables in opposite directions, and decodeList and decodeJoined apply decode
 * to consecutive two-character slices.
 */
package com.dorvolio.live.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Objects;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;

public abstract class Notation {

    private static final Logger logger = Logger.getLogger(Notation.class);

    /**
     * Reverse of squareToChar, built in the static block; it round-trips only while every square
     * has a distinct character.
     */
    private static final Map<Character, String> charToSquare = new HashMap<Character, String>();

    private static final Map<String, Character> squareToChar = new HashMap<String, Character>();

    /**
     * Reverse of specialToChar: promotion code character back to its two-character key.
     */
    private static final Map<Character, String> charToSpecial = new HashMap<Character, String>();

    private static final Map<String, Character> specialToChar = new HashMap<String, Character>();

    /**
     * Reverse of stepToChar, filled by hand in the static block, so the two must be edited
     * together.
     */
    private static final Map<Character, Integer> charToStep = new HashMap<Character, Integer>();

    private static final Map<Integer, Character> stepToChar = new HashMap<Integer, Character>();

    /**
     * Plain move: from-square then to-square, lowercase files a to h and ranks 1 to 8.
     */
    private final static Pattern movePattern = Pattern.compile("^[a-h][1-8][a-h][1-8]$");
    /**
     * Same as movePattern followed by one promotion piece letter: b, r, n or q.
     */
    private final static Pattern promotionPattern = Pattern.compile("^[a-h][1-8][a-h][1-8][brnq]$");

    static {
        // standard
        squareToChar.put("a1", (char) 97); // a
        squareToChar.put("a2", (char) 105); // i
        squareToChar.put("a3", (char) 113); // q
        squareToChar.put("a4", (char) 121); // y
        squareToChar.put("a5", (char) 71); // G
        squareToChar.put("a6", (char) 79); // O
        squareToChar.put("a7", (char) 87); // W
        squareToChar.put("a8", (char) 52); // 4
        squareToChar.put("b1", (char) 98); // b
        squareToChar.put("b2", (char) 106); // j
        squareToChar.put("b3", (char) 114); // r
        squareToChar.put("b4", (char) 122); // z
        squareToChar.put("b5", (char) 72); // H
        squareToChar.put("b6", (char) 80); // P
        squareToChar.put("b7", (char) 88); // X
        squareToChar.put("b8", (char) 53); // 5
        squareToChar.put("c1", (char) 99); // c
        squareToChar.put("c2", (char) 107); // k
        squareToChar.put("c3", (char) 115); // s
        squareToChar.put("c4", (char) 65); // A
        squareToChar.put("c5", (char) 73); // I
        squareToChar.put("c6", (char) 81); // Q
        squareToChar.put("c7", (char) 89); // Y
        squareToChar.put("c8", (char) 54); // 6
        squareToChar.put("d1", (char) 100); // d
        squareToChar.put("d2", (char) 108); // l
        squareToChar.put("d3", (char) 116); // t
        squareToChar.put("d4", (char) 66); // B
        squareToChar.put("d5", (char) 74); // J
        squareToChar.put("d6", (char) 82); // R
        squareToChar.put("d7", (char) 90); // Z
        squareToChar.put("d8", (char) 55); // 7
        squareToChar.put("e1", (char) 101); // e
        squareToChar.put("e2", (char) 109); // m
        squareToChar.put("e3", (char) 117); // u
        squareToChar.put("e4", (char) 67); // C
        squareToChar.put("e5", (char) 75); // K
        squareToChar.put("e6", (char) 83); // S
        squareToChar.put("e7", (char) 48); // 0
        squareToChar.put("e8", (char) 56); // 8
        squareToChar.put("f1", (char) 102); // f
        squareToChar.put("f2", (char) 110); // n
        squareToChar.put("f3", (char) 118); // v
        squareToChar.put("f4", (char) 68); // D
        squareToChar.put("f5", (char) 76); // L
        squareToChar.put("f6", (char) 84); // T
        squareToChar.put("f7", (char) 49); // 1
        squareToChar.put("f8", (char) 57); // 9
        squareToChar.put("g1", (char) 103); // g
        squareToChar.put("g2", (char) 111); // o
        squareToChar.put("g3", (char) 119); // w
        squareToChar.put("g4", (char) 69); // E
        squareToChar.put("g5", (char) 77); // M
        squareToChar.put("g6", (char) 85); // U
        squareToChar.put("g7", (char) 50); // 2
        squareToChar.put("g8", (char) 33); // !
        squareToChar.put("h1", (char) 104); // h
        squareToChar.put("h2", (char) 112); // p
        squareToChar.put("h3", (char) 120); // x
        squareToChar.put("h4", (char) 70); // F
        squareToChar.put("h5", (char) 78); // N
        squareToChar.put("h6", (char) 86); // V
        squareToChar.put("h7", (char) 51); // 3
        squareToChar.put("h8", (char) 63); // ?

        // Derives the decode table from the encode table so the two cannot disagree.
        for (Iterator<Entry<String, Character>> it = squareToChar.entrySet().iterator(); it.hasNext();) {
            Entry<String, Character> entry = it.next();
            charToSquare.put(entry.getValue(), entry.getKey());
        }

        // special
        stepToChar.put(-1, (char) 108);
        stepToChar.put(0, (char) 115);
        stepToChar.put(+1, (char) 114);

        // Keys are a step character from stepToChar followed by the promotion piece letter; none
        // of the mapped characters is also used for a square, so decode can tell a promotion from
        // a plain move.
        specialToChar.put("lq", (char) 123);
        specialToChar.put("sq", (char) 126);
        specialToChar.put("rq", (char) 125);
        specialToChar.put("ln", (char) 40);
        specialToChar.put("sn", (char) 94);
        specialToChar.put("rn", (char) 41);
        specialToChar.put("lr", (char) 91);
        specialToChar.put("sr", (char) 95);
        specialToChar.put("rr", (char) 93);
        specialToChar.put("lb", (char) 64);
        specialToChar.put("sb", (char) 35);
        specialToChar.put("rb", (char) 36);
        for (Iterator<Entry<String, Character>> it = specialToChar.entrySet().iterator(); it.hasNext();) {
            Entry<String, Character> entry = it.next();
            charToSpecial.put(entry.getValue(), entry.getKey());
        }

        charToStep.put((char) 108, -1);
        charToStep.put((char) 115, 0);
        charToStep.put((char) 114, +1);
    }

    /**
     * Lowercases first, so E2E4 and e2e4 give the same code; null throws NullPointerException and
     * text matching neither pattern throws IllegalArgumentException.
     */
    public static String encode(String move) throws NullPointerException, IllegalArgumentException {
        Objects.requireNonNull(move, "Move is null");

        move = move.toLowerCase();

        boolean moveSpecified = movePattern.matcher(move).matches();
        boolean promotionSpecified = promotionPattern.matcher(move).matches();
        if (!moveSpecified && !promotionSpecified) {
            throw new IllegalArgumentException("Illegal move: " + move);
        }

        String square1 = move.substring(0, 2);
        String square2 = move.substring(2, 4);
        String special = null;

        Character character = null;
        if (promotionSpecified) {

            // Example: g7h8n gives step 'h' - 'g' = +1; the step character for +1 followed by n is
            // the key looked up in specialToChar.
            int step = square2.charAt(0) - square1.charAt(0);
            // A step outside -1..+1, as in a7c8q, finds no character; the null is concatenated as
            // the text null, the code becomes longer than two characters, and the length check
            // below rejects the move.
            character = stepToChar.get(step);

            special = character + move.substring(move.length() - 1);
            character = specialToChar.get(special);
        } else {
            // For a plain move the target square's character becomes the second code character.
            character = squareToChar.get(square2);
        }

        String code = squareToChar.get(square1).toString() + character;

        // Unmapped lookups show up here as a longer string containing null rather than as a null
        // code, so the length test is what rejects them.
        if (code == null || code.length() != 2) {
            throw new IllegalArgumentException("Illegal move: " + move);
        }

        return code;
    }

    /**
     * Expects exactly two characters; null throws NullPointerException and an unknown first or
     * second character throws IllegalArgumentException.
     */
    public static String decode(String move) throws NullPointerException, IllegalArgumentException {
        Objects.requireNonNull(move, "move is null");

        if (move.length() != 2) {
            throw new IllegalArgumentException("Illegal move: " + move);
        }

        String square1 = charToSquare.get(move.charAt(0));
        if (square1 == null) {
            throw new IllegalArgumentException("Illegal move: " + move);
        }

        String square2 = null;

        // A second character found in the promotion table marks a promotion; otherwise it must be
        // a square character.
        String special = charToSpecial.get(move.charAt(1));
        if (special == null) {
            square2 = charToSquare.get(move.charAt(1));
            if (square2 == null) {
                throw new IllegalArgumentException("Illegal move: " + move);
            }
        } else {
            int step = charToStep.get(special.charAt(0));
            // The target file is the source file shifted by the step, so source g7 with step +1
            // gives file h.
            char letter = (char) (square1.charAt(0) + step);
            // The rank is inferred, not stored: from rank 7 the promotion lands on 8, from any
            // other rank on 1. The result, such as g7h8n, is five characters long.
            char digit = square1.charAt(1) == '7' ? '8' : '1';
            square2 = Character.toString(letter) + Character.toString(digit) + special.charAt(1);
        }

        return square1 + square2;
    }

    /**
     * Reads two-character slices; an empty string gives an empty list, and an odd length throws
     * StringIndexOutOfBoundsException on the last slice. Any bad slice throws from decode, and
     * moves already decoded are not returned.
     */
    public static List<String> decodeList(String encodedMoves) {
        final int inputLength = encodedMoves.length();
        final int outputSize = inputLength / 2;
        final List<String> decodedList = new ArrayList<String>(outputSize);
        for (int i = 0; i < inputLength; i += 2) {
            String encodedMove = encodedMoves.substring(i, i + 2);
            String decodedMove = decode(encodedMove);
            decodedList.add(decodedMove);
        }
        return decodedList;
    }

    public static String decodeJoined(String encodedMoves, String delimiter) {
        final int inputLength = encodedMoves.length();
        final StringBuilder builder = new StringBuilder();
        for (int i = 0; i < inputLength; i += 2) {
            // The delimiter goes before every move except the first, so an empty input yields an
            // empty string.
            builder.append(i != 0 ? delimiter : "");
            String encodedMove = encodedMoves.substring(i, i + 2);
            String decodedMove = decode(encodedMove);
            builder.append(decodedMove);
        }
        return builder.toString();
    }
}
