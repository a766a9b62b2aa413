/*
 * Joins five strings in order into a new StringBuilder, so concat("a", "b", "c", "d", "e") holds
 * "abcde".
 */
package app.room;

public final class StringConcat {
    public static StringBuilder concat(String first, String second, String third, String fourth, String fifth) {
        return new StringBuilder(first).append(second).append(third).append(fourth).append(fifth);
    }
}
