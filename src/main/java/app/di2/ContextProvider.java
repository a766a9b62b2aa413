/*
 * Wraps one non-null Context as a provider whose get() returns that same object on every call;
 * create rejects null with a NullPointerException.
 */
package app.di2;

import android.content.Context;

public final class ContextProvider<T> implements ScopedProviderContract<T> {
    private final T instance;

    public static ContextProvider create(Context context) {
        if (context == null) {
            throw new NullPointerException("instance cannot be null");
        }
        return new ContextProvider<>(context);
    }

    private ContextProvider(T instance) {
        this.instance = instance;
    }

    @Override // rh.a_2
    public final T get() {
        return this.instance;
    }
}
