/*
 * Static helpers for locating files, reading a class file's modification time, listing system
 * properties, formatting maps and CometD messages as indented text, drawing random ints, sleeping
 * and rendering the current stack. The map formatters form a chain in which each overload fills in
 * one more default and ends in formatMapFully. formatMessage uses that chain for its nested maps
 * and getStackTraceString for its optional trace. sleepSeconds converts to milliseconds and
 * delegates to sleepMillis, which ThreadMonitor.Monitor uses between dumps.
 */
package com.dorvolio.live.util;

import com.dorvolio.live.client.Constants;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Date;
import java.util.Map;
import java.util.Properties;
import java.util.Random;
import java.util.TreeMap;

import org.cometd.bayeux.Message;

public abstract class Utils implements Constants {

    /**
     * Shared by every randomInt call.
     */
    private static final Random random = new Random();

    /**
     * Checks the filesystem path first, then the same string as a classpath resource. Returns null
     * when neither exists or when the resource URL cannot be turned into a URI.
     */
    public static URI findFileUri(String path) {
        URI _uri;
        File configFile = new File(path);
        if (configFile.exists()) {
            _uri = configFile.toURI();
        }
        else {
            URL _configUrl = Utils.class.getClassLoader().getResource(path);
            if (_configUrl != null) {
                try {
                    return _configUrl.toURI();
                }
                catch (URISyntaxException e1) {
                    // ignore
                }
            }
            _uri = null;
        }
        return _uri;
    }

    public static Date getClassTimestamp(Class<?> type) {
        Date timestamp = null;
        try {
            ClassLoader loader = type.getClassLoader();
            String name = type.getName();
            // The class name maps to its resource path, e.g. com.dorvolio.live.util.Utils becomes
            // com/dorvolio/live/util/Utils.class.
            String fileName = name.replace('.', '/') + ".class";
            URL url;
            // A null loader means the class came from the bootstrap loader, so the system class
            // loader is asked instead.
            if (loader != null) {
                url = loader.getResource(fileName);
            }
            else {
                url = ClassLoader.getSystemResource(fileName);
            }
            // A missing resource leaves url null; the resulting exception is caught below, so the
            // method logs a warning and returns null.
            URLConnection urlConnection = url.openConnection();
            long millis = urlConnection.getLastModified();
            try {
                // The stream is closed after the date has been read, so a failure to close does
                // not change the result.
                urlConnection.getInputStream().close();
            }
            catch (IOException e) {
                // ignore
            }
            // getLastModified returns 0 when the date is unknown, which maps to a null result.
            if (millis != 0) {
                timestamp = new Date(millis);
            }
        }
        catch (Exception e) {
            Utils.LOGGER.warn("Unable to get class compile time stamp: class=" + type.getName(), e);
        }
        return timestamp;
    }

    public static String getEnvironmentInfo() {
        StringBuilder builder = new StringBuilder();
        builder.append("Java Application Environment Info:");
        Properties props = System.getProperties();
        // Copying into a TreeMap orders the output by property key.
        Map<Object,Object> treeMap = new TreeMap<Object, Object>(props);
        for (Map.Entry<Object, Object> entry : treeMap.entrySet()) {
            builder.append("\n  ");
            builder.append(entry.getKey());
            builder.append(" -> ");
            builder.append(entry.getValue());
        }
        return builder.toString();
    }

    /**
     * Defaults are newline between lines, " -> " between key and value, braces on, and the full
     * class name included.
     */
    public static String formatMap(Map<?, ?> map) {
        return formatMapWithSeparator(map, "\n");
    }

    public static String formatMapWithSeparator(Map<?, ?> map, String lineSeparator) {
        return formatMapWithKeyValueSeparator(map, lineSeparator, " -> ");
    }

    public static String formatMapWithKeyValueSeparator(Map<?, ?> map, String lineSeparator, String keyValueSeparator) {
        return formatMapWithBraces(map, lineSeparator, keyValueSeparator, true);
    }

    public static String formatMapWithBraces(Map<?, ?> map, String lineSeparator, String keyValueSeparator, boolean braces) {
        return formatMapFully(map, lineSeparator, keyValueSeparator, braces, true);
    }

