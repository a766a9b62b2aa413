/*
 * Extracts a URL's host, turning malformed input into an unchecked exception, and maps an int to a
 * small cyclic value.
 */
package com.dorvolio.live.util;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * URL-related utilities.
 *
 */
public final class UrlUtils {

    public static final int ZERO = 0;

    public static String hostOf(String url) {
        try {
            URL myURL = new URL(url);
            return myURL.getHost();
        } catch (MalformedURLException e) {
            throw new RuntimeException(e);
        }
    }

    public static final int triangleWave(int i) {
        // For i=1, y is 2 and the result is 3. For i=2, y is 5 and the result is 1. For i=0 the
        // Java remainder is -1, giving 0.
        final int y = (((i * 3) - 1) % 6);
        return 4 - (4 - (y < 3 ? y + 1 : 6 - y));
    }

}
