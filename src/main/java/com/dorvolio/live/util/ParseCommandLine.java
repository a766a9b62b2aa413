/*
 * Splits a command-line string into arguments. parse scans character by character and tracks
 * whether it is inside single or double quotes; parseLegacy splits on single spaces and groups
 * only the parts that fall between quote marks.
 */
package com.dorvolio.live.util;

import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class ParseCommandLine {
    public static final Set<Character> whitespaceChars = new HashSet(Arrays.asList(new Character[]{' ', '\t', '\n', '\r', '\f', '\b', '\000'}));
    public static final Set<Character> quoteChars = new HashSet(Arrays.asList(new Character[]{'\'', '"'}));

    /**
     * Example: ab"cd ef" x yields [abcd ef, x], because a quote can open mid-token and whitespace
     * inside quotes is kept. A null argument throws NullPointerException; an empty or
     * all-whitespace string yields an empty list.
     */
    public static List<String> parse(String commandLine) {
        List<String> result = new LinkedList();
        char currentQuote = 0;
        StringBuilder currentToken = new StringBuilder();

        for(int i = 0; i < commandLine.length(); ++i) {
            char next = commandLine.charAt(i);
            if(whitespaceChars.contains(next)) {
                if(currentQuote != 0) {
                    currentToken.append(next);
                } else if(currentToken.length() > 0) {
                    result.add(currentToken.toString());
                    currentToken = new StringBuilder();
                }
            } else if(quoteChars.contains(next)) {
                // The matching closing quote always emits the token, so '' or "" yields an
                // empty-string argument.
                if(currentQuote == next) {
                    result.add(currentToken.toString());
                    currentToken = new StringBuilder();
                    currentQuote = 0;
                } else if(currentQuote == 0) {
                    currentQuote = next;
                } else {
                    currentToken.append(next);
                }
            } else {
                currentToken.append(next);
            }
        }

        // An unclosed quote is not an error: whatever was collected becomes the last token.
        if(currentToken.length() > 0) {
            result.add(currentToken.toString());
        }

        return result;
    }

    @Deprecated
    public static List<String> parseLegacy(String commandLine) {
        String[] parts = commandLine.split(" ");
        List<String> result = new LinkedList();
        StringBuilder currentToken = new StringBuilder();

        // Parts joined into a group are appended with no separator, so the spaces between them are
        // lost and the quote marks stay in the result; consecutive spaces outside a group give
        // empty-string entries.
        for(String part : parts) {
            if(currentToken.length() > 0) {
                currentToken = currentToken.append(part);
                if(!part.isEmpty() && part.charAt(part.length() - 1) == 34) {
                    result.add(currentToken.toString());
                    currentToken = new StringBuilder();
                }
            } else if(!part.isEmpty() && part.charAt(0) == 34) {
                currentToken.append(part);
            } else {
                result.add(part);
            }
        }

        if(currentToken.length() > 0) {
            result.add(currentToken.toString());
        }

        return result;
    }
}
