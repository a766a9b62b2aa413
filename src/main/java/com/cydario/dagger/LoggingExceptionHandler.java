package com.cydario.dagger;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

/**
 * A coroutine exception handler that logs uncaught exceptions.
 */
public final class LoggingExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {

    /**
     * Called when an uncaught exception occurs in a coroutine; logs the exception.
     *
     * @param exception The uncaught exception thrown by the coroutine
     * @param context The coroutine context that caused the exception
     */
    @Override
    public final void handleException(CoroutineContext context, Throwable exception) {
        // The exception is only logged, not rethrown, and the context argument is ignored, so
        // every failing coroutine logs under one tag.
        com.cydario.logging.Log2.errorWithThrowable(
            "InjectedCoroutineScope",
            exception,
            "Uncaught exception in injected scope"
        );
    }

    /**
     * The key picks the context slot; CoroutineScopeModule passes the exception-handler key so the
     * scope finds this handler.
     */
    public LoggingExceptionHandler(CoroutineContext.Key key) {
        super(key);
    }
}
