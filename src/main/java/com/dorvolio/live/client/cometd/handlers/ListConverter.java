/*
 * Static helpers that turn decoded message values into typed lists and dates. The list helpers
 * apply a per-element Function, either one of the converter function classes or one of the cast
 * methods here. For null input they return null rather than an empty list. Element conversion is a
 * plain cast with no numeric widening, and a parse failure in parseDateTime is logged and yields
 * null.
 */
package com.dorvolio.live.client.cometd.handlers;

import com.dorvolio.live.client.ClientLogger;
import com.dorvolio.live.tools.log.Loggers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public abstract class ListConverter implements ClientLogger {

    public static final String DEFAULT_DATE_TIME_PATTERN = "yyyy.MM.dd HH:mm:ss";

    public static <R> List<R> collectionToList(final Collection<Object> collection, final Function<Object, R> func) {
        // Null input gives null output; otherwise the result is a new list in the collection's
        // iteration order.
        return collection != null ? collection.stream().map(func).collect(Collectors.toList()) : null;
    }

    public static <R> List<R> arrayToList(final Object[] array, final Function<Object, R> func) {
        return array != null ? Stream.of(array).map(func).collect(Collectors.toList()) : null;
    }

    /**
     * Accepts an Object array or any Collection. Anything else, such as a Map or a single value,
     * throws IllegalArgumentException.
     */
    public static <R> List<R> objectToList(final Object target, final Function<Object, R> func) {
        if (target == null) return null;
        if (target instanceof Object[]) return arrayToList((Object[]) target, func);
        if (target instanceof Collection<?>) return collectionToList((Collection<Object>) target, func);
        throw new IllegalArgumentException("Unexpected argument type: " + target.getClass().getName());
    }

    public static List<String> stringsToList(Object[] array) {
        return arrayToList(array, new StringConverterFunction());
    }

    public static List<Long> longsToList(Object[] array) {
        return arrayToList(array, ListConverter::toLong);
    }

    public static List<Integer> intsToList(Object[] array) {
        return arrayToList(array, new IntegerConverterFunction());
    }

    public static List<Double> doublesToList(Object[] array) {
        return arrayToList(array, new DoubleConverterFunction());
    }

    /**
     * Null, empty or whitespace-only input returns null without parsing. A new SimpleDateFormat is
     * created on each call because that class is not thread-safe. Parsing is lenient and stops
     * once the pattern is matched, so trailing text is ignored. Unparsable input is logged with
     * the user, context and parameter name, and null is returned.
     */
    public static Date parseDateTime(String dateTimeStr, String user, String message, String parameterName) {
        Date date = null;
        try {
            if (dateTimeStr != null && dateTimeStr.trim().length() != 0) {
                date = new SimpleDateFormat(DEFAULT_DATE_TIME_PATTERN).parse(dateTimeStr);
            }
        } catch (ParseException e) {
            String errMsg = "DateTime Parse Error: user=" + user + ", context=" + message + ", parameter=" + parameterName +
                ", dateTimeStr=" + dateTimeStr;
            Loggers.errorLogger.errorWithCause(errMsg, e);
        }
        return date;
    }

    private static String castString(final Object value) {
        return (String) value;
    }
    private static Integer castInteger(final Object value) {
        // Expects a Long: Long 5000000000 narrows to 705032704, and an Integer value throws
        // ClassCastException. Null stays null.
        return value != null ? ((Long) value).intValue() : null;
    }
    private static Long castLong(final Object value) {
        return (Long) value;
    }
    private static Double castDouble(final Object value) {
        // Strict cast: a Long value throws instead of widening to Double.
        return (Double) value;
    }

    public static String toStringValue(final Object value) {
        final String result;
        result = castString(value);
        return result;
    }

    public static Integer toInteger(final Object value) {
        final Integer result;
        result = castInteger(value);
        return result;
    }

    public static Long toLong(final Object value) {
        final Long result;
        result = castLong(value);
        return result;
    }

    public static Double toDouble(final Object value) {
        final Double result;
        result = castDouble(value);
        return result;
    }
}
