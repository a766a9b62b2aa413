package app.di2;

import rh.a_2;

/**
 * Provider type that ScopedProvider.of accepts and wraps.
 */
public interface ScopedProviderContract<T> extends a_2<T> {
}
