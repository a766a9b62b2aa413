package com.cydario.api.internal;

import io.reactivex.SingleTransformer;

import retrofit2.adapter.rxjava2.Result;

/**
 * Static access to one shared CydaRioApiStrategy, so every call site gets the same transformers.
 */
public class ApiHelper {

    private static CydaRioApiStrategy strategy = new CydaRioApiStrategy();

    private ApiHelper() {
    }

    public static <T> SingleTransformer<T, T> applySchedulers() {
        return strategy.applySchedulers();
    }

    public static <T> SingleTransformer<Result<T>, T> unwrapResults() {
        return strategy.unwrapResults();
    }

}
