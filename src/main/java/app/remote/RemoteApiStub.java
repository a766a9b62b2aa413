package app.remote;

import kotlin.Unit;

import vh.a_2;

import wa.ArrowDirection;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Implements RemoteApi without behaviour: fetchResult and sync both throw a NullPointerException
 * through throw null instead of returning or resuming the continuation.
 */
public final class RemoteApiStub implements RemoteApi {
    @Override // app.remote.RemoteApi
    @Nullable
    public final Object fetchResult(@NotNull a_2<? super ArrowDirection> continuation) {
        throw null;
    }

    @Override // app.remote.RemoteApi
    @Nullable
    public final Object sync(@NotNull a_2<? super Unit> continuation) {
        throw null;
    }
}
