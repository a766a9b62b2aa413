package util;

/**
 * Joins two strings: a move's from and to squares ("e2" + "e4"), a file and a rank ("h" + "1"), an
 * indent and a bracket. The rules and the live client's map printer build their strings through it.
 */
public final class MoveStrings {

    private MoveStrings() {
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    public static String toUci(String from, String to) {
        return concat(from, to);
    }

    public static String of(String from, String to) {
        return concat(from, to);
    }

    public static String join(String from, String to) {
        return concat(from, to);
    }

    public static String square(String file, String rank) {
        return concat(file, rank);
    }

    public static String indent(String indent, String text) {
        return concat(indent, text);
    }
}
