/*
 * Null-tolerant string checks and a splitter that drops empty pieces.
 */
package com.cydario.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class StringUtil {
    public static boolean isEqualIgnoreCase(@Nullable String value1, @Nullable String value2) {
        // Two nulls compare as not equal, since either null gives false.
        return value1 != null && value2 != null && value1.equalsIgnoreCase(value2);
    }

    public static boolean isEmpty(@Nullable CharSequence chars) {
        return chars == null || chars.length() == 0;
    }

    public static boolean isNotEmpty(@Nullable CharSequence chars) {
        return !isEmpty(chars);
    }

    @NonNull
    public static List<String> split(@NonNull String originalString, @NonNull String delimeter) {
        List<String> pieces = new ArrayList<>();
        int startIndex = 0;
        int position = originalString.indexOf(delimeter, startIndex);
        // If the delimiter never occurs, the whole string is the one piece. For example,
        // split("abc", ",") gives [abc].
        if (position == -1) {
            position = originalString.length();
        }

        int stringLegth = originalString.length();
        while (startIndex < stringLegth) {
            // An empty delimiter matches at every index, so the position moves one further to take
            // one character per piece: "ab" gives [a, b].
            if (delimeter.isEmpty()) position++;
            String piece = originalString.substring(startIndex, position);
            if (piece.length() != 0) {
                pieces.add(piece);
            }
            // Resumes after the delimiter; when none remains, the last piece runs to the end of
            // the string.
            startIndex = position + delimeter.length();
            position = originalString.indexOf(delimeter, startIndex);
            if (position == -1) {
                position = stringLegth;
            }
        }

        return pieces;
    }

}
