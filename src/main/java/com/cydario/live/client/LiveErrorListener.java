package com.cydario.live.client;

import java.util.Iterator;
import java.util.List;

import com.dorvolio.live.client.error.ClientErrorCode;
import com.dorvolio.live.client.error.ErrorListener;
import com.cydario.gamereview.review.presentation.GameReviewMapper;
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
        List handlers = CollectionsKt.E(new Function1[]{new RouteAnimationMapper(0), new UnresolvedAddressMapper(0), new GameReviewMapper(1), new com.appsflyer.internal.x_2(2), new EofExceptionMapper(0), new UnconnectedIoPredicate(0), new ConnectTimeoutPredicate(), new SocketTimeoutMapper(0)});
        // Without a throwable the handlers are skipped and only the message is logged.
        if (throwable == null) {
            Log2.error("LccErrorListener", org.eclipse.jetty.io.ssl.d_2.a("onInternalError: message=", message));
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
        Log2.errorWithThrowable("LccErrorListener", throwable, org.eclipse.jetty.io.ssl.d_2.a("onInternalError: message=", message));
    }
}
