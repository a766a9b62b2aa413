/*
 * Converts chess moves between coordinate text and a two-character code, using paired lookup
 * tables that the static block fills once. Each table has a reverse partner: squares to
 * characters, a file-shift letter plus a promotion piece to a character, and a drop piece to a
 * character. encode checks the move against three patterns, then joins the source-square or
 * drop-piece character with the target-square or promotion character. decode undoes this and
 * rebuilds a promotion's target square from the source square. Both methods are static and only
 * read the tables.
 */
package com.dorvolio.live.client.game;

import com.dorvolio.live.tools.log.ChessLogger;
import java.util.HashMap;
import java.util.Locale;
import java.util.regex.Pattern;

public abstract class MoveNotation {
    public static final int ZERO = 0;

    /**
     * Holds a character for each of the 64 squares. codeByChar holds the same pairs reversed, so
     * the two must be changed together or decode stops undoing encode.
     */
    private static final HashMap<String, Character> charByCode = new HashMap<String, Character>();
    private static final HashMap<Character, String> codeByChar = new HashMap<Character, String>();
    /**
     * The key is a file-shift letter (l, s or r) followed by a promotion piece letter; "sq", for
     * example, means a promotion to q on the same file. suffixByChar holds the reverse pairs.
     */
    private static final HashMap<String, Character> charBySuffix = new HashMap<String, Character>();
    private static final HashMap<Character, String> suffixByChar = new HashMap<Character, String>();
    /**
     * The key is the target file minus the source file. Only -1, 0 and 1 are present, so a
     * promotion can move at most one file sideways.
     */
    private static final HashMap<Integer, Character> charByFileDelta = new HashMap<Integer, Character>();
    private static final HashMap<Character, Integer> fileDeltaByChar = new HashMap<Character, Integer>();
    /**
     * encode uses this table for drop pieces; promotionByChar is its reverse, which decode uses to
     * spot a drop from the code's first character.
     */
    private static final HashMap<String, Character> charByPromotion = new HashMap<String, Character>();
    private static final HashMap<Character, String> promotionByChar = new HashMap<Character, String>();

