/*
 * Holds shared string constants for punctuation and separators, plus two helpers that wrap a value
 * in parentheses; all members are static, so callers use them without an instance.
 */
package com.cydario.statics;

public class Symbol {

    public static final String SPACE = " ";
    /**
     * Built by concatenating SPACE with itself, so it holds two space characters and is still a
     * compile-time constant.
     */
    public static final String DOUBLE_SPACE = SPACE + SPACE;
    public static final String NEWLINE = "\n";
    public static final String EMPTY = "";
    public static final String COMMA = ",";
    public static final String OPEN_PAREN = "(";
    public static final String CLOSE_PAREN = ")";
    public static final String PLUS = "+";
    public static final String MINUS = "-";
    public static final String LESS_THAN = "<";
    public static final String COLON = ":";
    public static final String SEMICOLON = ";";
    public static final String PIPE = "|";
    public static final String EXCLAMATION = "!";
    public static final String PERIOD_SPACE = ". ";
    public static final String ELLIPSIS = "...";
    /**
     * The space comes before the bullet, so appending this to text leaves a gap ahead of the mark.
     */
    public static final String BULLET_SPACE = " \u2022";
    public static final String AMPERSAND_ENTITY = "&amp;";
    public static final String AMPERSAND = "&";
    public static final String PERCENT = "%";
    public static final String QUESTION = "?";
    public static final String SPACED_PIPE = " | ";
    public static final String INFINITY = "\u221e";
    public static final String SLASH = "/";

    /**
     * For example, 5 becomes "(5)" and -3 becomes "(-3)".
     */
    public static String parenthesizeInt(int val) {
        return OPEN_PAREN + String.valueOf(val) + CLOSE_PAREN;
    }

    /**
     * A null argument yields "(null)", because string concatenation renders null as that word.
     */
    public static String parenthesizeString(String val) {
        return OPEN_PAREN + val + CLOSE_PAREN;
    }

}
