/*
 * Zero-argument callback bound to one engine and one request. Invoking it sends that request
 * through ChessEngineImpl.sendRequest and returns Unit, and ErrorHandlerLambda mode 0 calls it
 * again when handed a Throwable.
 */
package com.cydario.compengine.v2;

import kotlin.jvm.functions.Function0;

public final class EngineInvokeLambda implements Function0<Object> {
    public final ChessEngineImpl engine;
    public final BaseRequest request;

    public EngineInvokeLambda(ChessEngineImpl chessEngineImpl, BaseRequest baseRequest) {
        this.engine = chessEngineImpl;
        this.request = baseRequest;
    }

    @Override
    public final Object invoke() {
        ChessEngineImpl.sendRequest(this.engine, this.request);
        return kotlin.Unit.INSTANCE;
    }
}
