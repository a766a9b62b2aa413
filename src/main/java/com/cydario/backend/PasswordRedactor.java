/*
 * Removes the first password= parameter, together with one neighbouring & separator, from a
 * query-style string so it can be logged. Input without the token comes back unchanged, and any
 * exception during the cut yields an empty string.
 */
package com.cydario.backend;

import java.util.regex.Pattern;

public class PasswordRedactor {

    private static final String PASSWORD_TOKEN = "password=";

    public static String redactPassword(String s) {
        if (!s.contains(PASSWORD_TOKEN)) {
            return s;
        }

        try {
            int startIndex = s.indexOf(PASSWORD_TOKEN);
            int endIndex = s.indexOf('&', startIndex);
            if (endIndex == -1) {
                endIndex = s.length();
            }
            // remove the separator before the parameter, or after it when it comes first
            if (startIndex > 0) {
                startIndex--;
            } else {
                endIndex++;
            }

            // For a=1&password=x&b=2 the span is &password=x, which leaves a=1&b=2; when the token
            // is first, the & after it goes instead.
            String sub = s.substring(startIndex, endIndex);
            // Pattern.quote makes the span match literally, so characters such as . or + in the
            // value are not read as regex syntax.
            return s.replaceFirst(Pattern.quote(sub), "");
        } catch (Exception e) {
            return "";
        }
    }
}
