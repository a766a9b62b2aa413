package com.cydario.dagger;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

/**
 * Provides the injected coroutine scope, whose uncaught exceptions are logged.
 */
public final class CoroutineScopeModule {

    /**
     * module is not read. Each call attaches a new LoggingExceptionHandler, so uncaught
     * failures in the returned scope are logged.
     */
    public static CoroutineScope provideApplicationScope(ArrayUtils module) {
        CoroutineDispatcher dispatcher = Dispatchers.getIO();
        CompletableJob job = SupervisorKt.SupervisorJob(null);
        CoroutineContext context = dispatcher.plus(job);
        CoroutineExceptionHandler.Key handlerKey = CoroutineExceptionHandler.Key;
        return CoroutineScopeKt.CoroutineScope(context.plus(new LoggingExceptionHandler(handlerKey)));
    }
}
