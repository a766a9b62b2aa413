package com.cydario.live.client;

import java.io.EOFException;
import java.net.NoRouteToHostException;
import java.nio.channels.UnresolvedAddressException;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeoutException;

import com.dorvolio.live.client.error.ClientErrorCode;
import com.dorvolio.live.client.error.ErrorListener;
import com.cydario.logging.Log2;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.Nullable;

public final class LiveErrorListener implements ErrorListener {
    @Override // com.dorvolio.live.client.error.ErrorListener
    public final void onErrorMessage(@Nullable ClientErrorCode clientErrorCode, @Nullable String message) {
        Log2.warn("LccErrorListener", "onInternalWarning: internalWarningId=" + clientErrorCode + ", message=" + message);
    }

    @Override // com.dorvolio.live.client.error.ErrorListener
    public final void onError(@Nullable String message, @Nullable Throwable throwable) {
        // The handler list is rebuilt on every call, and its order matters: the first handler
        // returning true stops the rest.
        // Each handler claims one kind of network failure that is expected on a mobile connection.
        List handlers = CollectionsKt.listOf(new Function1[]{
                (Function1<Object, Object>) t -> t instanceof NoRouteToHostException,
                (Function1<Object, Object>) t -> t instanceof UnresolvedAddressException,
                (Function1<Object, Object>) t -> t instanceof TimeoutException,
                (Function1<Object, Object>) t -> t instanceof EOFException,
                new UnconnectedIoPredicate(0), new ConnectTimeoutPredicate(),
                (Function1<Object, Object>) t -> t instanceof java.net.SocketTimeoutException
                        && "Connect timeout".equals(((Throwable) t).getMessage())});
        // Without a throwable the handlers are skipped and only the message is logged.
        if (throwable == null) {
            Log2.error("LccErrorListener", "onInternalError: message=" + message);
            return;
        }
        // An error claimed by one of the handlers is not logged
        if (handlers == null || !handlers.isEmpty()) {
            Iterator it = handlers.iterator();
            while (it.hasNext()) {
                // Each handler must return a Boolean, or this cast throws ClassCastException.
                if (((Boolean) ((Function1) it.next()).invoke(throwable)).booleanValue()) {
                    return;
                }
            }
        }
        Log2.errorWithThrowable("LccErrorListener", throwable, "onInternalError: message=" + message);
    }
}
