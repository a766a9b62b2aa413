/*
 * Same stateless pattern as ApiNoOptions: all instances are equal to each other, yet none equals
 * an ApiNoOptions, because instanceof checks this final class.
 */
package app.auth.result;

import java.util.Arrays;

import pc.a_2.d_2;

public final class ApiNoOptionsAlt implements d_2 {
    @Override
    public final boolean equals(Object obj) {
        return obj instanceof ApiNoOptionsAlt;
    }

    @Override
    public final int hashCode() {
        Object[] objArr = new Object[1];
        objArr[0] = ApiNoOptionsAlt.class;
        return Arrays.hashCode(objArr);
    }
}
