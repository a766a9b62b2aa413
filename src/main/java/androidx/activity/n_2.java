/*
 * Implements t1.n_2 by delegating b to t1.j_2.d, and adds an unrelated string helper.
 */
package androidx.activity;

public final class n_2 implements t1.n_2 {

    @Override
    public double b(double value) {
        return t1.j_2.d(value);
    }

    /**
     * Appends both strings in order and returns the builder's whole content, including any earlier
     * text.
     */
    public static String a(StringBuilder stringBuilder, String first, String second) {
        stringBuilder.append(first);
        stringBuilder.append(second);
        return stringBuilder.toString();
    }
}