    static {
        ChessLogger.forClass(MoveNotation.class);

        charByCode.put("a1", 'a');
        charByCode.put("a2", 'i');
        charByCode.put("a3", 'q');
        charByCode.put("a4", 'y');
        charByCode.put("a5", 'G');
        charByCode.put("a6", 'O');
        charByCode.put("a7", 'W');
        charByCode.put("a8", '4');

        charByCode.put("b1", 'b');
        charByCode.put("b2", 'j');
        charByCode.put("b3", 'r');
        charByCode.put("b4", 'z');
        charByCode.put("b5", 'H');
        charByCode.put("b6", 'P');
        charByCode.put("b7", 'X');
        charByCode.put("b8", '5');

        charByCode.put("c1", 'c');
        charByCode.put("c2", 'k');
        charByCode.put("c3", 's');
        charByCode.put("c4", 'A');
        charByCode.put("c5", 'I');
        charByCode.put("c6", 'Q');
        charByCode.put("c7", 'Y');
        charByCode.put("c8", '6');

        charByCode.put("d1", 'd');
        charByCode.put("d2", 'l');
        charByCode.put("d3", 't');
        charByCode.put("d4", 'B');
        charByCode.put("d5", 'J');
        charByCode.put("d6", 'R');
        charByCode.put("d7", 'Z');
        charByCode.put("d8", '7');

        charByCode.put("e1", 'e');
        charByCode.put("e2", 'm');
        charByCode.put("e3", 'u');
        charByCode.put("e4", 'C');
        charByCode.put("e5", 'K');
        charByCode.put("e6", 'S');
        charByCode.put("e7", '0');
        charByCode.put("e8", '8');

        charByCode.put("f1", 'f');
        charByCode.put("f2", 'n');
        charByCode.put("f3", 'v');
        charByCode.put("f4", 'D');
        charByCode.put("f5", 'L');
        charByCode.put("f6", 'T');
        charByCode.put("f7", '1');
        charByCode.put("f8", '9');

        charByCode.put("g1", 'g');
        charByCode.put("g2", 'o');
        charByCode.put("g3", 'w');
        charByCode.put("g4", 'E');
        charByCode.put("g5", 'M');
        charByCode.put("g6", 'U');
        charByCode.put("g7", '2');
        charByCode.put("g8", '!');

        charByCode.put("h1", 'h');
        charByCode.put("h2", 'p');
        charByCode.put("h3", 'x');
        charByCode.put("h4", 'F');
        charByCode.put("h5", 'N');
        charByCode.put("h6", 'V');
        charByCode.put("h7", '3');
        charByCode.put("h8", '?');

        codeByChar.put('a', "a1");
        codeByChar.put('i', "a2");
        codeByChar.put('q', "a3");
        codeByChar.put('y', "a4");
        codeByChar.put('G', "a5");
        codeByChar.put('O', "a6");
        codeByChar.put('W', "a7");
        codeByChar.put('4', "a8");

        codeByChar.put('b', "b1");
        codeByChar.put('j', "b2");
        codeByChar.put('r', "b3");
        codeByChar.put('z', "b4");
        codeByChar.put('H', "b5");
        codeByChar.put('P', "b6");
        codeByChar.put('X', "b7");
        codeByChar.put('5', "b8");

        codeByChar.put('c', "c1");
        codeByChar.put('k', "c2");
        codeByChar.put('s', "c3");
        codeByChar.put('A', "c4");
        codeByChar.put('I', "c5");
        codeByChar.put('Q', "c6");
        // The helper stores the char as key and the string as value, just as the put calls above
        // do.
        CharStringMapFiller.fillCharToString('Y', codeByChar, "c7", '6', "c8");

        codeByChar.put('d', "d1");
        codeByChar.put('l', "d2");
        CharStringMapFiller.fillCharToString('t', codeByChar, "d3", 'B', "d4");
        CharStringMapFiller.fillCharToString('J', codeByChar, "d5", 'R', "d6");
        CharStringMapFiller.fillCharToString('Z', codeByChar, "d7", '7', "d8");

        CharStringMapFiller.fillCharToString('e', codeByChar, "e1", 'm', "e2");
        CharStringMapFiller.fillCharToString('u', codeByChar, "e3", 'C', "e4");
        CharStringMapFiller.fillCharToString('K', codeByChar, "e5", 'S', "e6");
        CharStringMapFiller.fillCharToString('0', codeByChar, "e7", '8', "e8");

        CharStringMapFiller.fillCharToString('f', codeByChar, "f1", 'n', "f2");
        CharStringMapFiller.fillCharToString('v', codeByChar, "f3", 'D', "f4");
        CharStringMapFiller.fillCharToString('L', codeByChar, "f5", 'T', "f6");
        CharStringMapFiller.fillCharToString('1', codeByChar, "f7", '9', "f8");

        CharStringMapFiller.fillCharToString('g', codeByChar, "g1", 'o', "g2");
        CharStringMapFiller.fillCharToString('w', codeByChar, "g3", 'E', "g4");
        CharStringMapFiller.fillCharToString('M', codeByChar, "g5", 'U', "g6");
        CharStringMapFiller.fillCharToString('2', codeByChar, "g7", '!', "g8");

        CharStringMapFiller.fillCharToString('h', codeByChar, "h1", 'p', "h2");
        CharStringMapFiller.fillCharToString('x', codeByChar, "h3", 'F', "h4");
        CharStringMapFiller.fillCharToString('N', codeByChar, "h5", 'V', "h6");
        CharStringMapFiller.fillCharToString('3', codeByChar, "h7", '?', "h8");

        charByFileDelta.put(-1, 'l');
        charByFileDelta.put(0, 's');
        charByFileDelta.put(1, 'r');

        charBySuffix.put("lq", '{');
        charBySuffix.put("sq", '~');
        // The order flips here: the string is the key and the char is the value, even though the
        // char is passed first.
        StringCharMapFiller.fillStringToChar('}', charBySuffix, "rq", '(', "ln");
        StringCharMapFiller.fillStringToChar('^', charBySuffix, "sn", ')', "rn");
        StringCharMapFiller.fillStringToChar('[', charBySuffix, "lr", '_', "sr");
        StringCharMapFiller.fillStringToChar(']', charBySuffix, "rr", '@', "lb");
        StringCharMapFiller.fillStringToChar('#', charBySuffix, "sb", '$', "rb");

        fileDeltaByChar.put('l', -1);
        fileDeltaByChar.put('s', 0);
        fileDeltaByChar.put('r', 1);

        suffixByChar.put('{', "lq");
        suffixByChar.put('~', "sq");
        CharStringMapFiller.fillCharToString('}', suffixByChar, "rq", '(', "ln");
        CharStringMapFiller.fillCharToString('^', suffixByChar, "sn", ')', "rn");
        CharStringMapFiller.fillCharToString('[', suffixByChar, "lr", '_', "sr");
        CharStringMapFiller.fillCharToString(']', suffixByChar, "rr", '@', "lb");
        CharStringMapFiller.fillCharToString('#', suffixByChar, "sb", '$', "rb");

        // The table includes p and k as well as the promotion pieces, matching every piece the
        // drop pattern accepts, so a matched drop always finds its character.
        StringCharMapFiller.fillStringToChar('=', charByPromotion, "p", '+', "b");
        StringCharMapFiller.fillStringToChar('*', charByPromotion, "r", '-', "n");
        StringCharMapFiller.fillStringToChar('&', charByPromotion, "q", '%', "k");

        CharStringMapFiller.fillCharToString('=', promotionByChar, "p", '+', "b");
        CharStringMapFiller.fillCharToString('*', promotionByChar, "r", '-', "n");
        CharStringMapFiller.fillCharToString('&', promotionByChar, "q", '%', "k");
    }

