package util;

/**
 * Starts a toString: the class's simple name, then the text that opens its fields ("{id=").
 */
public final class ToStringUtils {

    private ToStringUtils() {
    }

    public static StringBuilder appendHeader(Class<?> type, StringBuilder builder, String text) {
        return builder.append(type.getSimpleName()).append(text);
    }
}
