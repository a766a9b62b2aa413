package app.room;

public final class StringConcat {
    /**
     * Joins five strings in order and returns the builder for further appends; a null first
     * argument throws.
     */
    public static StringBuilder concat(String f, String f2, String f3, String f4, String f5) {
        return new StringBuilder(f).append(f2).append(f3).append(f4).append(f5);
    }
}
