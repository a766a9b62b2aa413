/*
 * Stateless marker type: every instance equals every other, and hashCode is fixed by the class
 * object, so it stays consistent with equals.
 */
package app.auth.result;

import java.util.Arrays;

import pc.a_2.d_2;

public final class ApiNoOptions implements d_2 {
    @Override
    public final boolean equals(Object obj) {
        return obj instanceof ApiNoOptions;
    }

    @Override
    public final int hashCode() {
        Object[] objArr = new Object[1];
        objArr[0] = ApiNoOptions.class;
        return Arrays.hashCode(objArr);
    }
}
