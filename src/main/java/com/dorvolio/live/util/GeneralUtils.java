/*
 * Static helpers for sleeping, random numbers, filled and unmodifiable lists, resource lookup and
 * diagnostic strings. The formatters call one another recursively: mapToString renders each value
 * through objectToString, which sends arrays to arrayToString and maps back to mapToString with a
 * deeper indent, so nested structures print as a tree. Failures surface either as RuntimeException
 * from Assertions and sleep, or as null from the lookup helpers.
 */
package com.dorvolio.live.util;


import com.dorvolio.live.client.ClientLogger;
import com.dorvolio.live.tools.Assertions;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Array;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ThreadLocalRandom;

import util.MoveStrings;

/**
 * General utilities.
 *
 */
public abstract class GeneralUtils implements ClientLogger {

    public static void sleep(float seconds) {
        // Seconds become milliseconds with truncation, so 1.5 gives 1500 and 0.0004 gives 0.
        long msec = new Float(seconds * 1000).longValue();
        sleep(msec);
    }

    public static void sleep(long msec) {
        try {
            Thread.sleep(msec);
        } catch (InterruptedException e) {
            // Wrapping the checked exception lets callers sleep without declaring
            // InterruptedException.
            throw new RuntimeException("interrupted", e);
        }
    }

    /**
     * These overloads fill in defaults step by step: newline indent, " -> " separator, braces,
     * then the class name prefix.
     */
    public static String mapToString(Map<?, ?> map) {
        return mapToString(map, "\n");
    }

    public static String mapToString(Map<?, ?> map, String indent) {
        return mapToString(map, indent, " -> ");
    }

    public static String mapToString(Map<?, ?> map, String indent, String keyValueSeparator) {
        return mapToString(map, indent, keyValueSeparator, true);
    }

    public static String mapToString(Map<?, ?> map, String indent, String keyValueSeparator, boolean bracket) {
        return mapToString(map, indent, keyValueSeparator, bracket, true/*use class prefix*/);
    }

    @SuppressWarnings({"RawUseOfParameterizedType", "unchecked"})
    public static String mapToString(Map<?, ?> map, String indent, String keyValueSeparator, boolean bracket, boolean showType) {
        String result = new StringBuilder()
                .append(showType ? map.getClass().getName() : "")
                .append(bracket ? MoveStrings.indent(indent, "{") : "")
                .toString();

        // Each entry starts with the indent plus two spaces, and its value is formatted
        // recursively with the same options.
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            result = result + indent + "  " + entry.getKey() + keyValueSeparator
                    + objectToString(entry.getValue(), indent, keyValueSeparator, bracket, showType);
        }