    /**
     * Builds the optional class name, then, with braces, a separator and an opening brace, then
     * one separator-prefixed, two-space-indented line per entry, then a separator and a closing
     * brace. With the defaults, a HashMap holding a=1 gives java.util.HashMap, newline, {,
     * newline, "  a -> 1", newline, }. With the class name off and braces on, the result starts
     * with the separator.
     */
    public static String formatMapFully(Map<?, ?> map, String lineSeparator, String keyValueSeparator, boolean braces, boolean includeFullClassName) {
        StringBuilder sb = new StringBuilder();
        if (includeFullClassName) {
            sb.append(map.getClass().getName());
        }
        String result = sb.toString();
        if (braces) {
            result += lineSeparator + "{";
        }
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            result += lineSeparator + "  " + entry.getKey() + keyValueSeparator + entry.getValue();
        }
        if (braces) {
            result += lineSeparator + "}";
        }
        return result;
    }

    /**
     * Passing lineSeparator plus two spaces to the map formatter indents the advice, dataAsMap and
     * ext entries one level deeper than the message fields, and null maps print as null. The JSON
     * line serialises the message with CometD's Jetty JSON generator. A requested stack trace
     * always uses newline-tab separators, whatever lineSeparator is.
     */
    public static String formatMessage(Message message, String lineSeparator, boolean includeStackTrace) {
        return lineSeparator + "Message" + lineSeparator + "{" + lineSeparator +
                "  class          = " + message.getClass().getName() + lineSeparator +
                "  id             = " + message.getId() + lineSeparator +
                "  isMeta         = " + message.isMeta() + lineSeparator +
                "  isPublishReply = " + message.isPublishReply() + lineSeparator +
                "  isSuccessful   = " + message.isSuccessful() + lineSeparator +
                "  clientId       = " + message.getClientId() + lineSeparator +
                "  channel        = " + message.getChannel() + lineSeparator +
                "  channelId      = " + message.getChannelId() + lineSeparator +
                "  advice         = " + (message.getAdvice() != null ? formatMapWithSeparator(message.getAdvice(), lineSeparator + "  ") : null) + lineSeparator +
                "  data.class     = " + (message.getData() != null ? message.getData().getClass().getName() : null) + lineSeparator +
                "  data           = " + message.getData() + lineSeparator +
                "  dataAsMap      = " + ((message.getDataAsMap() != null) ? formatMapWithSeparator(message.getDataAsMap(), lineSeparator + "  ") : null) + lineSeparator +
                "  JSON           = " + new org.cometd.common.JettyJSONContextClient().getGenerator().generate(message) + lineSeparator +
                "  ext            = " + (message.getExt() != null ? formatMapWithSeparator(message.getExt(), lineSeparator + "  ") : null) + lineSeparator + "}" +
                (includeStackTrace ? (lineSeparator + "StackTrace: " + Utils.getStackTraceString("\n\t")) : "");
    }


    /**
     * Generates a pseudo-random int value belonging to the [min,max] interval.
     * @param min lower bound value.
     * @param max upper bound value.
     * @return an int value belonging to the [min,max] interval.
     */
    public static int randomInt(int min, int max) {
        // nextInt(n) yields 0 to n-1, so randomInt(3, 5) draws nextInt(3) and adds 3, giving 3, 4
        // or 5. A max below min makes the bound non-positive, and nextInt then throws
        // IllegalArgumentException.
        return random.nextInt(max - min + 1) + min;
    }

    public static void sleepSeconds(float seconds) {
        // 1.5 seconds becomes 1500 ms; longValue truncates fractions of a millisecond.
        sleepMillis(new Float(1000F * seconds).longValue());
    }

    public static void sleepMillis(long millis) {
        try {
            // An interrupt ends the sleep early and is swallowed. Throwing InterruptedException
            // has already cleared the thread's interrupted flag, so callers cannot detect the
            // interrupt afterwards.
            Thread.sleep(millis);
        }
        catch (InterruptedException e) {
            // ignore
        }
    }

    /**
     * Each frame of the current thread is prefixed with separator and "at ", innermost frame
     * first.
     */
    public static String getStackTraceString(String separator) {
        StackTraceElement[] elements = Thread.currentThread().getStackTrace();
        String result = "";
        for (StackTraceElement element : elements) {
            result += separator + "at " + element.toString();
        }
        return result;
    }
}
