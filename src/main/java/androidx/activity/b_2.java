/*
 * Two unrelated static helpers: a float subtract, scale and offset formula, and a shortcut that
 * appends to a StringBuilder and returns its text.
 */
package androidx.activity;

public final class b_2 {

    public static float a(float v1, float v2, float t, float v3) {
        // Example: a(5, 2, 0.5, 1) gives (5 - 2) * 0.5 + 1 = 2.5.
        return (v1 - v2) * t + v3;
    }

    public static String b(StringBuilder stringBuilder, int intValue, char charValue) {
        stringBuilder.append(intValue);
        stringBuilder.append(charValue);
        return stringBuilder.toString();
    }

}