        return new StringBuilder(result).append(bracket ? MoveStrings.indent(indent, "}") : "").toString();

    }

    /**
     * Primitive arrays are boxed through toObjectArray before formatting, and nested arrays and
     * maps get two more spaces of indent.
     */
    public static String objectToString(Object value, String indent, String keyValueSeparator, boolean bracket, boolean showType) {
        if (value == null) {
            return "null";
        } else if (value.getClass().isArray()) {
            return arrayToString(value instanceof Object[] ? (Object[]) value : toObjectArray(value), MoveStrings.indent(indent, "  "), keyValueSeparator, bracket, showType);
        } else if (Map.class.isAssignableFrom(value.getClass())) {
            return mapToString((Map) value, MoveStrings.indent(indent, "  "), keyValueSeparator, bracket, showType);
        } else {
            return String.valueOf(value);
        }
    }

    private static Object[] toObjectArray(Object array) {
        Object[] result = new Object[Array.getLength(array)];
        for (int i = 0; i < result.length; i++) {
            // Array.get boxes primitives, so an int[] {1, 2} becomes Integer values 1 and 2.
            result[i] = Array.get(array, i);
        }
        return result;
    }

    /**
     * Selects random integer between min (inclusive) and max (inclusive).
     *
     * @param min
     * @param max
     * @return random integer between min and max
     */
    public static int selectRandom(int min, int max) {
        ThreadLocalRandom r = ThreadLocalRandom.current();
        // For min 3 and max 5 the bound is 3, giving 0..2 plus 3. If max is below min, or max -
        // min + 1 overflows to zero or less, nextInt throws IllegalArgumentException.
        return r.nextInt(max - min + 1) + min;
    }

    /**
     * Selects random long between min (inclusive) and max (inclusive).
     *
     * @param min
     * @param max
     * @return random long between min and max
     */
    public static long selectRandom(long min, long max) {
        ThreadLocalRandom r = ThreadLocalRandom.current();
        return r.nextLong(max - min + 1) + min;
    }

    public static <T> List<T> listFilledBy(T value, int size) {
        // A negative size fails the assertion with RuntimeException. Every slot holds the same
        // value reference.
        Assertions.assertTrue(size >= 0);

        List<T> list = new ArrayList<T>(size);
        for (int i = 0; i < size; i++)
            list.add(value);
        return list;
    }

    public static <T> List<T> unmodifiableListFilledBy(T value, int size) {
        return Collections.unmodifiableList(listFilledBy(value, size));
    }

    public static String arrayToString(Object[] array, String indent, String keyValueSeparator, boolean bracket, boolean showType) {
        String result = bracket ? "[" : "";

        // Every element gets a trailing ", " and the last one is cut off below. For example, [1,
        // 2] builds "[1, 2, " and ends as "[1, 2]". An empty array gives "[]", or "" when brackets
        // are off.
        for (Object obj : array) {
            result = new StringBuilder(result).append(objectToString(obj, indent, keyValueSeparator, bracket, showType)).append(", ").toString();
        }

        if (result.length() > 2) result = result.substring(0, result.length() - 2);
        result += bracket ? "]" : "";
        return result;
    }

    /**
     * The file system is tried first and the classpath second; null means neither had it or the
     * URL could not become a URI.
     */
    public static URI findResource(String file) {
        final File f = new File(file);
        if (f.exists()) {
            return f.toURI();
        }

        final URL url = GeneralUtils.class.getClassLoader().getResource(file);
        if (url != null) {
            try {
                return url.toURI();
            } catch (URISyntaxException ex) {
                return null;
            }
        }

        return null;
    }

    public static Date getClassCompileTimeStamp(Class<?> clazz) {
        try {
            ClassLoader classLoader = clazz.getClassLoader();
            String fileName = clazz.getName().replace('.', '/') + ".class";
            // Bootstrap classes have a null loader, so the system loader is asked instead. A
            // missing resource makes url null, and the call below then fails into the catch.
            URL url = classLoader != null
                    ? classLoader.getResource(fileName)
                    : ClassLoader.getSystemResource(fileName);
            URLConnection connection = url.openConnection();
            long lastModified = connection.getLastModified();
            try {
                // The stream is opened and closed only to release the connection; a failure here
                // does not affect the result.
                connection.getInputStream().close();
            } catch (IOException e) {
                // ignore
            }
            // A timestamp of 0 means the time is unknown, so null is returned.
            return lastModified != 0
                    ? new Date(lastModified)
                    : null;
        } catch (Exception e) {
            logger.warnWithCause("Unable to get class compile time stamp: class=" + clazz.getName(), e);
            return null;
        }
    }

    public static String getEnvironmentInfo() {
        StringBuilder sb = new StringBuilder();
        sb.append("Java Application Environment Info:");

        // Copying into a TreeMap sorts the properties by key, giving one line per property in a
        // stable order.
        TreeMap<Object, Object> properties = new TreeMap<Object, Object>(System.getProperties());
        for (Map.Entry prop : properties.entrySet()) {
            sb.append("\n  ").append(prop.getKey()).append(" -> ").append(prop.getValue());
        }

        return sb.toString();
    }

    public static String stackTraceToString(String prefix) {
        StackTraceElement[] elements = Thread.currentThread().getStackTrace();

        String result = "";
        for (StackTraceElement element : elements) {
            // The prefix comes before each frame, so "\n\t" puts one frame on each line.
            result += prefix + "at " + element.toString();
        }
        return result;
    }

    public static <T> List<T> unmodifiableList(Collection<T> col) {
        // The collection is copied, so later changes to col do not show in the result.
        return Collections.unmodifiableList(new ArrayList<T>(col));
    }

    public static <T> List<T> unmodifiableList(Collection<T> col, int size) {
        // A null collection, or one whose size is not exactly the expected size, throws
        // RuntimeException before any copy is made.
        Assertions.assertNotNull(col);
        Assertions.assertTrue(col.size() == size);
        return unmodifiableList(col);
    }

}
