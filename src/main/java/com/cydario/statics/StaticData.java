/*
 * Shared constants: a preferences key, small integer codes, punctuation strings, a charset name
 * and a time span in milliseconds. Nothing is computed. Every member is a compile-time constant,
 * so Java copies each value into every class that reads it, and a change reaches those classes
 * only when they are rebuilt.
 */
package com.cydario.statics;

public class StaticData {
    public final static String SHARED_DATA_KEY = "sharedData";

    /**
     * Several names share a value (0 three times, 2 twice), so comparing against one of them
     * cannot tell which name a value came from.
     */
    public static final int ZERO_FLAG = 0;
    public static final int TWO_CODE = 2;
    public static final int SIXTY_SIX = 66;

    public static final int ZERO_MODE = 0;

    public static final String CHARSET_NAME = "UTF-8";

    public static final int TWO_HUNDRED = 200;

    public static final int MINUS_FOUR = -4;
    public static final int MINUS_THREE = -3;
    public static final int MINUS_TWO = -2;
    public static final int MINUS_ONE = -1;
    public static final int ZERO_CODE = 0;
    public static final int ONE = 1;
    public static final int TWO = 2;
    public static final int THREE = 3;
    public static final int FIFTEEN = 15;
    public static final int SIXTEEN = 16;

    public static final String SPACE = " ";

    public static final String NEWLINE = "\n";
    public static final String EMPTY = "";
    public static final String COMMA = ",";
    public static final String OPEN_PAREN = "(";
    public static final String CLOSE_PAREN = ")";
    public static final String PLUS = "+";
    public static final String MINUS = "-";
    public static final String LESS_THAN = "<";
    public static final String COLON       = ":";
    public static final String PIPE = "|";
    public static final String PERIOD_SPACE = ". ";

    /**
     * AMP_ENTITY is the HTML-escaped form of AMPERSAND just below.
     */
    public static final String AMP_ENTITY = "&amp;";
    public static final String AMPERSAND = "&";

    public static final String PERCENT = "%";

    /**
     * 180000 ms is 3 × 60 × 1000, which is three minutes.
     */
    public static final long THREE_MINUTES_MILLIS = 180000;
}