    // Turns a coordinate move (e.g. e2e4, e7e8q or @@e4n) into its two-character code.
    public static String encode(String move) throws NullPointerException, IllegalArgumentException {
        if (move == null)
            throw new NullPointerException("Move is null");
        String lowerMove = move.toLowerCase(Locale.US);
        // The three patterns exclude each other: a plain move has four characters, a promotion has
        // five and starts with a file letter, and a drop starts with "@@". So at most one flag is
        // true.
        boolean plain = MOVE_PATTERN.matcher(lowerMove).matches();
        boolean promotion = PROMOTION_PATTERN.matcher(lowerMove).matches();
        boolean drop = DROP_PATTERN.matcher(lowerMove).matches();
        if (!plain && !promotion && !drop) {
            throw new IllegalArgumentException(
                    "Illegal move: ".concat(lowerMove));
        }
        // For a drop, from is "@@" and to is the target square.
        String from = lowerMove.substring(0, 2);
        String to = lowerMove.substring(2, 4);
        Character toChar;
        if (promotion) {
            // For "e7e8q", 'e' minus 'e' is 0, which gives 's', and the key "sq" gives '~'. For
            // "d7e8n" the delta is 1, which gives 'r', and "rn" gives ')'.
            Integer fileDelta = to.charAt(ZERO) - from.charAt(ZERO);
            // A delta outside -1..1 finds no letter. The key then becomes "nullq", which is also
            // missing, so toChar is null and the length check below rejects the result.
            String suffixKey = charByFileDelta.get(fileDelta) + lowerMove.substring(lowerMove.length() - 1);
            // The target rank is not stored in a promotion code; decode works it out from the
            // source rank.
            toChar = charBySuffix.get(suffixKey);
        } else {
            toChar = charByCode.get(to);
        }
        String code;
        if (drop) {
            String piece = lowerMove.substring(4, 5);
            // For "@@e4n", the piece "n" maps to '-' and e4 maps to 'C', giving "-C".
            code = charByPromotion.get(piece).toString() + toChar;
        } else {
            // For "e2e4" this gives 'm' + 'C' = "mC". For "e7e8q" it gives '0' + '~' = "0~".
            code = charByCode.get(from).toString() + toChar;
        }
        // Catches a failed lookup, because a null toChar is appended as "null" and makes the result
        // longer than two characters.
        if (code == null || code.length() != 2) {
            throw new IllegalArgumentException(
                    "Illegal move: ".concat(lowerMove));
        }
        return code;
    }

    // Turns a two-character move code back into its coordinate form.
    public static String decode(String move) throws NullPointerException, IllegalArgumentException {
        if (move == null)
            throw new NullPointerException("move is null");
        // Unlike encode, there is no case folding here, because the code alphabet uses both cases:
        // 'a' is a1, while 'A' is c4.
        if (move.length() != 2) {
            throw new IllegalArgumentException(
                    "Illegal move: ".concat(move));
        }
        String from = move;
        String dropPiece = null;
        // A piece character in first place marks a drop. The from-part becomes "@@" and dropPiece
        // holds the piece letter.
        Character metaChar = from.charAt(0);
        // The drop-piece characters (= + * - & %) are none of the square characters, so a first
        // character cannot match both tables.
        if ((dropPiece = promotionByChar.get(metaChar)) != null) {
            from = "@@";
        } else {
            dropPiece = "";
            from = codeByChar.get(move.charAt(ZERO));
            if (from == null) {
                throw new IllegalArgumentException("Illegal move: ".concat(move));
            }
        }
        String to = null;
        metaChar = move.charAt(1);
        // The suffix characters are all punctuation that no square uses, so checking them first
        // does not hide any square.
        String suffix = suffixByChar.get(metaChar);
        if (suffix == null) {
            to = codeByChar.get(move.charAt(1));
            if (to == null) {
                throw new IllegalArgumentException(
                        "Illegal move: ".concat(move));
            }
        } else {
            metaChar = suffix.charAt(0);
            // For "0~": from is "e7", the suffix is "sq", the delta is 0, the file stays 'e', the
            // rank becomes '8' and the piece is 'q', giving "e8q".
            int fileDelta = fileDeltaByChar.get(metaChar);
            char toFile = (char) (from.charAt(0) + fileDelta);
            // A promotion from rank 7 lands on rank 8, otherwise on rank 1
            int rankCode = from.charAt(1) == '7' ? 56 : 49;
            char toRank = (char) rankCode;
            char piece = suffix.charAt(1);
            to = Character.toString(toFile) + toRank + piece;
        }
        // For "-C" this gives "@@" + "e4" + "n" = "@@e4n". For "mC", dropPiece is empty, giving
        // "e2e4". For "0~" it gives "e7e8q".
        return from + to + dropPiece;
    }

    /**
     * Declared after the static block, and static initializers run in text order, so that block
     * must not call encode, which reads these patterns.
     */
    private static final Pattern MOVE_PATTERN = Pattern.compile("^[a-h][1-8][a-h][1-8]$");
    private static final Pattern PROMOTION_PATTERN = Pattern.compile("^[a-h][1-8][a-h][1-8][brnq]$");
    private static final Pattern DROP_PATTERN = Pattern.compile("^@@[a-h][1-8][pbrnqk]$");
}
