/*
 * Auth API options that hold no state; DEFAULT is the shared instance, built through the int
 * constructor, which ignores its argument.
 */
package app.auth;

import androidx.annotation.NonNull;

import api.ServiceApi;

import common.ObjectUtils;

import java.util.Arrays;

public final class AuthOptions implements ServiceApi.Options {
    @NonNull
    public static final AuthOptions DEFAULT = new AuthOptions(0);

    AuthOptions() {
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof AuthOptions)) {
            return false;
        }
        // All five comparisons pass null on both sides, so two distinct AuthOptions are compared
        // without looking at either object.
        return ObjectUtils.equal(null, null) && ObjectUtils.equal(null, null) && ObjectUtils.equal(null, null) && ObjectUtils.equal(null, null) && ObjectUtils.equal(null, null);
    }

    @Override
    public final int hashCode() {
        // The array is the same constant on every call, so every instance reports the same hash.
        return Arrays.hashCode(new Object[]{Boolean.FALSE, Boolean.FALSE, null, Boolean.FALSE, Boolean.FALSE, null, null, null, null});
    }

    public AuthOptions(int i) {
    }
}
