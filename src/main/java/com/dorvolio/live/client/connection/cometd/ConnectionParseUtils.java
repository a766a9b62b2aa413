/*
 * Extracts the auth key from a login response that starts with Success+ followed by
 * colon-separated fields. The result is the text after the third colon, up to the next colon. A
 * response starting with Error+ becomes a ClientException carrying the rest of the text. Any other
 * shape, or fewer than three colons, becomes a ClientException wrapping the parse failure.
 */
package com.dorvolio.live.client.connection.cometd;

import com.dorvolio.live.client.cometd.handlers.ListConverter;
import com.dorvolio.live.client.ClientException;

import java.text.ParseException;

/**
 * <p>ConnectionParseUtils class.</p>
 */
public class ConnectionParseUtils extends ListConverter {

    /**
     * <p>parseRequestAuthKeyResult.</p>
     *
     * @param result a {@link StringBuilder} object.
     * @return a {@link String} object.
     * @throws ClientException if any.
     */
    public static String parseRequestAuthKeyResult(StringBuilder result)
            throws ClientException {

        final String paramError = "Error+";
        int errorInd = result.indexOf(paramError);
        // Only Error+ at the very start counts; elsewhere the response falls through and fails the
        // Success+ check.
        if (errorInd == 0) {
            throw new ClientException("Login error: " + result.substring(errorInd + paramError.length()));
        }

        try {
            final String paramStart = "Success+";
            int start = result.indexOf(paramStart);
            if (start != 0) {
                throw new ParseException("Expected token not found", 0);
            }
            int count = 0;
            start += 1;
            // Example: for Success+a:b:c:KEY:d, the loop leaves start on the K after the third
            // colon.
            while (count < 3) {
                start = result.indexOf(":", start);
                if (start < 0) {
                    throw new ParseException("Expected token not found", 0);
                }
                count++;
                start += 1;
            }

            if (count != 3) {
                throw new ParseException("Expected token not found", start);
            }

            String str = result.substring(start);
            int end = str.indexOf(":");
            // With no further colon the whole remainder is returned. A remainder that begins with
            // a colon (end 0) is returned unchanged, colon included.
            if (end > 0) {
                str = str.substring(0, end);
            }
            return str;

        } catch (Exception e) {
            throw new ClientException("Login error, unable to parse response: ", e);
        }
    }
}
