/*
 * Caches the first result of a wrapped ScopedProviderContract so that every later get() returns
 * that same object. of() wraps a contract and sets the value to the UNINITIALIZED sentinel.
 */
package app.di2;

import rh.a_2;

public final class ScopedProvider<T> implements a_2<T> {
    private static final Object UNINITIALIZED = new Object();
    private volatile ScopedProviderContract provider;
    /**
     * Holds UNINITIALIZED until the first get() finishes and the cached result after that;
     * volatile lets the unlocked fast path read it.
     */
    private volatile Object value;

    public ScopedProvider() {
    }

    @Override // rh.a_2
    public final T get() {
        Object result;
        Object current = this.value;
        Object uninitialized = UNINITIALIZED;
        // Double-checked lazy initialization; the provider is released once the value is cached.
        if (current == uninitialized) {
            synchronized (this) {
                result = this.value;
                if (result == uninitialized) {
                    result = this.provider.get();
                    Object latest = this.value;
                    // If provider.get() reenters this get() on the same thread, the lock is
                    // reentrant and the inner call stores a value first; an identical outer result
                    // is accepted, a different one throws.
                    if (latest != uninitialized && latest != result) {
                        throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + latest + " & " + result + ". This is likely due to a circular dependency.");
                    }
                    this.value = result;
                    // Clearing the provider lets it be collected once the value is cached.
                    this.provider = null;
                }
            }
            return (T) result;
        }
        return (T) current;
    }

    public static a_2 of(ScopedProviderContract provider) {
        // Returns the argument unwrapped when it is already a ScopedProvider, which avoids
        // wrapping a provider twice.
        if ((Object) provider instanceof ScopedProvider) {
            return provider;
        }
        ScopedProvider scopedProvider = new ScopedProvider();
        scopedProvider.value = UNINITIALIZED;
        scopedProvider.provider = provider;
        return scopedProvider;
    }
}
