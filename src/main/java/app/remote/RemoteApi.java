package app.remote;

import kotlin.Unit;

import vh.a_2;

import wa.ArrowDirection;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Two asynchronous operations in continuation-passing form: fetchResult completes with an
 * ArrowDirection and sync with Unit.
 */
public interface RemoteApi {
    @Nullable
    Object fetchResult(@NotNull a_2<? super ArrowDirection> continuation);

    @Nullable
    Object sync(@NotNull a_2<? super Unit> continuation);
}
