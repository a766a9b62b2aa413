package com.cydario.dagger;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

import mi.b1_2;
import mi.k0_2;
import mi.u2_2;
import mi.w_2;

/**
 * Provides the injected coroutine scope, whose uncaught exceptions are logged.
 */
public final class CoroutineScopeModule implements qh.e_2 {

    /**
     * The receiver is not read. Each call attaches a new LoggingExceptionHandler, so uncaught
     * failures in the returned scope are logged.
     */
    public static ri.d_2 provideApplicationScope(ArrayUtils $receiver) {
        int ignored = b1_2.c;
        ti.b_2 dispatcher = ti.b_2.e;
        w_2 job = u2_2.b();
        CoroutineContext context = CoroutineContext.Element.DefaultImpls.c(dispatcher, job);
        CoroutineExceptionHandler.Key handlerKey = CoroutineExceptionHandler.O;
        return k0_2.a(context.s0(new LoggingExceptionHandler(handlerKey)));
    }
}
