/*
 * Dagger factory that gets a CoroutineScope from the module instance it holds; it needs no other
 * dependencies.
 */
package com.cydario.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineScope;

public final class CoroutinesModule_ProvideIoCoroutineScopeFactory implements Factory<CoroutineScope> {
    private final CoroutinesModule module;

    public CoroutinesModule_ProvideIoCoroutineScopeFactory(CoroutinesModule coroutinesModule) {
        this.module = coroutinesModule;
    }

    public static CoroutinesModule_ProvideIoCoroutineScopeFactory create(CoroutinesModule coroutinesModule) {
        return new CoroutinesModule_ProvideIoCoroutineScopeFactory(coroutinesModule);
    }

    public static CoroutineScope provideIoCoroutineScope(CoroutinesModule coroutinesModule) {
        // The module method called is provideCoroutineScope, not provideIoCoroutineScope; a null
        // result makes checkNotNullFromProvides throw.
        return Preconditions.checkNotNullFromProvides(coroutinesModule.provideCoroutineScope());
    }

    @Override // javax.inject.Provider
    public CoroutineScope get() {
        // No result is stored, so every call reaches the module method again.
        return provideIoCoroutineScope(this.module);
    }
}
